package com.valtavo.common.qq;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for QQ's sign-in (the QQ app can't run here): it answers as QQ does for a user who
 * accepts, with this user's open id for the app and a new token, and refuses while no QQ app id
 * is set.
 */
public class QQLogin {
    public static void login(String qqAppId, QQLoginCallBack callBack) {
        if (qqAppId == null || qqAppId.isEmpty()) {
            callBack.loginFailure(-1, "QQ app id is not set", "");
            return;
        }
        String openId = UUID.nameUUIDFromBytes(("qq:" + qqAppId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
        callBack.loginSuccess(openId, UUID.randomUUID().toString().replace("-", ""), "7776000");
    }
}
