/*
 * A single cancel hook with no arguments, raised by a rule view.
 */
package com.valtavo.msdk.custom.game.callback;

public interface RuleViewCallback {
    void onCancel();
}
