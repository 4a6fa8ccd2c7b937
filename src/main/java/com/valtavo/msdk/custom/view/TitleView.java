/*
 * Builds a title bar sized from the stored layout width and height: setters only store values, and
 * build() creates the child views from them. The title fills the whole bar, so it is centred on
 * the full width. The cancel glyph sits on top at the right, as a square as tall as the bar.
 * Clicking it calls the stored TitleCallback, if there is one.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.callback.TitleCallback;

/**
 * A card's title bar: the title centred, and a cancel control on the right that calls
 * TitleCallback.onCancel. Sizes follow the card's layout width and height.
 */
public class TitleView extends RelativeLayout {
    private String mTitle = "";
    private boolean mShowCancel = true;
    private int mLayoutWidth, mLayoutHeight;
    private TitleCallback mTitleCallback;
    /**
     * Null until build runs, so getCancel returns null before then.
     */
    private TextView mCancel;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TitleView setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        return this;
    }

    public TitleView setLayoutWidth(int layoutWidth) {
        mLayoutWidth = layoutWidth;
        return this;
    }

    public TitleView setLayoutHeight(int layoutHeight) {
        mLayoutHeight = layoutHeight;
        return this;
    }

    public TitleView setCallback(TitleCallback titleCallback) {
        mTitleCallback = titleCallback;
        return this;
    }

    public View getCancel() {
        return mCancel;
    }

    public TitleView build() {
        // The bar is 16% of the layout height and text scales from it: a height of 500 gives an 80
        // px bar, 32 px title text and a 40 px cancel glyph.
        int height = (int) (mLayoutHeight * 0.16);
        setLayoutParams(new LayoutParams(mLayoutWidth, height));
        // Each build call adds another title and cancel view and replaces mCancel.
        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 0.4));
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCancel = new TextView(getContext());
        mCancel.setText("×");
        mCancel.setTextColor(Color.parseColor("#666666"));
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 0.5));
        mCancel.setGravity(Gravity.CENTER);
        // GONE takes the glyph out of layout, so the title alone fills the bar.
        mCancel.setVisibility(mShowCancel ? VISIBLE : GONE);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleCallback != null) mTitleCallback.onCancel();
            }
        });
        LayoutParams p = new LayoutParams(height, height);
        p.addRule(ALIGN_PARENT_RIGHT);
        addView(mCancel, p);
        return this;
    }
}
