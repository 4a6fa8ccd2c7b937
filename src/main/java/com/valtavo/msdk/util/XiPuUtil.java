/*
 * Static helpers: a resource lookup by name in the host app's package, and a tap counter for the
 * developer dialog whose count is shared by every caller.
 */
package com.valtavo.msdk.util;

import android.content.Context;

public class XiPuUtil {
    /** Taps on a title that open the developer dialog. */
    private static final int DEVELOPER_TAPS = 5;
    private static int DEVELOPER_COUNT = 0;

    /**
     * A resource's id by type and name in the host app's package, 0 when there is none.
     */
    public static int selectFindRes(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Counts a tap; true on the tap that completes DEVELOPER_TAPS, when the count starts over.
     */
    public static boolean setDEVELOPER_COUNT() {
        DEVELOPER_COUNT++;
        // The fifth call returns true and resets the count to 0, so the tenth call returns true
        // again.
        if (DEVELOPER_COUNT < DEVELOPER_TAPS) {
            return false;
        }
        DEVELOPER_COUNT = 0;
        return true;
    }
}
