/*
 * Builds a horizontal qg title row: a service label, a title that takes the remaining width, and a
 * clickable cancel area. The row is 80% of the QG_BH card width, and all text sizes follow
 * mHeight, which must be set before build or the row is zero high. The callback is read when
 * tapped; getCancelLayout is null until build.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.TitleCallback;

/**
 * qg title bar: an optional service label on the left, the title centred, and a cancel area on
 * the right (getCancelLayout()) that calls TitleCallback.onCancel.
 */
public class QgTitleView extends BaseLinearLayout {
    private String mTitle = "";
    private int mHeight;
    private boolean mShowCancel = true, mShowService = true;
    private TitleCallback mTitleCallback;
    private LinearLayout mCancelLayout;

    public QgTitleView(Context context) {
        super(context, BaseSize.QG_BH);
    }

    public QgTitleView setTitle(String title) {
        mTitle = title;
        return this;
    }

    public QgTitleView setHeight(int height) {
        mHeight = height;
        return this;
    }

    public QgTitleView setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        return this;
    }

    public QgTitleView setShowService(boolean showService) {
        mShowService = showService;
        return this;
    }

    public QgTitleView setTitleCallback(TitleCallback titleCallback) {
        mTitleCallback = titleCallback;
        return this;
    }

    public LinearLayout getCancelLayout() {
        return mCancelLayout;
    }

    @Override
    public LinearLayout init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams((int) (mDevicesWHPercent[0] * 0.8), mHeight));
        // Worked example: a height of 104 gives 52-px title and cancel text and a service label of
        // (int) 36.4 = 36 px.
        int textSize = (int) (mHeight * 0.5);

        TextView service = new TextView(mContext);
        service.setText("客服");
        service.setTextColor(Color.parseColor("#AD7145"));
        service.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textSize * 0.7));
        service.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the 2h slot, so the title stays centred when the label
        // is off.
        service.setVisibility(mShowService ? VISIBLE : INVISIBLE);
        addView(service, new LayoutParams(mHeight * 2, mHeight));

        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#AD7145"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 fills the space between the two 2h-wide side slots.
        LayoutParams p = new LayoutParams(0, mHeight);
        p.weight = 1;
        addView(title, p);

        mCancelLayout = new LinearLayout(mContext);
        mCancelLayout.setGravity(Gravity.CENTER);
        TextView cancel = new TextView(mContext);
        cancel.setText("×");
        cancel.setTextColor(Color.parseColor("#AD7145"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCancelLayout.addView(cancel);
        // INVISIBLE, as with the service label, so both side slots stay the same width and the
        // title stays centred.
        mCancelLayout.setVisibility(mShowCancel ? VISIBLE : INVISIBLE);
        // The tap is on the whole 2h-wide area, not only on the glyph.
        mCancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleCallback != null) mTitleCallback.onCancel();
            }
        });
        addView(mCancelLayout, new LayoutParams(mHeight * 2, mHeight));
        return this;
    }
}
