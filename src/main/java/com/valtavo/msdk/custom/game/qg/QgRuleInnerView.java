/*
 * Builds a rule-page panel with a title bar whose cancel control is always visible, above a
 * fixed-size web view that loads one address. The title and address come from setTitle and setUrl,
 * which must be called before init because init reads them once. Cancel is forwarded to a
 * RuleViewCallback looked up at click time, so with no callback set it does nothing.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.RuleViewCallback;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.util.XiPuUtil;

public class QgRuleInnerView extends BaseLinearLayout {
    private String mTitle, mUrl;
    private QgTitleView mQgTitleView;
    private BaseWebView mWebView;
    private RuleViewCallback mRuleViewCallback;

    /**
     * Read by init for the title bar; calling it after init does not change what is shown.
     */
    public QgRuleInnerView setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public QgRuleInnerView setUrl(String url) {
        this.mUrl = url;
        return this;
    }


    public QgRuleInnerView(Context context) {
        super(context, BaseSize.QG_BH);
    }

    public QgRuleInnerView(Context context, AttributeSet attrs) {
        super(context, attrs, BaseSize.QG_BH);
    }

    public QgRuleInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, BaseSize.QG_BH);
    }

    @Override
    public LinearLayout init() {
        initRootLayout(this);
        setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_qg_bg_bh"));
        mQgTitleView = (QgTitleView) new QgTitleView(mContext).setTitle(mTitle)
                .setHeight((int) (mDevicesWHPercent[1] * 0.0688))
                .setShowCancel(true)
                .setShowService(false)
                .setTitleCallback(new TitleCallback() {
                    @Override
                    public void onCancel() {
                        if (mRuleViewCallback != null) mRuleViewCallback.onCancel();
                    }
                }).build();
        addView(mQgTitleView);
        // A fresh web view is created on every init; no earlier instance is reused.
        mWebView = new BaseWebView(mContext);
        // Fixed size: with entries of 1000 and 500 this gives 700 by 254 pixels. The top margin is
        // 0.0468 of the width entry, which is 46 at 1000.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                (int) (mDevicesWHPercent[0] * 0.7), (int) (mDevicesWHPercent[1] * 0.509));
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setTextColor("#AD7145");
        p.setMargins(0,(int) (mDevicesWHPercent[0] * 0.0468),0,0);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.initDefaultUrl(mUrl);
        mWebView.loadUrl(mUrl);
        addView(mWebView, p);
        return this;
    }

    public QgRuleInnerView setCallback(RuleViewCallback ruleViewCallback) {
        this.mRuleViewCallback = ruleViewCallback;
        return this;
    }
}
