/*
 * Confirm and cancel hooks for SDK dialogs, each handed the dialog.
 */
package com.valtavo.msdk.callback;

import android.content.DialogInterface;

public interface XiPuDialogCallback {
    void onConfirm(DialogInterface dialog);

    void onCancel(DialogInterface dialog);
}
