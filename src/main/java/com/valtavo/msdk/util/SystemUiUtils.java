/*
 * Puts a dialog's window into full-screen immersive mode so the status and navigation bars stay
 * hidden over the game; the sticky flag makes bars that are swiped in hide again on their own.
 */
package com.valtavo.msdk.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a game's full screen while the SDK's dialogs show: the bars stay hidden.
 */
public class SystemUiUtils {
    private static final SystemUiUtils INSTANCE = new SystemUiUtils();

    public static SystemUiUtils getInstance() {
        return INSTANCE;
    }

    public void hideSystemUi(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
