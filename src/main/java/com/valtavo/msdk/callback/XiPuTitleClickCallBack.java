/*
 * Hook for title taps; JhTitleView passes the tapped title image.
 */
package com.valtavo.msdk.callback;

import android.view.View;

public interface XiPuTitleClickCallBack {
    void onClick(View v);
}
