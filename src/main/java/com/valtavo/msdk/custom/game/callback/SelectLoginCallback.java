/*
 * Choices a login chooser reports, each with the tapped view; SelectLoginView raises only
 * onOneKeyRegister, onOther and onAccountLogin.
 */
package com.valtavo.msdk.custom.game.callback;

import android.view.View;

public interface SelectLoginCallback {
    void onOneKeyRegister(View view);

    void onOther(View view);

    void onAccountLogin(View view);

    void onPhoneLogin(View view);

    void onQQLogin(View view);

    void onWxLogin(View view);

    void onTapLogin(View view);
}
