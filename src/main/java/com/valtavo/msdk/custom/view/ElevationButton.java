/*
 * Builds a styled button by chaining setters and then build(). Background, width and height
 * setters only store values that build applies, while text and text size apply at once; build
 * gives white, centred text with no forced caps.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

/**
 * A raised button: its background, text and size set, then build(). Its elevation follows the
 * card's layout height.
 */
public class ElevationButton extends Button {
    private int mBg, mLayoutWidth, mLayoutHeight;

    public ElevationButton(Context context) {
        super(context);
    }

    public ElevationButton setBg(int bg) {
        mBg = bg;
        return this;
    }

    public ElevationButton setLayoutWidth(int layoutWidth) {
        mLayoutWidth = layoutWidth;
        return this;
    }

    public ElevationButton setLayoutHeight(int layoutHeight) {
        mLayoutHeight = layoutHeight;
        return this;
    }

    public ElevationButton setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public ElevationButton setText(String text) {
        super.setText(text);
        return this;
    }

    public ElevationButton build() {
        setBackgroundResource(mBg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        setMaxWidth(mLayoutWidth);
        // Elevation is 1% of the stored height; DialogUtil passes the card width, so a 600 px card
        // gives 6 px.
        setElevation(mLayoutHeight * 0.01f);
        return this;
    }
}
