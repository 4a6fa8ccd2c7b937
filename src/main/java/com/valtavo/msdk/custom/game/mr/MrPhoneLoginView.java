/*
 * Builds the default phone login, then moves its send control into the code field's right-hand
 * text. That text takes the send control's label and forwards taps to it with performClick, so the
 * send control's own listener and checks still run; the original is then hidden. The label is
 * copied once at build.
 */
package com.valtavo.msdk.custom.game.mr;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.def.PhoneLoginView;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * mr style's phone login: the send control is the code field's right-hand text, with the same
 * checks as the default's send button.
 */
public class MrPhoneLoginView extends PhoneLoginView {
    public MrPhoneLoginView(Context context) {
        this(context, XiPuUtil.selectFindRes(context, "drawable", "xp_mr_bg"));
    }

    /**
     * Protected so that qg can reuse this layout with its own card.
     */
    protected MrPhoneLoginView(Context context, int bg) {
        super(context, bg);
    }

    @Override
    public LinearLayout init() {
        super.init();
        TextView send = getAuthCodeEdit().getRightText();
        send.setText(getSendCode().getText());
        send.setVisibility(VISIBLE);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSendCode().performClick();
            }
        });
        // Hidden rather than removed, because the right-hand text still calls performClick on it,
        // which runs its listener while it is hidden.
        getSendCode().setVisibility(GONE);
        return this;
    }
}
