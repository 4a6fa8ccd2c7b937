/*
 * The mr phone login, with the right-hand send control and hidden send button, placed on the qg
 * phone card.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;

import com.valtavo.msdk.custom.game.mr.MrPhoneLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * qg style's phone login: the mr one on the qg card.
 */
public class QgPhoneLoginView extends MrPhoneLoginView {
    public QgPhoneLoginView(Context context) {
        super(context, XiPuUtil.selectFindRes(context, "drawable", "xp_qg_phone_bg"));
    }
}
