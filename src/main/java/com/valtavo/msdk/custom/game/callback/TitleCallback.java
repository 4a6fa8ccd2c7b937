/*
 * Cancel hook that JhTitleView and QgTitleView call from their cancel controls.
 */
package com.valtavo.msdk.custom.game.callback;

public interface TitleCallback {
    void onCancel();
}
