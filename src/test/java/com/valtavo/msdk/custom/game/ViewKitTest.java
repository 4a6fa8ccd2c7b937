/*
 * Robolectric tests that build each login-flow view through its builder (setters, then build()),
 * show it in the activity from SdkTestHost, reach its children by index path, click them, and
 * check what the callbacks recorded. Every callback appends a label to the shared calls list, so
 * each test ends by asserting that list's exact contents and order. setUp runs before each test
 * and reads the stored policy URL, which the two privacy-panel tests compare with what their web
 * view loaded. Child indexes are positional, so any change to a view's child order breaks these
 * tests.
 */
package com.valtavo.msdk.custom.game;

import static com.valtavo.msdk.SdkTestHost.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valtavo.msdk.SdkTestHost;
import com.valtavo.msdk.custom.game.callback.PhoneLoginCallback;
import com.valtavo.msdk.custom.game.callback.PrivacyPolicyCallback;
import com.valtavo.msdk.custom.game.callback.SelectLoginCallback;
import com.valtavo.msdk.custom.game.jh.JhPhoneLoginView;
import com.valtavo.msdk.custom.game.jh.JhPrivacyPolicyView;
import com.valtavo.msdk.custom.game.jh.JhTitleView;
import com.valtavo.msdk.custom.game.qg.QgPrivacyView;
import com.valtavo.msdk.custom.game.qg.QgRuleInnerView;
import com.valtavo.msdk.custom.game.qg.QgTitleView;
import com.valtavo.msdk.custom.game.third.ThirdSelectLoginView;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewKitTest {
    /**
     * Expected first page of both privacy panels, read from SPUtil in setUp; the panels pass only
     * if they load exactly this value.
     */
    private String policy;
    private Activity activity;
    /**
     * Labels from the callbacks in the order they fired; JUnit creates a new instance for each
     * test method, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The views below use this activity both as their context and as the place SdkTestHost
        // shows them.
        activity = SdkTestHost.startedSdk(null);
        policy = (String) SPUtil.getInstance().get("xp_policy_url", "");
    }

    /**
     * Shared by both privacy panels; each button only records its label, so checkPolicyPanel can
     * assert which was pressed and in what order.
     */
    private final PrivacyPolicyCallback policyCallback = new PrivacyPolicyCallback() {
        @Override public void onCancel(View view) { calls.add("cancel"); }
        @Override public void onConfirm(View view) { calls.add("confirm"); }
    };

    /** Another page finishing shows back; back steps history and hides it on the policy. */
    private void checkPolicyPanel(BaseWebView web, View back, View no, View yes) {
        // The panel must open on the stored policy, and back starts hidden while the policy is the
        // page shown.
        assertEquals(policy, shadowOf(web).getLastLoadedUrl());
        assertTrue(back.getVisibility() != View.VISIBLE);
        // Two history entries, policy first and then another page; the last one pushed is the
        // current entry, so one back step lands on the policy.
        shadowOf(web).pushEntryToHistory(policy);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1:1/other");
        // Drives the panel's own WebViewClient by hand with the second pushed URL, so the page it
        // reports as finished matches the current history entry.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:1/other");
        assertEquals(View.VISIBLE, back.getVisibility());
        // Back must step the web view's history rather than close the panel, which the getUrl
        // check below proves.
        back.performClick();
        assertEquals(policy, web.getUrl());
        assertTrue(back.getVisibility() != View.VISIBLE);
        // Cancel then confirm must give the labels in that order; if the two button children
        // swapped places, this assertion would fail.
        no.performClick();
        yes.performClick();
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    @Test
    public void qgPrivacyViewShowsTheStoredPolicy() {
        // The test creates the web view and hands it to the panel, so the shadow it inspects
        // belongs to the same instance the panel loads into.
        BaseWebView web = new BaseWebView(activity);
        // build() returns a wider type, hence the cast; show returns the view typed for the caller
        // after showing it.
        QgPrivacyView view = SdkTestHost.show(activity,
                (QgPrivacyView) new QgPrivacyView(activity).setWebView(web).setCallback(policyCallback).build());
        // Child 0 is the title bar, whose cancel layout is the panel's back control; child 2 holds
        // the cancel and confirm buttons at indexes 0 and 1.
        QgTitleView title = child(view, 0);
        checkPolicyPanel(web, title.getCancelLayout(), child(view, 2, 0), child(view, 2, 1));
    }

    @Test
    public void jhPrivacyPolicyViewShowsTheStoredPolicy() {
        BaseWebView web = new BaseWebView(activity);
        JhPrivacyPolicyView view = SdkTestHost.show(activity,
                (JhPrivacyPolicyView) new JhPrivacyPolicyView(activity).setWebView(web).setCallback(policyCallback).build());
        // Same layout as the QgPrivacyView panel; only the back control differs, here
        // JhTitleView's getCancel().
        JhTitleView title = child(view, 0);
        checkPolicyPanel(web, title.getCancel(), child(view, 2, 0), child(view, 2, 1));
    }

    @Test
    public void qgRuleInnerViewShowsTitleAndUrlAndCancels() {
        // The callback is a lambda, so this view's callback type has a single method, the one
        // called on cancel.
        QgRuleInnerView view = SdkTestHost.show(activity, (QgRuleInnerView) new QgRuleInnerView(activity)
                .setTitle("用户协议").setUrl("http://127.0.0.1:1/rule")
                .setCallback(() -> calls.add("cancel")).build());
        QgTitleView title = child(view, 0);
        // The title text sits at index 1 of the title bar.
        assertEquals("用户协议", ((TextView) child(title, 1)).getText().toString());
        // Unlike the privacy panels, this view makes its own web view, found as child 1.
        BaseWebView web = child(view, 1);
        assertEquals("http://127.0.0.1:1/rule", shadowOf(web).getLastLoadedUrl());
        // The title's cancel layout must call that single callback exactly once.
        title.getCancelLayout().performClick();
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void thirdSelectLoginViewReportsEachChoice() {
        // Every method records its own label; no path below reaches onOneKeyRegister or onOther,
        // so their labels must stay out of calls.
        ThirdSelectLoginView view = SdkTestHost.show(activity,
                (ThirdSelectLoginView) new ThirdSelectLoginView(activity).setCallback(new SelectLoginCallback() {
                    @Override public void onOneKeyRegister(View v) { calls.add("oneKey"); }
                    @Override public void onOther(View v) { calls.add("other"); }
                    @Override public void onAccountLogin(View v) { calls.add("account"); }
                    @Override public void onPhoneLogin(View v) { calls.add("phone"); }
                    @Override public void onQQLogin(View v) { calls.add("qq"); }
                    @Override public void onWxLogin(View v) { calls.add("wx"); }
                    @Override public void onTapLogin(View v) { calls.add("tap"); }
                }).build());
        // Each path is an index path for child: {2} and {3} are direct children, and {4, 0} to {4,
        // 2} are the three entries inside child 4. The clicks map one to one onto the labels
        // asserted below, so reordering either the paths or the layout breaks the test.
        for (int[] path : new int[][]{{2}, {3}, {4, 0}, {4, 1}, {4, 2}}) {
            child(view, path).performClick();
        }
        assertEquals(List.of("phone", "account", "qq", "wx", "tap"), calls);
    }

    /**
     * Builds and shows a JhPhoneLoginView whose callback records each event with its arguments, so
     * tests can assert the exact phone, code and check flag passed.
     */
    private JhPhoneLoginView jhPhoneView() {
        return SdkTestHost.show(activity, (JhPhoneLoginView) new JhPhoneLoginView(activity).setCallback(new PhoneLoginCallback() {
            @Override public void onCancel() { calls.add("cancel"); }
            @Override public void onShowRule(String title, String content) { calls.add("rule " + title); }
            @Override public void onSendCode(String phone) { calls.add("send " + phone); }
            // The last value is the check flag, which the tests flip by clicking the terms child.
            @Override public void onConfirm(View v, String phone, String code, boolean check) {
                calls.add("confirm " + phone + " " + code + " " + check);
            }
            @Override public void onAccountLogin() { calls.add("account"); }
            @Override public void onDev() { calls.add("dev"); }
        }).build());
    }

    @Test
    public void jhPhoneLoginViewFillsTheLastPhoneUserAndLogsIn() {
        // A phone-number user with an empty password is saved first, then an account user with a
        // password; the view must fill in the phone user even though the account user was saved
        // last.
        ParamUtil.saveUserModel(new UserModel("13800000001", ""));
        ParamUtil.saveUserModel(new UserModel("player1", "secret"));
        JhPhoneLoginView view = jhPhoneView();
        assertEquals("13800000001", view.getPhoneEdit().getEditText());

        // Child 3, entry 1 is the terms toggle. It starts unchecked, so the first click makes
        // check true and the second makes it false, as the expected list shows.
        View terms = child(view, 3, 1);
        terms.performClick();
        view.getAuthCodeEdit().setEditText("123456");
        // Child 4 is the confirm button; with phone and code filled in, it calls onConfirm on
        // every press, whatever the check flag.
        child(view, 4).performClick();
        terms.performClick();
        child(view, 4).performClick();
        assertEquals(List.of("confirm 13800000001 123456 true", "confirm 13800000001 123456 false"), calls);
    }

    @Test
    public void jhPhoneLoginViewBuildsWithoutAnAppConfig() {
        // With no app config the view must still build and fall back to its built-in texts.
        ParamUtil.setXpAppConfigModel(null);
        JhPhoneLoginView view = jhPhoneView();
        // Child 4, the confirm button, shows the default register/login label.
        assertEquals("注册/登录", ((TextView) child(view, 4)).getText().toString());
        // Child 5 must lead to account login.
        child(view, 5).performClick();
        assertEquals(List.of("account"), calls);
    }

    @Test
    public void jhPhoneLoginViewChecksThePhoneBeforeSendingACode() {
        JhPhoneLoginView view = jhPhoneView();
        // An empty phone gives the empty-number toast and no onSendCode call.
        view.getSendCode().performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Five digits fail the format check, so a second toast replaces the first and calls stays
        // empty.
        view.getPhoneEdit().setEditText("12345");
        view.getSendCode().performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
        // An 11-digit number beginning 139 passes, so exactly one send is recorded with that
        // number.
        view.getPhoneEdit().setEditText("13912345678");
        view.getSendCode().performClick();
        assertEquals(List.of("send 13912345678"), calls);
    }
}
