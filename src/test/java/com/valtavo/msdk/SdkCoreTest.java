/*
 * Robolectric tests of the SDK core against a local platform server that SdkTestHost starts afresh
 * before each test. They cover the startup config and stored policy, a QQ sign-in that leads to
 * the announcement, the announcement's sizing and unclosable mode, phone login's local and server
 * checks, and the send-code countdown. Asynchronous steps are awaited by running the main looper
 * until a callback count or dialog state changes.
 */
package com.valtavo.msdk;

import static com.valtavo.msdk.SdkTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.custom.dialog.XiPuWebNotifyDialog;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.TimerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private Activity activity;
    /**
     * Index 0 counts onSuccess and index 1 counts onFailure; JUnit builds a new instance for each
     * test, so both start at zero and a test can wait for the nth answer.
     */
    private final int[] answers = new int[2];
    private final XiPuNetWorkCallback counted = new XiPuNetWorkCallback() {
        @Override public void onSuccess() { answers[0]++; }
        @Override public void onFailure() { answers[1]++; }
    };

    @Before
    public void setUp() {
        activity = SdkTestHost.startedSdk(null);
    }

    @Test
    public void startLoadsThePlatformConfigAndStoresThePolicy() {
        assertTrue(ParamUtil.getConfigModel().getLogin_way().isQq());
        assertEquals(SdkTestHost.server.getAddress() + "/policy", SPUtil.getInstance().get("xp_policy_url", ""));
        assertEquals("《隐私政策》", SPUtil.getInstance().get("xp_policy_title", ""));
    }

    @Test
    public void qqParamsSignInAtTheServerAndShowTheAnnouncement() {
        HashMap<String, String> params = new HashMap<>();
        params.put("third_openid", "OPENID1");
        params.put("third_type", "qqmini");
        params.put("third_ext", "{\"token\":\"t\",\"qq_appid\":\"qq1001\",\"expires\":\"7200\"}");
        ParamUtil.setQQParams(params);
        // Sends message 4099 to the SDK's handler; the test then expects a sign-in made with the
        // params set above, followed by the announcement dialog.
        XiPuSDK.getInstance().getHandler().sendEmptyMessage(4099);
        await(() -> ShadowDialog.getLatestDialog() instanceof XiPuWebNotifyDialog);

        // The saved username is expected to join third_type and third_openid with an underscore.
        assertEquals("qqmini_OPENID1", ParamUtil.getUserModelList().get(0).getUsername());
        assertEquals("qq", SPUtil.getLastLoginType());
        String url = shadowOf((android.webkit.WebView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.xp_notify_wv_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(SdkTestHost.server.getAddress() + "/notice?"));
        assertTrue(url, url.contains("app_id=1001") && url.contains("accesstoken=" + ParamUtil.getAccessToken()));
        ShadowDialog.getLatestDialog().findViewById(R.id.xp_notify_ib_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unclosableAnnouncementIsCutToTheScreen() {
        // A width of 5000 is wider than any test screen, so the dialog must clamp it; can_close 0
        // must hide the close button and ignore back.
        ParamUtil.setAnnouncementModel(new Gson().fromJson(
                "{\"url\":\"http://127.0.0.1:1/n\",\"width\":\"5000\",\"height\":\"100\",\"can_close\":\"0\"}",
                AnnouncementModel.class));
        Dialog dialog = new XiPuWebNotifyDialog(activity, null);
        dialog.show();
        View close = dialog.findViewById(R.id.xp_notify_ib_close);
        assertEquals(View.GONE, close.getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        View web = dialog.findViewById(R.id.xp_notify_wv_content);
        // Expected width is the screen width less twice the close button's measured width and 80
        // more: a 1080 px screen with an 88 px button gives 1080 - 256 = 824.
        assertEquals(screen.x - (close.getMeasuredWidth() * 2 + 80), web.getLayoutParams().width);
        // The height is given in dp and converted with rounding: at density 2.0, (100 * 2 + 0.5)
        // truncates to 200.
        assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density + 0.5f), web.getLayoutParams().height);
    }

    @Test
    public void phoneLoginChecksLocallyThenAtTheServer() {
        View button = new View(activity);
        // Each row is phone, code and expected toast. The agreement flag passed below is true
        // unless the code has six characters, so the rows are refused in order for an empty phone,
        // a malformed phone and an empty code, and only the last row reaches the agreement check.
        String[][] refused = {{"", "1", "手机号不能为空"}, {"12345", "1", "手机号格式不正确"},
                {"13800000002", "", "验证码不能为空"}, {"13800000002", "123456", "请先阅读并同意用户协议和隐私政策"}};
        for (String[] c : refused) {
            NetworkUtil.getInstance().doPhoneLogin(activity, c[0], c[1], c[1].length() != 6, button, counted);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        NetworkUtil.getInstance().sendVerifyCode(activity, "13800000002", counted);
        await(() -> answers[0] == 1);
        // The code sent to the first phone is later used for the second phone, which has its own
        // code, so the server must refuse it.
        String code = SdkTestHost.server.sentCode("13800000002");
        NetworkUtil.getInstance().sendVerifyCode(activity, "13800000003", counted);
        await(() -> answers[0] == 2);

        NetworkUtil.getInstance().doPhoneLogin(activity, "13800000003", code, true, button, counted);
        assertFalse(button.isEnabled());
        await(() -> answers[1] == 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ParamUtil.getUserModelList().isEmpty() && button.isEnabled());

        NetworkUtil.getInstance().doPhoneLogin(activity, "13800000002", code, true, button, counted);
        await(() -> answers[0] == 3);
        UserModel user = ParamUtil.getUserModelList().get(0);
        assertEquals(List.of("13800000002", ""), List.of(user.getUsername(), user.getPassword()));
        assertFalse(ParamUtil.getAccessToken().isEmpty());
    }

    @Test
    public void timerCountsDownOnTheSendControlAndRestoresIt() {
        TextView send = new TextView(activity);
        send.setText("发送验证码");
        EditText phone = new EditText(activity);
        TimerUtils.getInstance().initTimer(activity, send, phone, new EditText(activity));
        TimerUtils.getInstance().start();
        // After 2 s about 58000 ms remain, which the rounding up shows as 58s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58s", send.getText().toString());
        assertFalse(send.isEnabled() || phone.isEnabled());
        // Idling past the full 60 s runs onFinish, which restores the original text and enables
        // both views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled() && phone.isEnabled());

        TimerUtils.getInstance().start();
        TimerUtils.getInstance().timeCancel();
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }
}
