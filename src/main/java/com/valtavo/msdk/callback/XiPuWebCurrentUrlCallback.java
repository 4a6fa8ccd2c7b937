/*
 * Hook that is handed a URL string through onCurrentUrl.
 */
package com.valtavo.msdk.callback;

public interface XiPuWebCurrentUrlCallback {
    void onCurrentUrl(String url);
}
