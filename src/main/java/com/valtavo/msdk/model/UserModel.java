/*
 * Pairs a username with a password; DialogUtil's quick login uses only entries whose password is
 * non-empty, and getters turn null into "".
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * A saved login: a phone user has no password, an account user has one.
 */
public class UserModel extends BaseModel implements Serializable {
    private String username;
    private String password;

    public UserModel(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return retString(username);
    }

    public String getPassword() {
        return retString(password);
    }
}
