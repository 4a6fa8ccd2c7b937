/*
 * Starts WeChat sign-in with ParamUtil's app id and turns its result into the form fields that the
 * server's third-party login takes; failures pass through with their message.
 */
package com.valtavo.msdk.manager.invoke.wechat;

import com.valtavo.common.wechat.WechatLogin;
import com.valtavo.common.wechat.WechatLoginCallBack;
import com.valtavo.msdk.util.ParamUtil;

import java.util.HashMap;

/**
 * WeChat sign-in with the game's WeChat app id; onSuccess gets the platform login's params.
 */
public class WechatPkgConfig {
    private static final WechatPkgConfig INSTANCE = new WechatPkgConfig();

    public static WechatPkgConfig getInstance() {
        return INSTANCE;
    }

    public void login(final WechatLoginCallBack callBack) {
        WechatLogin.login(ParamUtil.getWxAppId(), new WechatLoginCallBack() {
            @Override
            public void onSuccess(HashMap data) {
                HashMap<String, String> params = new HashMap<>();
                // The answer's openid and code become third_openid and a JSON third_ext, so a code
                // of "abc" gives {"code":"abc"}; third_type is always "wechat".
                params.put("third_openid", (String) data.get("openid"));
                params.put("third_type", "wechat");
                params.put("third_ext", "{\"code\":\"" + data.get("code") + "\"}");
                callBack.onSuccess(params);
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }
        });
    }
}
