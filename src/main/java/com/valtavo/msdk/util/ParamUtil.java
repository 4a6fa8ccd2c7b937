/*
 * Holds the SDK's runtime state in static fields shared by every caller: the game's app config,
 * the platform config, the current announcement, the saved users, the app and third-party ids, the
 * server address, the access token and the QQ and WeChat sign-in params. Most members are plain
 * getters and setters that hand back the stored object itself, so callers share it. The user list
 * is the one persisted part: loadUserModelList reads it as JSON through SPUtil and saveUserModel
 * writes the whole list back after each change, so SPUtil must be initialised before either runs.
 * getCommonParams builds the base request map from the stored app id and SDK_UI plus device facts.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.model.XpAppConfigModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the SDK knows while it runs: the game's settings, the platform config, the saved users,
 * the logged-in user's token and announcement, and the third-party sign-in params.
 */
public class ParamUtil {
    /**
     * Preference key under which the whole user list is stored as a single JSON array string.
     */
    private static final String KEY_USERS = "xp_users";

    private static XpAppConfigModel sXpAppConfigModel;
    private static ConfigModel sConfigModel;
    private static AnnouncementModel sAnnouncementModel;
    /**
     * Starts empty rather than null, so getUserModelList works before any load; loadUserModelList
     * replaces the whole list rather than adding to it.
     */
    private static List<UserModel> sUserModelList = new ArrayList<>();
    private static String sAppID, sQQAppId, sWxAppId, sServerUrl, sAccessToken;
    private static HashMap<String, String> sQQParams, sWxParams;

    public static XpAppConfigModel getXpAppConfigModel() {
        return sXpAppConfigModel;
    }

    public static void setXpAppConfigModel(XpAppConfigModel xpAppConfigModel) {
        sXpAppConfigModel = xpAppConfigModel;
    }

    /** The game's SDK_UI, 1 without an app config. */
    public static int getSdkUI() {
        return sXpAppConfigModel == null ? 1 : sXpAppConfigModel.getSDK_UI();
    }

    public static ConfigModel getConfigModel() {
        return sConfigModel;
    }

    public static void setConfigModel(ConfigModel configModel) {
        sConfigModel = configModel;
    }

    public static AnnouncementModel getAnnouncementModel() {
        return sAnnouncementModel;
    }

    public static void setAnnouncementModel(AnnouncementModel announcementModel) {
        sAnnouncementModel = announcementModel;
    }

    /** The saved users, oldest first; never null. */
    public static List<UserModel> getUserModelList() {
        return sUserModelList;
    }

    /** Reads the saved users back from SPUtil. */
    public static void loadUserModelList() {
        // The default "[]" makes a first run parse to an empty list, and a stored JSON null parses
        // to null, which the next line turns into a new list. The TypeToken keeps the element
        // type, so Gson builds UserModel objects rather than maps.
        List<UserModel> list = new Gson().fromJson((String) SPUtil.getInstance().get(KEY_USERS, "[]"),
                new TypeToken<List<UserModel>>() { }.getType());
        sUserModelList = list == null ? new ArrayList<UserModel>() : list;
    }

    /** Saves a user as the newest, replacing an older entry of the same name. */
    public static void saveUserModel(UserModel userModel) {
        // Walks backwards so that removing an index doesn't shift entries still to be checked, and
        // every match goes, not only the first: with names [a, b, a], saving a leaves [b] before
        // the add makes it [b, a].
        for (int i = sUserModelList.size() - 1; i >= 0; i--) {
            if (sUserModelList.get(i).getUsername().equals(userModel.getUsername())) {
                sUserModelList.remove(i);
            }
        }
        sUserModelList.add(userModel);
        // The whole list is rewritten on each save, so the stored order always matches the
        // in-memory order.
        SPUtil.getInstance().put(KEY_USERS, new Gson().toJson(sUserModelList));
    }

    public static String getAppID() {
        return sAppID;
    }

    public static void setAppID(String appID) {
        sAppID = appID;
    }

    public static String getQQAppId() {
        return sQQAppId;
    }

    public static void setQQAppId(String qqAppId) {
        sQQAppId = qqAppId;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    public static void setWxAppId(String wxAppId) {
        sWxAppId = wxAppId;
    }

    /** The platform server's address that the game gave, e.g. "http://127.0.0.1:8080". */
    public static String getServerUrl() {
        return sServerUrl;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    /** The logged-in user's token, "" before a login. */
    public static String getAccessToken() {
        return sAccessToken == null ? "" : sAccessToken;
    }

    public static void setAccessToken(String accessToken) {
        sAccessToken = accessToken;
    }

    public static HashMap<String, String> getQQParams() {
        return sQQParams;
    }

    public static void setQQParams(HashMap<String, String> qqParams) {
        sQQParams = qqParams;
    }

    public static HashMap<String, String> getWxParams() {
        return sWxParams;
    }

    public static void setWxParams(HashMap<String, String> wxParams) {
        sWxParams = wxParams;
    }

    /** What every request to the platform carries: the app and plain device facts. */
    public static HashMap<String, String> getCommonParams(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // Null ids and models become empty strings, so every key is present in the map.
        map.put("app_id", sAppID == null ? "" : sAppID);
        map.put("package_name", context.getPackageName());
        map.put("os", "android");
        // The API level as a number string, such as "30", not the release name.
        map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        map.put("device_model", Build.MODEL == null ? "" : Build.MODEL);
        map.put("sdk_ui", String.valueOf(getSdkUI()));
        return map;
    }
}
