/*
 * Builds a jh title bar: a RelativeLayout inside this view holds a centred title image, an
 * optional service label at the top left and a cancel label at the right. All sizes come from the
 * JH card width. The setters, including setTitleImg, must run before build; the callbacks are read
 * at tap time, so they may be set later. getCancel is null until build.
 */
package com.valtavo.msdk.custom.game.jh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.XiPuTitleClickCallBack;
import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * jh title bar: a title image (mipmap by name) centred, which reports taps to the
 * XiPuTitleClickCallBack; an optional service label on the left; a cancel control on the right
 * (getCancel()) that calls TitleCallback.onCancel.
 */
public class JhTitleView extends BaseLinearLayout {
    private String mTitleImg;
    private int mWidth;
    private boolean mShowCancel = true, mIsShowService = true;
    private TitleCallback mTitleCallback;
    private XiPuTitleClickCallBack mXiPuTitleClickCallBack;
    private TextView mCancel;

    public JhTitleView(Context context) {
        super(context, BaseSize.JH);
        // The default title width, 42% of the card width (408 px for 972); setWidth runs after the
        // constructor, so it overrides this.
        mWidth = (int) (mDevicesWHPercent[0] * 0.42);
    }

    public JhTitleView setTitleImg(String titleImg) {
        mTitleImg = titleImg;
        return this;
    }

    /** The title image's width in px. */
    public JhTitleView setWidth(int width) {
        mWidth = width;
        return this;
    }

    public JhTitleView setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        return this;
    }

    public JhTitleView setIsShowService(boolean isShowService) {
        mIsShowService = isShowService;
        return this;
    }

    public JhTitleView setCallback(TitleCallback titleCallback) {
        mTitleCallback = titleCallback;
        return this;
    }

    public JhTitleView setXiPuTitleClickCallBack(XiPuTitleClickCallBack xiPuTitleClickCallBack) {
        mXiPuTitleClickCallBack = xiPuTitleClickCallBack;
        return this;
    }

    public View getCancel() {
        return mCancel;
    }

    @Override
    public LinearLayout init() {
        // The bar height is 12% of the card width: on a 972-px card, h is 116, the bar is 874 wide
        // and the title image is 69 tall.
        int h = (int) (mDevicesWHPercent[0] * 0.12);
        RelativeLayout bar = new RelativeLayout(mContext);
        addView(bar, new LayoutParams((int) (mDevicesWHPercent[0] * 0.9), h));

        ImageView title = new ImageView(mContext);
        title.setImageResource(XiPuUtil.selectFindRes(mContext, "mipmap", mTitleImg));
        // FIT_XY stretches the image to exactly mWidth by 0.6 h, whatever its own aspect ratio.
        title.setScaleType(ImageView.ScaleType.FIT_XY);
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mXiPuTitleClickCallBack != null) mXiPuTitleClickCallBack.onClick(v);
            }
        });
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(mWidth, (int) (h * 0.6));
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, p);

        if (mIsShowService) {
            TextView service = newLabel("客服", h);
            // With no rules it sits at the bar's top left, 2h wide and h tall.
            bar.addView(service, new RelativeLayout.LayoutParams(h * 2, h));
        }

        // Always created, even when hidden, so getCancel never returns null after build; GONE is
        // safe here because the RelativeLayout rules keep the title centred.
        mCancel = newLabel("×", h);
        mCancel.setVisibility(mShowCancel ? VISIBLE : GONE);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitleCallback != null) mTitleCallback.onCancel();
            }
        });
        p = new RelativeLayout.LayoutParams(h, h);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(mCancel, p);
        return this;
    }

    private TextView newLabel(String text, int h) {
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(Color.parseColor("#3b6a80"));
        // The label text is 0.4 h, which is 46 px when h is 116.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (h * 0.4));
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
