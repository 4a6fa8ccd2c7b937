/*
 * Sends every platform request as a form POST on one background thread, so requests run one at a
 * time in call order, then hands the parsed answer to the main thread. Each call merges
 * ParamUtil's common params with its own. On code 0, an optional DataCallback stores the answer's
 * data in ParamUtil before the caller's onSuccess runs, so callers can read what was stored. Login
 * calls share loginData, which keeps the token, the announcement and the user.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.startobj.util.check.SOCheckUtil;
import com.valtavo.startobj.util.http.SORequestParams;
import com.valtavo.startobj.util.toast.SOToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the platform server (ParamUtil.getServerUrl()). Each runs off the main thread and
 * answers on it: {"code":0,"data":{...}} is success; otherwise the server's msg is shown as a toast
 * and the callback hears onFailure.
 */
public class NetworkUtil {
    private static final NetworkUtil INSTANCE = new NetworkUtil();
    /**
     * One thread: a request queues behind any request still running.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread, only for code 0, and before the caller's onSuccess.
     */
    private interface DataCallback {
        void onData(JsonObject data);
    }

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    /** Loads the platform config into ParamUtil. */
    public void getConfig(Context context, XiPuNetWorkCallback callback) {
        post(context, "/config", new HashMap<String, String>(), callback, new DataCallback() {
            @Override
            public void onData(JsonObject data) {
                // The whole data object becomes ParamUtil's ConfigModel.
                ParamUtil.setConfigModel(new Gson().fromJson(data, ConfigModel.class));
            }
        });
    }

    public void sendVerifyCode(Context context, String phone, XiPuNetWorkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // No DataCallback: only the answer's code matters.
        post(context, "/sms/send", params, callback, null);
    }

    /**
     * Checks the phone, the code and the terms box first, each with its toast and no request;
     * v can't be tapped again while the request runs.
     */
    public void doPhoneLogin(Context context, final String phone, String code, boolean bCheck, final View v,
                             final XiPuNetWorkCallback callback) {
        // The first failing check wins: an empty phone shows the empty-phone tip even if the code
        // is empty too, and the terms box is checked last.
        String tip = TextUtils.isEmpty(phone) ? "xp_tip_phone_empty"
                : !SOCheckUtil.isMobileNO(phone) ? "xp_tip_phone_invalid"
                : TextUtils.isEmpty(code) ? "xp_tip_code_empty"
                : !bCheck ? "xp_tip_rule_unchecked" : null;
        if (tip != null) {
            SOToastUtil.showShort(context.getString(XiPuUtil.selectFindRes(context, "string", tip)));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // Re-enabled on either answer, whether success or failure.
        v.setEnabled(false);
        post(context, "/login/phone", params, new XiPuNetWorkCallback() {
            @Override
            public void onSuccess() {
                v.setEnabled(true);
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                v.setEnabled(true);
                callback.onFailure();
            }
        }, loginData(""));
    }

    /** Account login; quick login of a saved account goes this way too, with its saved password. */
    public void doAccountLogin(Context context, String username, String password, XiPuNetWorkCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The typed password is saved with the user so quick login can send it again.
        post(context, "/login/account", params, callback, loginData(password));
    }

    /** The server makes an account; it is saved with its password and logged in. */
    public void oneKeyRegister(Context context, XiPuNetWorkCallback callback) {
        post(context, "/register/onekey", new HashMap<String, String>(), callback, new DataCallback() {
            @Override
            public void onData(JsonObject data) {
                // The answer carries the new password; the rest is the usual login handling, which
                // saves the account with that password.
                loginData(data.get("password").getAsString()).onData(data);
            }
        });
    }

    /** QQ or WeChat login with the params their sign-in gave (third_type, third_openid, third_ext). */
    public void doThirdLogin(Context context, Map<String, String> params, XiPuNetWorkCallback callback) {
        // Saved with an empty password, like a phone login.
        post(context, "/login/third", params, callback, loginData(""));
    }

    /** Keeps a login's token and announcement and saves the user. */
    private DataCallback loginData(final String password) {
        return new DataCallback() {
            @Override
            public void onData(JsonObject data) {
                ParamUtil.setAccessToken(data.get("token").getAsString());
                // An answer without an announcement clears any earlier one to null.
                ParamUtil.setAnnouncementModel(data.has("announcement")
                        ? new Gson().fromJson(data.get("announcement"), AnnouncementModel.class) : null);
                // The username comes from the answer, not from the request.
                ParamUtil.saveUserModel(new UserModel(data.get("username").getAsString(), password));
            }
        };
    }

    private void post(Context context, final String path, Map<String, String> params,
                      final XiPuNetWorkCallback callback, final DataCallback dataCallback) {
        final HashMap<String, String> all = ParamUtil.getCommonParams(context);
        // Call params go in last, so one with a common param's key overrides it.
        all.putAll(params);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject answer;
                // Any failure here, whether a connection failure, an error status (getInputStream
                // throws for those) or a non-JSON body, becomes code -1 with a fixed msg, so the
                // main-thread step finds both code and msg.
                try {
                    answer = JsonParser.parseString(request(path, all)).getAsJsonObject();
                } catch (Exception e) {
                    answer = new JsonObject();
                    answer.addProperty("code", -1);
                    answer.addProperty("msg", "网络连接失败");
                }
                final JsonObject result = answer;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.get("code").getAsInt() == 0) {
                            // data is stored before onSuccess, so callbacks read the fresh state.
                            if (dataCallback != null) dataCallback.onData(result.getAsJsonObject("data"));
                            callback.onSuccess();
                        } else {
                            // The server's msg is shown as is before onFailure.
                            SOToastUtil.showShort(result.get("msg").getAsString());
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static String request(String path, Map<String, String> params) throws Exception {
        // SORequestParams supplies the URL and the form body string sent below.
        SORequestParams requestParams = new SORequestParams(ParamUtil.getServerUrl() + path, params);
        HttpURLConnection connection = (HttpURLConnection) new URL(requestParams.getUrl()).openConnection();
        try {
            // Allows ten seconds each to connect and to read before the call fails into the code
            // -1 path.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestParams.getParamsStr().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read reports the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
