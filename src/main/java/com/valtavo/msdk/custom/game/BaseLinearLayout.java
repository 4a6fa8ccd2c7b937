/*
 * Base for the SDK's card views and their parts. Every constructor runs setUp, which stores the
 * context and turns the style's size pair into pixels. Subclasses take their options through
 * chained setters and then build(), which calls init(); the setters must come first, because init
 * reads the fields. initRootLayout gives a root card its size and centres it.
 */
package com.valtavo.msdk.custom.game;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Base of the SDK's cards and their parts. mDevicesWHPercent is the card's {width, height} in px,
 * worked out from the screen and the style's BaseSize; subclasses lay themselves out in init().
 */
public abstract class BaseLinearLayout extends LinearLayout {
    protected Context mContext;
    protected int[] mDevicesWHPercent;

    public BaseLinearLayout(Context context, float[] size) {
        super(context);
        setUp(context, size);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, float[] size) {
        super(context, attrs);
        setUp(context, size);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, float[] size) {
        super(context, attrs, defStyleAttr);
        setUp(context, size);
    }

    private void setUp(Context context, float[] size) {
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen's short side is used, so a card gets the same size in portrait and landscape;
        // for example, 1080x2340 with XP {0.9, 0.8} gives a width of 972 and a height of (int)
        // 777.6 = 777.
        int width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * size[0]);
        mDevicesWHPercent = new int[]{width, (int) (width * size[1])};
    }

    public abstract LinearLayout init();

    /** Builds the view once its setters are called; returns what init() built. */
    public LinearLayout build() {
        return init();
    }

    /** Makes layout a vertical card of mDevicesWHPercent's size, centred in a RelativeLayout. */
    protected void initRootLayout(LinearLayout layout) {
        layout.setOrientation(VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // These params assume the card is placed in a RelativeLayout, since CENTER_IN_PARENT is a
        // RelativeLayout rule.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mDevicesWHPercent[0], mDevicesWHPercent[1]);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(p);
    }
}
