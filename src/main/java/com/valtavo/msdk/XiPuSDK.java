/*
 * Keeps one instance that passes the game's settings into ParamUtil at init and loads the platform
 * config, then runs the login flow. login() picks which DialogUtil view to show and remembers the
 * Activity and callback. QQ and WeChat results arrive as messages on a main-looper handler:
 * thirdLogin sends the request, and on success it posts 4066, so onLoginDone always runs on the
 * main thread. init must run before login, because login reads the config model that init stored.
 * Callers of login and the handler share mActivity and mLoginCallback, and each new login call
 * overwrites them.
 */
package com.valtavo.msdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valtavo.msdk.callback.XiPuDialogCallback;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.custom.dialog.XiPuWebNotifyDialog;
import com.valtavo.msdk.model.XpAppConfigModel;
import com.valtavo.msdk.util.DialogUtil;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.toast.SOToastUtil;

import java.util.HashMap;

/**
 * The SDK's entry: the game starts it with init(), then asks to log in. Its handler takes the
 * login messages: 4099 QQ params ready, 4100 WeChat params ready, 4066 login done.
 */
public class XiPuSDK {
    /**
     * Created eagerly, so getInstance always returns this one object.
     */
    private static final XiPuSDK INSTANCE = new XiPuSDK();
    /**
     * The Activity most recently passed to init or login; thirdLogin and onLoginDone use it when
     * they run later from the handler.
     */
    private Activity mActivity;
    /**
     * Null until login is called; if 4066 arrives before that, onLoginDone skips notifying the
     * game.
     */
    private XiPuNetWorkCallback mLoginCallback;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends;
     * getHandler lets other code post 4099 or 4100 here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4099:
                    thirdLogin(ParamUtil.getQQParams(), "qq");
                    break;
                case 4100:
                    thirdLogin(ParamUtil.getWxParams(), "wechat");
                    break;
                case 4066:
                    onLoginDone();
                    break;
            }
        }
    };

    public static XiPuSDK getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Starts the SDK with the game's Activity, its settings and the values only the game has: its
     * app id, its QQ and WeChat app ids, and the platform server's address. callback hears
     * whether the platform config has loaded.
     */
    public void init(Activity activity, XpAppConfigModel xpAppConfigModel, String appId, String qqAppId,
                     String wxAppId, String serverUrl, final XiPuNetWorkCallback callback) {
        mActivity = activity;
        // SPUtil is set up before getConfig, because the success branch below writes to it.
        SPUtil.getInstance().init(activity);
        SOToastUtil.init(activity);
        ParamUtil.setXpAppConfigModel(xpAppConfigModel);
        ParamUtil.setAppID(appId);
        ParamUtil.setQQAppId(qqAppId);
        ParamUtil.setWxAppId(wxAppId);
        ParamUtil.setServerUrl(serverUrl);
        ParamUtil.loadUserModelList();
        NetworkUtil.getInstance().getConfig(activity, new XiPuNetWorkCallback() {
            @Override
            public void onSuccess() {
                SPUtil.getInstance().put("xp_policy_url", ParamUtil.getConfigModel().getPolicy_url());
                SPUtil.getInstance().put("xp_policy_title",
                        mActivity.getString(XiPuUtil.selectFindRes(mActivity, "string", "xp_policy")));
                // The game is told only after both preferences are written, so its onSuccess can
                // read them.
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                // On failure the preferences are left untouched.
                callback.onFailure();
            }
        });
    }

    /**
     * Shows the login: the phone dialog when the game's config says phone only, the account login
     * when it says account only, else the chooser. callback hears onSuccess when the user has
     * logged in (ParamUtil.getAccessToken() then holds the token).
     */
    public void login(Activity activity, XiPuNetWorkCallback callback) {
        mActivity = activity;
        mLoginCallback = callback;
        XpAppConfigModel config = ParamUtil.getXpAppConfigModel();
        // The phone-only flag is checked first, so when both flags are set the phone dialog wins.
        if (config.isOnlyShowPhoneLogin()) {
            DialogUtil.getInstance().showPhoneLoginDialog(activity);
        } else if (config.isOnlyShowAccountLogin()) {
            DialogUtil.getInstance().showSDKLoginView(activity);
        } else {
            DialogUtil.getInstance().showSelectSDKLoginView(activity);
        }
    }

    /**
     * type is saved as the last login type only on success; posting 4066 instead of calling
     * onLoginDone directly moves the finish step onto the main looper.
     */
    private void thirdLogin(HashMap<String, String> params, final String type) {
        NetworkUtil.getInstance().doThirdLogin(mActivity, params, new XiPuNetWorkCallback() {
            @Override
            public void onSuccess() {
                SPUtil.setLastLoginType(mActivity, type);
                mHandler.sendEmptyMessage(4066);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /** Tells the game, then shows the announcement that the login answer carried, if any. */
    private void onLoginDone() {
        // The login dialogs close before the game hears of success and before the announcement
        // appears.
        DialogUtil.getInstance().dismissLoginDialogs();
        if (mLoginCallback != null) {
            mLoginCallback.onSuccess();
        }
        if (ParamUtil.getAnnouncementModel() != null) {
            // Both buttons only dismiss, so the announcement has no other effect on the flow.
            new XiPuWebNotifyDialog(mActivity, new XiPuDialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
            // Cleared once shown, so a later login shows no announcement unless a new one has been
            // set.
            ParamUtil.setAnnouncementModel(null);
        }
    }
}
