package com.valtavo.startobj.util.log;

import android.util.Log;

/**
 * Stand-in for the maker's log library (not served anywhere): writes to Android's log.
 */
public class SOLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
