/*
 * Holds one boolean per third-party login provider, each with a plain getter and setter and no
 * other logic. All six flags read false until set, so an object created without data reports every
 * provider as false. It extends BaseModel and is Serializable, which lets it be serialized as the
 * login_way field of ConfigModel.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

public class LoginWayModel extends BaseModel implements Serializable {
    /**
     * The flags are independent; nothing here stops several being true together, or all being
     * false.
     */
    private boolean facebook;
    private boolean google;
    private boolean apple;
    private boolean line;
    private boolean wechat;
    private boolean qq;

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isGoogle() {
        return google;
    }

    public boolean isApple() {
        return apple;
    }

    public boolean isLine() {
        return line;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public void setApple(boolean apple) {
        this.apple = apple;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    @Override
    public String toString() {
        return "LoginWayModel{" +
                "facebook='" + facebook + '\'' +
                "google='" + google + '\'' +
                "line='" + line + '\'' +
                "apple='" + apple + '\'' +
                ", wechat='" + wechat + '\'' +
                ", qq='" + qq + '\'' +
                '}';
    }
}
