/*
 * The default chooser built at CQ size, 0.9 by 0.78, on the cq card drawable; the title and choice
 * views are inherited unchanged.
 */
package com.valtavo.msdk.custom.game.cq;

import android.content.Context;

import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * cq style's login chooser: the default one at cq's size and on its card.
 */
public class CqSelectLoginView extends SelectLoginView {
    public CqSelectLoginView(Context context) {
        super(context, BaseSize.CQ, XiPuUtil.selectFindRes(context, "drawable", "xp_cq_bg"));
    }
}
