/*
 * Builds a tappable background image with centred text. The setters must run before build: init
 * takes the size from mWidth and mHeight, and derives the text size and stroke from mHeight. The
 * defaults are empty white text with the outline on, and a size of 0 by 0 unless set. The tap
 * listener sits on the whole layout and reads mButCallback when tapped.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.ButCallback;

/**
 * qg button: a background image with its text centred, the text optionally outlined; a tap goes
 * to ButCallback.onClick.
 */
public class QgButView extends BaseLinearLayout {
    private String mText = "";
    private int mTextColor = Color.WHITE, mBg, mWidth, mHeight;
    private boolean mIsOpenStroke = true;
    private ButCallback mButCallback;

    public QgButView(Context context) {
        super(context, BaseSize.QG_BH);
    }

    public QgButView setText(String text) {
        mText = text;
        return this;
    }

    public QgButView setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public QgButView setBg(int bg) {
        mBg = bg;
        return this;
    }

    public QgButView setWidth(int width) {
        mWidth = width;
        return this;
    }

    public QgButView setHeight(int height) {
        mHeight = height;
        return this;
    }

    public QgButView setIsOpenStroke(boolean isOpenStroke) {
        mIsOpenStroke = isOpenStroke;
        return this;
    }

    public QgButView setButCallback(ButCallback butCallback) {
        mButCallback = butCallback;
        return this;
    }

    @Override
    public LinearLayout init() {
        setGravity(Gravity.CENTER);
        setBackgroundResource(mBg);
        // A parent that adds this view with its own params replaces this pair, as SelectLoginView
        // does.
        setLayoutParams(new LayoutParams(mWidth, mHeight));
        TextView text = new TextView(mContext);
        text.setText(mText);
        text.setTextColor(mTextColor);
        // Text is 36% of the height: a 124-px button gets 44-px text.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mHeight * 0.36));
        text.setGravity(Gravity.CENTER);
        if (mIsOpenStroke) {
            // FILL_AND_STROKE thickens the glyphs by a stroke of 2% of the height, about 2.5 px
            // for a 124-px button.
            text.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            text.getPaint().setStrokeWidth(mHeight * 0.02f);
        }
        addView(text);
        // The listener is on the whole layout, so taps anywhere on the background count, not only
        // on the text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButCallback != null) mButCallback.onClick(v);
            }
        });
        return this;
    }
}
