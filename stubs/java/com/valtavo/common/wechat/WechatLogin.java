package com.valtavo.common.wechat;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in (the WeChat app can't run here): it answers as WeChat does for a
 * user who accepts, with this user's open id for the app and a new one-time code, and refuses
 * while no WeChat app id is set.
 */
public class WechatLogin {
    public static void login(String wxAppId, WechatLoginCallBack callBack) {
        if (wxAppId == null || wxAppId.isEmpty()) {
            callBack.onFailed("WeChat app id is not set");
            return;
        }
        HashMap<String, String> answer = new HashMap<>();
        answer.put("openid", UUID.nameUUIDFromBytes(("wx:" + wxAppId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", ""));
        answer.put("code", UUID.randomUUID().toString().replace("-", ""));
        callBack.onSuccess(answer);
    }
}
