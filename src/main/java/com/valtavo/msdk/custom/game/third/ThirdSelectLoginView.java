/*
 * Builds a login-choice card with a top strip, a title, phone and account login buttons, and a
 * ThirdAnotherLoginView row for QQ, WeChat and TapTap. Every choice is reported to one
 * SelectLoginCallback set by setCallback. Clicks read that field when they happen, so it can be
 * set after init, and with no callback set a click does nothing. The card's own params are
 * RelativeLayout params centred in the parent, so the centring rule takes effect only inside a
 * RelativeLayout.
 */
package com.valtavo.msdk.custom.game.third;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.SelectLoginCallback;
import com.valtavo.msdk.custom.view.ElevationButton;
import com.valtavo.msdk.custom.view.TitleView;
import com.valtavo.msdk.util.XiPuUtil;

public class ThirdSelectLoginView extends BaseLinearLayout {
    private SelectLoginCallback mSelectLoginViewCallback;

    public ThirdSelectLoginView(Context context) {
        super(context, BaseSize.XP);
    }

    public ThirdSelectLoginView(Context context, AttributeSet attrs) {
        super(context, attrs, BaseSize.XP);
    }

    public ThirdSelectLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, BaseSize.XP);
    }

    @Override
    public LinearLayout init() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(XiPuUtil.selectFindRes(mContext, "drawable", "xp_round_bg_white"));
        setOrientation(LinearLayout.VERTICAL);
        // The card takes the width and height entries directly as its size.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                mDevicesWHPercent[0], mDevicesWHPercent[1]);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(p);

        // Decorative strip across the top, 0.04 of the height entry tall, which is 20 pixels when
        // that entry is 500.
        View view = new View(mContext);
        view.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "drawable", "xp_bg_login_top_view"));
        addView(view, new LayoutParams(mDevicesWHPercent[0],
                (int) (mDevicesWHPercent[1] * 0.04)));

        TitleView titleView = new TitleView(mContext);
        addView(titleView.setShowCancel(false)
                .setTitle(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_login_or_register")))
                .setLayoutWidth(mDevicesWHPercent[0])
                .setLayoutHeight(mDevicesWHPercent[1]).build());

        ElevationButton phoneLoginBtn = new ElevationButton(mContext);
        phoneLoginBtn.setBg(XiPuUtil.selectFindRes(mContext, "drawable", "xp_bg_third_phone_login"))
                .setLayoutWidth((int) (mDevicesWHPercent[0] * 0.85)).setLayoutHeight(mDevicesWHPercent[1])
                .setTextSize((int) (mDevicesWHPercent[0] * 0.045))
                .setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_third_phone_login"))).build();
        // Each login button is 0.18 of the height entry tall, 90 at 500. The first sits 50 below
        // the title and the second 15 below the first; both take their width and text size from
        // the width entry.
        LinearLayout.LayoutParams p1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (mDevicesWHPercent[1] * 0.18));
        p1.topMargin = (int) (mDevicesWHPercent[1] * 0.1);
        addView(phoneLoginBtn, p1);
        phoneLoginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectLoginViewCallback != null) mSelectLoginViewCallback.onPhoneLogin(view);
            }
        });

        ElevationButton accountLoginBtn = new ElevationButton(mContext);
        accountLoginBtn.setBg(XiPuUtil.selectFindRes(mContext, "drawable", "xp_bg_third_account_login"))
                .setLayoutWidth((int) (mDevicesWHPercent[0] * 0.85)).setLayoutHeight(mDevicesWHPercent[1])
                .setTextSize((int) (mDevicesWHPercent[0] * 0.045))
                .setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_third_account_login"))).build();
        LinearLayout.LayoutParams p4 = new LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (mDevicesWHPercent[1] * 0.18));
        p4.topMargin = (int) (mDevicesWHPercent[1] * 0.03);
        addView(accountLoginBtn, p4);
        accountLoginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectLoginViewCallback != null) mSelectLoginViewCallback.onAccountLogin(view);
            }
        });

        ThirdAnotherLoginView anotherLoginView = new ThirdAnotherLoginView(mContext);
        // The margin is passed through setTopMargin because the row builds its own layout params
        // in init and applies the margin there.
        addView(anotherLoginView.setTopMargin((int) (mDevicesWHPercent[1] * 0.03))
                .setCallback(new SelectLoginCallback() {
            // Only the QQ, WeChat and TapTap methods forward; the row's click handlers call only
            // those three, so the empty methods are never reached from it.
            @Override
            public void onQQLogin(View view) {
                if (mSelectLoginViewCallback != null) mSelectLoginViewCallback.onQQLogin(view);
            }

            @Override
            public void onWxLogin(View view) {
                if (mSelectLoginViewCallback != null) mSelectLoginViewCallback.onWxLogin(view);
            }

            @Override
            public void onTapLogin(View view) {
                if (mSelectLoginViewCallback != null) mSelectLoginViewCallback.onTapLogin(view);
            }

            @Override
            public void onAccountLogin(View view) {}

            @Override
            public void onOneKeyRegister(View view) {}

            @Override
            public void onOther(View view) {}

            @Override
            public void onPhoneLogin(View view) {}
        }).build());

        return this;
    }

    /**
     * Replacing the callback later redirects every button, including the third-party row, because
     * each one looks up this field per click.
     */
    public ThirdSelectLoginView setCallback(SelectLoginCallback selectLoginCallback) {
        this.mSelectLoginViewCallback = selectLoginCallback;
        return this;
    }
}
