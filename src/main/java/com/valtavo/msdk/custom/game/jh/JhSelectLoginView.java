/*
 * The default chooser at JH size on the jh mipmap card, with its own title and choices. The three
 * choices, their order, callbacks and placement come from SelectLoginView.
 */
package com.valtavo.msdk.custom.game.jh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * jh style's login chooser: the default one's choices with jh's title and buttons.
 */
public class JhSelectLoginView extends SelectLoginView {
    public JhSelectLoginView(Context context) {
        super(context, BaseSize.JH, XiPuUtil.selectFindRes(context, "mipmap", "xp_jh_big_bg"));
    }

    @Override
    protected View newTitle(String title) {
        // The title text is ignored; jh shows a fixed title image by name, with neither a cancel
        // nor a service label.
        return new JhTitleView(mContext).setTitleImg("xp_jh_select_login_title").setShowCancel(false)
                .setIsShowService(false).build();
    }

    @Override
    protected View newChoice(String text) {
        // No layout params are set here, because SelectLoginView sizes and spaces each choice;
        // text is 3.46% of the card width, which is 33 px on a 972-px card.
        TextView choice = new TextView(mContext);
        choice.setText(text);
        choice.setGravity(Gravity.CENTER);
        choice.setTextColor(Color.WHITE);
        choice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.0346));
        choice.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_text_btn_bg"));
        return choice;
    }
}
