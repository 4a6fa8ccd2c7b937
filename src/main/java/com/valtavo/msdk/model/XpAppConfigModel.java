/*
 * Carries SDK-side switches as a Serializable bean: a UI style number, login page modes,
 * background re-login, heartbeat, TapTap, push and third-party login flags, and a TapTap client
 * id. Unlike ConfigModel it does not extend BaseModel, so getTapClientId returns the field as
 * stored with no retString step. SDK_UI starts at 1 and every boolean starts false, so a fresh
 * instance reports style 1 and all switches off.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * sdk配置
 * XpAppConfigModel lists some the sdk config.
 */
public class XpAppConfigModel implements Serializable {
    // sdk ui 样式
    private int SDK_UI = 1;
    /**
     * onlyShowPhoneLogin and onlyShowAccountLogin are stored independently; nothing here stops
     * both being true, so any reader of both must decide which takes precedence.
     */
    private boolean onlyShowPhoneLogin;//将登录页面设置为只显示手机登陆
    private boolean onlyShowAccountLogin;//将登录页面设置为只显示账号登陆
    private boolean autoBackgroundLogin;//后台挂起后是否重新进行登录
    private boolean closeHeartbeat;//关闭心跳服务
    /**
     * Fields named isUseTapTap, isUseJPush, isMdTap and isUseThirdLogin keep the is prefix, but
     * their setters drop it, for example setUseTapTap assigns isUseTapTap, while the getters keep
     * names such as isUseTapTap() and isMdTap().
     */
    private boolean isUseTapTap;//使用taptap
    private boolean useTapVerified;//taptap实名认证
    /**
     * Null until setTapClientId runs; getTapClientId returns it unchanged.
     */
    private String tapClientId;//taptap client id
    private boolean isUseJPush;//使用极光推送
    private boolean isMdTap;//使用taptap
    private boolean isUseThirdLogin;//使用第三方方式

    /**
     * Returns 1 unless setSDK_UI stored another value; no range is checked.
     */
    public int getSDK_UI() {
        return SDK_UI;
    }

    public void setSDK_UI(int SDK_UI) {
        this.SDK_UI = SDK_UI;
    }

    public boolean isOnlyShowPhoneLogin() {
        return onlyShowPhoneLogin;
    }

    public void setOnlyShowPhoneLogin(boolean onlyShowPhoneLogin) {
        this.onlyShowPhoneLogin = onlyShowPhoneLogin;
    }

    public boolean isOnlyShowAccountLogin() {
        return onlyShowAccountLogin;
    }

    public void setOnlyShowAccountLogin(boolean onlyShowAccountLogin) {
        this.onlyShowAccountLogin = onlyShowAccountLogin;
    }

    public void setCloseHeartbeat(boolean closeHeartbeat) {
        this.closeHeartbeat = closeHeartbeat;
    }

    public boolean isCloseHeartbeat() {
        return closeHeartbeat;
    }

    public boolean isAutoBackgroundLogin() {
        return autoBackgroundLogin;
    }

    public void setAutoBackgroundLogin(boolean autoBackgroundLogin) {
        this.autoBackgroundLogin = autoBackgroundLogin;
    }

    public boolean isUseThirdLogin() {
        return isUseThirdLogin;
    }

    public void setUseThirdLogin(boolean useThirdLogin) {
        isUseThirdLogin = useThirdLogin;
    }

    public boolean isUseTapTap() {
        return isUseTapTap;
    }

    public void setUseTapTap(boolean useTapTap) {
        isUseTapTap = useTapTap;
    }

    public boolean isUseJPush() {
        return isUseJPush;
    }

    public void setUseJPush(boolean useJPush) {
        isUseJPush = useJPush;
    }

    public boolean isUseTapVerified() {
        return useTapVerified;
    }

    public void setUseTapVerified(boolean useTapVerified) {
        this.useTapVerified = useTapVerified;
    }

    public String getTapClientId() {
        return tapClientId;
    }

    public void setTapClientId(String tapClientId) {
        this.tapClientId = tapClientId;
    }

    public boolean isMdTap() {
        return isMdTap;
    }

    public void setMdTap(boolean mdTap) {
        isMdTap = mdTap;
    }

    /**
     * Includes tapClientId verbatim, so logging this object writes the client id into the log.
     */
    @Override
    public String toString() {
        return "XpAppConfigModel{" +
                "SDK_UI=" + SDK_UI +
                ", onlyShowPhoneLogin=" + onlyShowPhoneLogin +
                ", onlyShowAccountLogin=" + onlyShowAccountLogin +
                ", autoBackgroundLogin=" + autoBackgroundLogin +
                ", closeHeartbeat=" + closeHeartbeat +
                ", isUseTapTap=" + isUseTapTap +
                ", useTapVerified=" + useTapVerified +
                ", tapClientId='" + tapClientId + '\'' +
                ", isUseJPush=" + isUseJPush +
                ", isMdTap=" + isMdTap +
                ", isUseThirdLogin=" + isUseThirdLogin +
                '}';
    }
}
