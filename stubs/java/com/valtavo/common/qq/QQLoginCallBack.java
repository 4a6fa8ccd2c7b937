package com.valtavo.common.qq;

/**
 * Stand-in for the maker's QQ library (not served anywhere): how a QQ sign-in answers.
 */
public interface QQLoginCallBack {
    void loginSuccess(String openId, String token, String expires);

    void loginFailure(int code, String message, String extraMessage);
}
