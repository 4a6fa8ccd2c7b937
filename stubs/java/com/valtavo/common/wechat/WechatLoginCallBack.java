package com.valtavo.common.wechat;

import java.util.HashMap;

/**
 * Stand-in for the maker's WeChat library (not served anywhere): how a WeChat sign-in answers.
 */
public interface WechatLoginCallBack {
    void onSuccess(HashMap data);

    void onFailed(String msg);
}
