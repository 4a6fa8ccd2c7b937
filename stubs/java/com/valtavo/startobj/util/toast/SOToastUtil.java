package com.valtavo.startobj.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's toast library (not served anywhere): short toasts on the context that
 * init() was given.
 */
public class SOToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
