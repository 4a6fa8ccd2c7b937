/*
 * The default phone login, whose background is set to the cq card drawable after the inherited
 * layout is built.
 */
package com.valtavo.msdk.custom.game.cq;

import android.content.Context;

import com.valtavo.msdk.custom.game.def.PhoneLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * cq style's phone login: the default one on the cq card.
 */
public class CqPhoneLoginView extends PhoneLoginView {
    public CqPhoneLoginView(Context context) {
        super(context, XiPuUtil.selectFindRes(context, "drawable", "xp_cq_bg"));
    }
}
