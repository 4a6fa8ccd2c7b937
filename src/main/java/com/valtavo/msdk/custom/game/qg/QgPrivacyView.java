/*
 * Builds a policy-agreement panel with a title bar, a web view showing a policy page, and a row of
 * disagree and agree buttons whose clicks go to a PrivacyPolicyCallback. When init runs it reads
 * the title and page address from SPUtil under "xp_policy_title" and "xp_policy_url", defaulting
 * each to an empty string. The title bar's back control stays hidden while the web view is on that
 * starting address and appears once the web view navigates away. Pressing back steps through the
 * web view's history. A web view handed in through setWebView before init is reused instead of
 * creating a new one.
 */
package com.valtavo.msdk.custom.game.qg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valtavo.msdk.callback.XiPuWebCurrentUrlCallback;
import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.ButCallback;
import com.valtavo.msdk.custom.game.callback.PrivacyPolicyCallback;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.XiPuUtil;

public class QgPrivacyView extends BaseLinearLayout {
    /**
     * Both are loaded in init; mUrl is also the address the current-URL listener compares against
     * to decide whether back is shown.
     */
    private String mTitle, mUrl;
    private QgTitleView mQgTitleView;
    private BaseWebView mWebView;
    private PrivacyPolicyCallback mQgPrivacyPolicyCallback;

    /**
     * Forwards the disagree button's click. The callback field is read at click time, so
     * setCallback may come after init, and a click with no callback set does nothing.
     */
    private ButCallback cancelButCallback = new ButCallback() {
        @Override
        public void onClick(View view) {
            if (mQgPrivacyPolicyCallback != null) mQgPrivacyPolicyCallback.onCancel(view);
        }
    };

    /**
     * Same pattern for the agree button, forwarding to onConfirm.
     */
    private ButCallback confirmButCallback = new ButCallback() {
        @Override
        public void onClick(View view) {
            if (mQgPrivacyPolicyCallback != null) mQgPrivacyPolicyCallback.onConfirm(view);
        }
    };

    public QgPrivacyView(Context context) {
        super(context, BaseSize.QG_BH);
    }

    public QgPrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs, BaseSize.QG_BH);
    }

    public QgPrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, BaseSize.QG_BH);
    }

    @Override
    public LinearLayout init() {
        mTitle = (String) SPUtil.getInstance().get("xp_policy_title", "");
        mUrl = (String) SPUtil.getInstance().get("xp_policy_url", "");
        initRootLayout(this);
        setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_qg_bg_bh"));
        mQgTitleView = (QgTitleView) new QgTitleView(mContext).setTitle(mTitle)
                .setHeight((int) (mDevicesWHPercent[1] * 0.0688))
                .setShowService(false)
                .setTitleCallback(new TitleCallback() {
                    @Override
                    public void onCancel() {
                        // Goes back only when there is history. After the step, if no earlier page
                        // remains, the back control is hidden because the starting page is showing
                        // again.
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                            if (!mWebView.canGoBack()) {
                                if (mQgTitleView.getCancelLayout() != null)
                                    mQgTitleView.getCancelLayout().setVisibility(GONE);
                            }
                        }
                    }
                }).build();
        // Hidden at start because the web view begins on the policy page with no history to go
        // back to.
        mQgTitleView.getCancelLayout().setVisibility(GONE);
        addView(mQgTitleView);
        // Keeps a web view supplied by setWebView; otherwise it creates one.
        if (mWebView == null) mWebView = new BaseWebView(mContext);
        // Width is 0.7 of the width entry. Zero height plus weight 1 lets the web view take
        // whatever height the title bar and button row leave, so it shrinks on short screens.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                (int) (mDevicesWHPercent[0] * 0.7), 0);
        p.weight = 1;
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setTextColor("#AD7145");
        mWebView.setLinkTextColor("#e9b344");
        p.setMargins(0, (int) (mDevicesWHPercent[1] * 0.0468), 0,
                (int) (mDevicesWHPercent[1] * 0.0468));
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.initDefaultUrl(mUrl);
        mWebView.loadUrl(mUrl);
        mWebView.addWebCurrentUrlListener(new XiPuWebCurrentUrlCallback() {
            @Override
            public void onCurrentUrl(String url) {
                // Shows back on any address other than the starting one and hides it on return, so
                // the control stays in step even when the user navigates by following links.
                if (mQgTitleView != null && mQgTitleView.getCancelLayout() != null)
                    if (url.equals(mUrl))
                        mQgTitleView.getCancelLayout().setVisibility(GONE);
                    else
                        mQgTitleView.getCancelLayout().setVisibility(VISIBLE);
            }
        });
        addView(mWebView, p);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // With a width entry of 1000 the button row is 680 wide; its height is 0.107 of the height
        // entry, and a bottom margin of 0.179 of that entry lifts it.
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                (int) (mDevicesWHPercent[0] * 0.68), (int) (mDevicesWHPercent[1] * 0.107));
        pp.bottomMargin = (int) (mDevicesWHPercent[1] * 0.179);
        addView(layout, pp);
        LayoutParams p1 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        p1.weight = 1;
        QgButView cancelBut = new QgButView(mContext);
        cancelBut.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_rule_no_agree")))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBg(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_qg_bg_no_agree"))
                .setWidth((int) (mDevicesWHPercent[0] * 0.334))
                .setHeight((int) (mDevicesWHPercent[1] * 0.107))
                .setIsOpenStroke(false)
                .setButCallback(cancelButCallback).build();
        // Both buttons have zero width and weight 1, so they split the row after the confirm
        // button's left margin: 680 minus 27 leaves 653, about 326 each.
        LayoutParams p2 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        p2.weight = 1;
        p2.leftMargin = (int) (mDevicesWHPercent[0] * 0.0277);
        QgButView confirmBut = new QgButView(mContext);
        confirmBut.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_rule_agree")))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBg(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_qg_bg_agree"))
                .setWidth((int) (mDevicesWHPercent[0] * 0.334))
                .setHeight((int) (mDevicesWHPercent[1] * 0.107))
                .setIsOpenStroke(false)
                .setButCallback(confirmButCallback).build();
        layout.addView(cancelBut, p1);
        layout.addView(confirmBut, p2);
        return this;
    }

    public QgPrivacyView setCallback(PrivacyPolicyCallback qgPrivacyPolicyCallback) {
        this.mQgPrivacyPolicyCallback = qgPrivacyPolicyCallback;
        return this;
    }

    /**
     * The web view shown is whichever one this field holds when init runs.
     */
    public QgPrivacyView setWebView(BaseWebView webView) {
        this.mWebView = webView;
        return this;
    }
}
