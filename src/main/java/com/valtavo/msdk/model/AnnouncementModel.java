/*
 * Holds the announcement part of a login answer, filled by Gson in NetworkUtil's login handling.
 * All fields stay strings, so callers parse width and height themselves, and getters give "" for
 * absent ones.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * The announcement that a login answer may carry: its page, its size in dp and whether the user
 * may close it ("" or "1").
 */
public class AnnouncementModel extends BaseModel implements Serializable {
    private String url;
    private String width;
    private String height;
    private String can_close;

    public String getUrl() {
        return retString(url);
    }

    public String getWidth() {
        return retString(width);
    }

    public String getHeight() {
        return retString(height);
    }

    public String getCan_close() {
        return retString(can_close);
    }
}
