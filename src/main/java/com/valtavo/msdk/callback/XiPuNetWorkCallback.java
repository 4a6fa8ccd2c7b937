/*
 * Outcome of an SDK request: success or failure, with no payload.
 */
package com.valtavo.msdk.callback;

public interface XiPuNetWorkCallback {
    void onSuccess();

    void onFailure();
}
