/*
 * Tap hook for QgButView, handed the whole button layout.
 */
package com.valtavo.msdk.custom.game.callback;

import android.view.View;

public interface ButCallback {
    void onClick(View view);
}
