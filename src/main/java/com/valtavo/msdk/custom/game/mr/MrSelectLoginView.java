/*
 * The default chooser built at MR size, 0.86 by 0.8, on the mr card drawable, with the inherited
 * title and choices.
 */
package com.valtavo.msdk.custom.game.mr;

import android.content.Context;

import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * mr style's login chooser: the default one at mr's size and on its card.
 */
public class MrSelectLoginView extends SelectLoginView {
    public MrSelectLoginView(Context context) {
        super(context, BaseSize.MR, XiPuUtil.selectFindRes(context, "drawable", "xp_mr_bg"));
    }
}
