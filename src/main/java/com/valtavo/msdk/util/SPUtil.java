/*
 * Wraps one private SharedPreferences file in a singleton. init must run with a context before get
 * or put, because both use the preferences it opens, while setLastLoginType opens the same file
 * from its own context argument. Values are read by the type of the default passed in and written
 * as strings with apply.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (SharedPreferences "xp_sdk"). XiPuSDK's start gives it the context.
 */
public class SPUtil {
    private static final String NAME = "xp_sdk";
    private static final String KEY_LAST_LOGIN_TYPE = "xp_last_login_type";
    private static final SPUtil INSTANCE = new SPUtil();
    private SharedPreferences mPreferences;

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of defaultValue's type (String, Integer, Boolean or Long), or defaultValue
     * when the key is not stored.
     */
    public Object get(String key, Object defaultValue) {
        // The branch follows the default's runtime type, so a caller must pass a default of the
        // stored type; anything that is not an Integer, Boolean or Long is read as a String.
        if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        }
        return mPreferences.getString(key, (String) defaultValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    /** How the user last logged in: "xipu" for the platform's own account or phone, "qq", "wechat". */
    public static void setLastLoginType(Context context, String type) {
        context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_LAST_LOGIN_TYPE, type).apply();
    }

    public static String getLastLoginType() {
        return (String) INSTANCE.get(KEY_LAST_LOGIN_TYPE, "");
    }
}
