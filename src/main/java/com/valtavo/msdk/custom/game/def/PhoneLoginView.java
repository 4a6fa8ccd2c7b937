/*
 * Reuses JhPhoneLoginView's layout and rules, then sets its own background. The public constructor
 * uses the white rounded card, and styles that differ only in art pass their own drawable.
 */
package com.valtavo.msdk.custom.game.def;

import android.content.Context;
import android.widget.LinearLayout;

import com.valtavo.msdk.custom.game.jh.JhPhoneLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Default style's phone login: the jh phone view's parts and rules on the default card.
 */
public class PhoneLoginView extends JhPhoneLoginView {
    private final int mBg;

    public PhoneLoginView(Context context) {
        this(context, XiPuUtil.selectFindRes(context, "drawable", "xp_round_bg_white"));
    }

    /** For the styles that differ only in art. */
    protected PhoneLoginView(Context context, int bg) {
        super(context);
        mBg = bg;
    }

    @Override
    public LinearLayout init() {
        // The parent builds first, so the background set on the next line replaces any the parent
        // set.
        super.init();
        setBackgroundResource(mBg);
        return this;
    }
}
