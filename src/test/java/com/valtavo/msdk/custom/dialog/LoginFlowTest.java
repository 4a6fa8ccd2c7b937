/*
 * Robolectric tests that drive the login dialogs by clicking views found by child index, against a
 * freshly started SDK and platform server. setUp clears the last page and calls login, so every
 * test begins with the chooser dialog showing, and the @After method closes the login dialogs. The
 * tests cover the chooser and phone views for each SDK_UI style, one-key register, account login,
 * the QQ and WeChat choices, the phone dialog's code flow and cancel routes, and the agreement and
 * developer dialogs.
 */
package com.valtavo.msdk.custom.dialog;

import static com.valtavo.msdk.SdkTestHost.await;
import static com.valtavo.msdk.SdkTestHost.card;
import static com.valtavo.msdk.SdkTestHost.child;
import static com.valtavo.msdk.SdkTestHost.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valtavo.msdk.SdkTestHost;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.custom.game.cq.CqPhoneLoginView;
import com.valtavo.msdk.custom.game.cq.CqSelectLoginView;
import com.valtavo.msdk.custom.game.def.PhoneLoginView;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.custom.game.jh.JhEditView;
import com.valtavo.msdk.custom.game.jh.JhPhoneLoginView;
import com.valtavo.msdk.custom.game.jh.JhSelectLoginView;
import com.valtavo.msdk.custom.game.jh.JhTitleView;
import com.valtavo.msdk.custom.game.mr.MrPhoneLoginView;
import com.valtavo.msdk.custom.game.mr.MrSelectLoginView;
import com.valtavo.msdk.custom.game.qg.QgPhoneLoginView;
import com.valtavo.msdk.custom.game.qg.QgSelectLoginView;
import com.valtavo.msdk.custom.game.third.ThirdSelectLoginView;
import com.valtavo.msdk.custom.view.TitleView;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.DialogUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private Activity activity;
    /**
     * Counts onSuccess callbacks of the login started in setUp; tests wait for it to reach 1 or 2.
     */
    private int logins;

    @Before
    public void setUp() {
        activity = SdkTestHost.startedSdk(null);
        // An empty last page starts cancel routing clean, which
        // phoneDialogCancelTakesItsThreeRoutes relies on.
        DialogUtil.setLastPage("");
        XiPuSDK.getInstance().login(activity, new XiPuNetWorkCallback() {
            @Override public void onSuccess() { logins++; }
            @Override public void onFailure() { }
        });
    }

    @After
    public void closeTheLoginScreens() {
        DialogUtil.getInstance().dismissLoginDialogs();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void everyStyleOpensItsOwnChooserAndPhoneDialog() {
        Class<?>[] choosers = {SelectLoginView.class, CqSelectLoginView.class, MrSelectLoginView.class,
                QgSelectLoginView.class, JhSelectLoginView.class, ThirdSelectLoginView.class};
        Class<?>[] phones = {PhoneLoginView.class, CqPhoneLoginView.class, MrPhoneLoginView.class,
                QgPhoneLoginView.class, JhPhoneLoginView.class};
        // Style 6 has a chooser but no phone dialog of its own, so the phones array stops at five
        // entries.
        for (int ui = 1; ui <= 6; ui++) {
            ParamUtil.getXpAppConfigModel().setSDK_UI(ui);
            // A fresh Activity for each style gives every pair of dialogs its own host.
            Activity game = SdkTestHost.activity();
            DialogUtil.getInstance().showSelectSDKLoginView(game);
            assertEquals(choosers[ui - 1], card(latest()).getClass());
            if (ui <= 5) {
                DialogUtil.getInstance().showPhoneLoginDialog(game);
                assertEquals(phones[ui - 1], card(latest()).getClass());
            }
        }
    }

    @Test
    public void chooserOpensPhoneAndAccountLogin() {
        Dialog chooser = latest();
        // In the chooser card, index 2 is the phone entry and index 3 the account entry, as the
        // assertions that follow show.
        child(card(chooser), 2).performClick();
        assertTrue(latest() instanceof XiPuRegisterDialog && !chooser.isShowing());
        // Opening the phone dialog from the chooser records the chooser as the last page, which
        // the cancel routes later use.
        assertEquals("page_select_login", DialogUtil.getLastPage());

        DialogUtil.getInstance().showSelectSDKLoginView(activity);
        child(card(latest()), 3).performClick();
        assertTrue(hasText(card(latest()), "账号登录"));
    }

    @Test
    public void oneKeyRegisterLogsInOnceThenPointsToTheAccount() {
        Dialog chooser = latest();
        // Index 1 opens one-key register; its confirm control becomes enabled only later, so the
        // test waits for it before clicking.
        child(card(chooser), 1).performClick();
        Dialog register = latest();
        View confirm = child(card(register), 2);
        await(confirm::isEnabled);
        confirm.performClick();
        await(() -> logins == 1);
        UserModel user = ParamUtil.getUserModelList().get(0);
        assertFalse(user.getPassword().isEmpty());
        assertEquals("xipu", SPUtil.getLastLoginType());
        assertFalse(register.isShowing());

        // A second one-key register while an account is saved is refused with a toast, and the
        // chooser stays up.
        DialogUtil.getInstance().showSelectSDKLoginView(activity);
        child(card(latest()), 1).performClick();
        assertEquals("已有账号，请直接登录", ShadowToast.getTextOfLatestToast());
        assertTrue(latest().isShowing());

        child(card(latest()), 3).performClick();
        View account = card(latest());
        JhEditView password = child(account, 2);
        ((JhEditView) child(account, 1)).setEditText(user.getUsername());
        // A password with one extra character must fail without counting a login; the right one
        // then gives the second login.
        password.setEditText(user.getPassword() + "x");
        child(account, 3).performClick();
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setEditText(user.getPassword());
        child(account, 3).performClick();
        await(() -> logins == 2);
    }

    @Test
    public void thirdPartyChoicesFollowTheConfigAndTheirSignIn() {
        ParamUtil.getXpAppConfigModel().setSDK_UI(6);
        DialogUtil.getInstance().showSelectSDKLoginView(activity);
        Dialog chooser = latest();
        // Row 4 of the style-6 card holds the third-party buttons: 0 is QQ, 1 is WeChat, and 2
        // only shows an onTapLogin toast.
        View qq = child(card(chooser), 4, 0);
        // The config is changed after the chooser was built and still takes effect, so the QQ
        // check happens at tap time.
        ParamUtil.getConfigModel().getLogin_way().setQq(false);
        qq.performClick();
        assertEquals("暂不支持QQ登录", ShadowToast.getTextOfLatestToast());

        ParamUtil.getConfigModel().getLogin_way().setQq(true);
        // With QQ allowed but no QQ app id, the tap closes the chooser and shows a new
        // XiPuSelectLoginDialog instead of signing in.
        ParamUtil.setQQAppId(null);
        qq.performClick();
        assertFalse(chooser.isShowing());
        assertTrue(latest() instanceof XiPuSelectLoginDialog && latest().isShowing());

        ParamUtil.setQQAppId("qq1001");
        child(card(latest()), 4, 0).performClick();
        await(() -> logins == 1);
        assertEquals("qq", SPUtil.getLastLoginType());
        assertTrue(ParamUtil.getUserModelList().get(0).getUsername().startsWith("qqmini_"));

        DialogUtil.getInstance().showSelectSDKLoginView(activity);
        child(card(latest()), 4, 2).performClick();
        assertEquals("onTapLogin", ShadowToast.getTextOfLatestToast());
        child(card(latest()), 4, 1).performClick();
        await(() -> logins == 2);
        assertEquals("wechat", SPUtil.getLastLoginType());
    }

    private PhoneLoginView openPhoneDialog() {
        child(card(latest()), 2).performClick();
        return (PhoneLoginView) card(latest());
    }

    @Test
    public void phoneDialogSendsACodeAndLogsInWithTheRightOne() {
        PhoneLoginView view = openPhoneDialog();
        // A malformed phone is refused locally, so no code reaches the server.
        view.getPhoneEdit().setEditText("123");
        view.getSendCode().performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(SdkTestHost.server.sentCode("123"));
        view.getPhoneEdit().setEditText("13800000009");
        view.getSendCode().performClick();
        // The send control going disabled shows that the countdown has begun.
        await(() -> !view.getSendCode().isEnabled());
        String code = SdkTestHost.server.sentCode("13800000009");
        assertNotNull(code);

        child(view, 3, 0).performClick();
        // Picks a wrong six-digit code that can never equal the real one, whichever code was sent.
        view.getAuthCodeEdit().setEditText(code.equals("000000") ? "111111" : "000000");
        child(view, 4).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, logins);
        view.getAuthCodeEdit().setEditText(code);
        child(view, 4).performClick();
        await(() -> logins == 1);
        assertEquals("xipu", SPUtil.getLastLoginType());
        assertEquals("13800000009", ParamUtil.getUserModelList().get(0).getUsername());
    }

    @Test
    public void phoneDialogCancelTakesItsThreeRoutes() {
        // First route: when the phone dialog was opened from the chooser, cancel returns to a
        // select-login dialog.
        openPhoneDialog();
        ((JhTitleView) child(card(latest()), 0)).getCancel().performClick();
        assertTrue(latest() instanceof XiPuSelectLoginDialog);

        // Second route: with no last page and no saved users, cancel shows the account login view.
        DialogUtil.setLastPage("");
        DialogUtil.getInstance().showPhoneLoginDialog(activity);
        ((JhTitleView) child(card(latest()), 0)).getCancel().performClick();
        assertTrue(hasText(card(latest()), "账号登录"));

        // Third route: with a saved user, cancel shows the quick login view naming that account.
        ParamUtil.saveUserModel(new UserModel("xp100001", "pw"));
        DialogUtil.getInstance().showPhoneLoginDialog(activity);
        ((JhTitleView) child(card(latest()), 0)).getCancel().performClick();
        assertTrue(hasText(card(latest()), "快速登录"));
        assertTrue(hasText(card(latest()), "账号：xp100001"));
    }

    @Test
    public void ruleKeepsThePhoneDialogAndTheTitleOpensTheDeveloperDialog() {
        PhoneLoginView view = openPhoneDialog();
        Dialog phone = latest();
        view.getPhoneEdit().setEditText("13800000008");
        // Child 3, 2 opens the agreement dialog and hides the phone dialog; closing it must bring
        // back the same phone dialog with the typed phone kept.
        child(view, 3, 2).performClick();
        assertFalse(phone.isShowing());
        assertTrue(hasText(card(latest()), ParamUtil.getConfigModel().getAgreement()));
        ((TitleView) child(card(latest()), 0)).getCancel().performClick();
        assertTrue(phone.isShowing());
        assertEquals("13800000008", view.getPhoneEdit().getEditText());

        // Showing the phone dialog again clears the phone that the agreement round trip kept.
        DialogUtil.getInstance().showPhoneLoginDialog(activity);
        assertEquals("", view.getPhoneEdit().getEditText());

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Five taps on the title view at child 0, 0, 0 of the phone card are expected to open the
        // developer alert dialog, which had not shown before.
        for (int i = 0; i < 5; i++) child(card(phone), 0, 0, 0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
