/*
 * Builds the chooser card. init sizes the root through initRootLayout, sets mBg, adds the view
 * from newTitle, then adds one view per CHOICES entry from newChoice, wiring each tap to the
 * callback by its index. Subclasses pass their own size and background and override newTitle and
 * newChoice; the size and placement of each choice stay here. The tap handler reads
 * mSelectLoginCallback when tapped, so setCallback may come before or after build.
 */
package com.valtavo.msdk.custom.game.def;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.SelectLoginCallback;
import com.valtavo.msdk.custom.view.ElevationButton;
import com.valtavo.msdk.custom.view.TitleView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Default style's login chooser: a title and three choices, one-key register (onOneKeyRegister),
 * phone login (onOther) and account login (onAccountLogin). Other styles give their own card,
 * title and choice views.
 */
public class SelectLoginView extends BaseLinearLayout {
    /**
     * Order matters: index 0 goes to onOneKeyRegister, 1 to onOther and 2 to onAccountLogin, so
     * reordering this array changes which callback each button raises.
     */
    private static final String[] CHOICES = {"xp_one_key_register", "xp_third_phone_login", "xp_third_account_login"};
    private final int mBg;
    private SelectLoginCallback mSelectLoginCallback;

    public SelectLoginView(Context context) {
        this(context, BaseSize.XP, XiPuUtil.selectFindRes(context, "drawable", "xp_round_bg_white"));
    }

    protected SelectLoginView(Context context, float[] size, int bg) {
        super(context, size);
        mBg = bg;
    }

    public SelectLoginView setCallback(SelectLoginCallback selectLoginCallback) {
        mSelectLoginCallback = selectLoginCallback;
        return this;
    }

    @Override
    public LinearLayout init() {
        initRootLayout(this);
        setBackgroundResource(mBg);
        addView(newTitle(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_login_or_register"))));
        for (int i = 0; i < CHOICES.length; i++) {
            // A final copy of i, because the anonymous listener can only capture final locals.
            final int which = i;
            View choice = newChoice(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", CHOICES[i])));
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setCallback are ignored, not queued.
                    if (mSelectLoginCallback == null) return;
                    if (which == 0) mSelectLoginCallback.onOneKeyRegister(v);
                    else if (which == 1) mSelectLoginCallback.onOther(v);
                    else mSelectLoginCallback.onAccountLogin(v);
                }
            });
            // These params replace any the choice view set on itself; on a 972x777 card a button
            // is 826 by 124 px with a top margin of 46 px.
            LayoutParams p = new LayoutParams((int) (mDevicesWHPercent[0] * 0.85), (int) (mDevicesWHPercent[1] * 0.16));
            p.topMargin = (int) (mDevicesWHPercent[1] * 0.06);
            addView(choice, p);
        }
        return this;
    }

    /**
     * Hook for the title; this default builds a TitleView without a cancel control, sized to the
     * card.
     */
    protected View newTitle(String title) {
        return new TitleView(mContext).setShowCancel(false).setTitle(title)
                .setLayoutWidth(mDevicesWHPercent[0]).setLayoutHeight(mDevicesWHPercent[1]).build();
    }

    /**
     * Hook for each choice; this default builds an ElevationButton whose text size is 4.5% of the
     * card width, which is 43 px on a 972-px card.
     */
    protected View newChoice(String text) {
        return new ElevationButton(mContext).setBg(XiPuUtil.selectFindRes(mContext, "drawable", "xp_bg_third_phone_login"))
                .setLayoutWidth((int) (mDevicesWHPercent[0] * 0.85)).setLayoutHeight(mDevicesWHPercent[1])
                .setTextSize((int) (mDevicesWHPercent[0] * 0.045)).setText(text).build();
    }
}
