/*
 * Cancel and confirm hooks for a privacy policy view, each handed the tapped view.
 */
package com.valtavo.msdk.custom.game.callback;

import android.view.View;

public interface PrivacyPolicyCallback {
    void onCancel(View view);

    void onConfirm(View view);
}
