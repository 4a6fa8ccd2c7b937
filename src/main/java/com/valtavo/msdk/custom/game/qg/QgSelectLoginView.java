/*
 * The default chooser at QG_BH size on the qg mipmap card, with a QgTitleView and QgButView
 * choices. On a 972-px card, 874 tall, the title is 104 high and each choice is 826 by 139.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * qg style's login chooser: the default one's choices with qg's title and buttons.
 */
public class QgSelectLoginView extends SelectLoginView {
    public QgSelectLoginView(Context context) {
        super(context, BaseSize.QG_BH, XiPuUtil.selectFindRes(context, "mipmap", "xp_qg_bg_bh"));
    }

    @Override
    protected View newTitle(String title) {
        // Unlike jh, the title text is shown; the height must be set here, since QgTitleView has
        // no default height.
        return new QgTitleView(mContext).setTitle(title).setHeight((int) (mDevicesWHPercent[1] * 0.12))
                .setShowCancel(false).setShowService(false).build();
    }

    @Override
    protected View newChoice(String text) {
        return new QgButView(mContext).setText(text).setTextColor(Color.WHITE)
                .setBg(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_qg_bg_agree"))
                .setWidth((int) (mDevicesWHPercent[0] * 0.85)).setHeight((int) (mDevicesWHPercent[1] * 0.16))
                .setIsOpenStroke(false).build();
    }
}
