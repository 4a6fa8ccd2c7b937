/*
 * Events from the phone login view: cancel, show rule, send code, confirm with the checkbox state,
 * account login, onDev.
 */
package com.valtavo.msdk.custom.game.callback;

import android.view.View;

public interface PhoneLoginCallback {
    void onCancel();

    void onShowRule(String title, String content);

    void onSendCode(String phone);

    void onConfirm(View v, String phoneText, String authText, boolean bCheck);

    void onAccountLogin();

    void onDev();
}
