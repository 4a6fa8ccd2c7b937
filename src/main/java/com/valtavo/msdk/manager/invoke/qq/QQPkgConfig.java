/*
 * Singleton that starts QQ sign-in with the app id from ParamUtil and passes the result straight
 * to the caller's callback, unchanged.
 */
package com.valtavo.msdk.manager.invoke.qq;

import com.valtavo.common.qq.QQLogin;
import com.valtavo.common.qq.QQLoginCallBack;
import com.valtavo.msdk.util.ParamUtil;

/**
 * QQ sign-in with the game's QQ app id.
 */
public class QQPkgConfig {
    private static final QQPkgConfig INSTANCE = new QQPkgConfig();

    public static QQPkgConfig getInstance() {
        return INSTANCE;
    }

    public void login(QQLoginCallBack callBack) {
        QQLogin.login(ParamUtil.getQQAppId(), callBack);
    }
}
