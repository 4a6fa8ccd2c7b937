/*
 * Builds a set of three tappable icon-and-label groups for QQ, WeChat and TapTap sign-in. Gravity
 * and an optional top margin are set through setContentGravity and setTopMargin and read when init
 * runs, so they must be set first. A tap flips that group's icon between selected and unselected,
 * then reports to a SelectLoginCallback through onQQLogin, onWxLogin or onTapLogin. With no
 * callback set, a tap only changes the selected state.
 */
package com.valtavo.msdk.custom.game.third;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.SelectLoginCallback;
import com.valtavo.msdk.util.XiPuUtil;

public class ThirdAnotherLoginView extends BaseLinearLayout {
    private SelectLoginCallback mSelectLoginCallback;
    /**
     * Held as fields so each click handler can flip its own icon's selected state.
     */
    private ImageView mQqImg, mWxImg, mTapImg;

    /**
     * A top margin of -1 means none is applied, so -1 itself can never be requested as a margin.
     */
    private int mContentGravity = Gravity.CENTER_HORIZONTAL, mTopMargin = -1;


    public ThirdAnotherLoginView(Context context) {
        super(context, BaseSize.XP);
    }

    public ThirdAnotherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs, BaseSize.XP);
    }

    public ThirdAnotherLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, BaseSize.XP);
    }

    public ThirdAnotherLoginView setContentGravity(int contentGravity) {
        this.mContentGravity = contentGravity;
        return this;
    }

    public ThirdAnotherLoginView setTopMargin(int topMargin) {
        this.mTopMargin = topMargin;
        return this;
    }

    @Override
    public LinearLayout init() {
        setGravity(mContentGravity);
        // The view sizes itself to the full width entry wide and 0.204 of it tall, for example
        // 1000 by 204. These params replace any that were set on it before init.
        LinearLayout.LayoutParams p = new LayoutParams(
                mDevicesWHPercent[0], (int) (mDevicesWHPercent[0] * 0.204));
        if (mTopMargin != -1) p.topMargin = mTopMargin;
        setLayoutParams(p);

        LinearLayout qqLayout = new LinearLayout(mContext);
        qqLayout.setOrientation(LinearLayout.VERTICAL);
        qqLayout.setGravity(Gravity.CENTER_VERTICAL);
        qqLayout.setLayoutParams(new LayoutParams((int) (mDevicesWHPercent[0] * 0.12), LayoutParams.WRAP_CONTENT));

        mQqImg = new ImageView(mContext);
        mQqImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mQqImg.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_third_icon_qq_login"));
        // The icon fills the column's width and is 0.12 of the width entry tall, matching the
        // column width, so it is square: 120 by 120 when the entry is 1000.
        LayoutParams pp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (mDevicesWHPercent[0] * 0.12));
        qqLayout.addView(mQqImg, pp);
        TextView qqTv = new TextView(mContext);
        // Label size is in raw pixels at 0.03 of the height entry, so the text scales with the
        // panel rather than with the system font setting.
        qqTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[1] * 0.03));
        qqTv.setTextColor(Color.parseColor("#333333"));
        qqTv.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_third_qq_login")));
        qqTv.setGravity(Gravity.CENTER);
        LayoutParams ppp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        qqTv.setLayoutParams(ppp);
        qqLayout.addView(qqTv, ppp);
        qqLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles rather than sets, so a second tap clears the selection; the callback
                // still fires on every tap.
                mQqImg.setSelected(!mQqImg.isSelected());
                if (mSelectLoginCallback != null) mSelectLoginCallback.onQQLogin(view);
            }
        });
        addView(qqLayout);

        LinearLayout wxLayout = new LinearLayout(mContext);
        wxLayout.setOrientation(LinearLayout.VERTICAL);
        wxLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams p5 = new LayoutParams((int) (mDevicesWHPercent[0] * 0.12), LayoutParams.WRAP_CONTENT);
        // Only the middle group has side margins, 0.1 of the width entry each. With an entry of
        // 1000, the three groups and their gaps span 120*3 + 200 = 560, centred by the default
        // gravity.
        p5.rightMargin = (int) (mDevicesWHPercent[0] * 0.1);
        p5.leftMargin = (int) (mDevicesWHPercent[0] * 0.1);
        wxLayout.setLayoutParams(p5);

        mWxImg = new ImageView(mContext);
        mWxImg.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_third_icon_wx_login"));
        LayoutParams pp1 = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (mDevicesWHPercent[0] * 0.12));
        wxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mWxImg.setSelected(!mWxImg.isSelected());
                if (mSelectLoginCallback != null) mSelectLoginCallback.onWxLogin(view);
            }
        });
        wxLayout.addView(mWxImg, pp1);
        TextView wxTv = new TextView(mContext);
        wxTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[1] * 0.03));
        wxTv.setTextColor(Color.parseColor("#333333"));
        wxTv.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_third_wx_login")));
        wxTv.setGravity(Gravity.CENTER);
        wxTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wxLayout.addView(wxTv);
        addView(wxLayout);

        LinearLayout tapLayout = new LinearLayout(mContext);
        tapLayout.setOrientation(LinearLayout.VERTICAL);
        tapLayout.setGravity(Gravity.CENTER_VERTICAL);
        tapLayout.setLayoutParams(new LayoutParams((int) (mDevicesWHPercent[0] * 0.12), LayoutParams.WRAP_CONTENT));

        mTapImg = new ImageView(mContext);
        mTapImg.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_third_icon_tap_login"));
        LayoutParams pp2 = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (mDevicesWHPercent[0] * 0.12));
        // Same click pattern as the other two groups, reporting onTapLogin.
        tapLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTapImg.setSelected(!mTapImg.isSelected());
                if (mSelectLoginCallback != null) mSelectLoginCallback.onTapLogin(view);
            }
        });
        tapLayout.addView(mTapImg, pp2);
        TextView tapTv = new TextView(mContext);
        tapTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[1] * 0.03));
        tapTv.setTextColor(Color.parseColor("#333333"));
        tapTv.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_third_taptap_login")));
        tapTv.setGravity(Gravity.CENTER);
        tapTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tapLayout.addView(tapTv);
        addView(tapLayout);

        return this;
    }

    /**
     * Read at click time, so it may be set before or after init.
     */
    public ThirdAnotherLoginView setCallback(SelectLoginCallback selectLoginCallback) {
        this.mSelectLoginCallback = selectLoginCallback;
        return this;
    }
}
