package com.valtavo.startobj.util.device;

import android.content.Context;

/**
 * Stand-in for the maker's device library (not served anywhere): only what this SDK calls.
 */
public class SODensityUtil {
    /** dp to px with the display's density, rounded. */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
