/*
 * Shows the privacy policy inside a caller-supplied web view, placed between a title bar and a
 * refuse/agree button row. The title and URL come from SPUtil. The title's cancel button works as
 * back navigation inside the web view and is visible only away from the starting URL. The two
 * buttons only report to the PrivacyPolicyCallback. setWebView must be called before init, because
 * init uses mWebView directly.
 */
package com.valtavo.msdk.custom.game.jh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.XiPuWebCurrentUrlCallback;
import com.valtavo.msdk.custom.game.BaseLinearLayout;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.PrivacyPolicyCallback;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * @Description: 简化R-隐私政策
 */
public class JhPrivacyPolicyView extends BaseLinearLayout {
	/**
	 * Built in init and read by the web view listener and the cancel callback.
	 */
	private JhTitleView mTitleView;
	private String mTitle;
	private String mUrl;
	private PrivacyPolicyCallback mPrivacyPolicyCallback;
	private BaseWebView mWebView;

	public JhPrivacyPolicyView(Context context) {
		super(context, BaseSize.JH);
	}

	public JhPrivacyPolicyView(Context context, AttributeSet attrs) {
		super(context, attrs, BaseSize.JH);
	}

	public JhPrivacyPolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, BaseSize.JH);
	}

	private TextView mNo, mYes;

	@Override
	public LinearLayout init() {
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_big_bg"));
		setOrientation(LinearLayout.VERTICAL);

		// Both values default to an empty string when nothing is stored under the key.
		mTitle = (String) SPUtil.getInstance().get("xp_policy_title", "");
		mUrl = (String) SPUtil.getInstance().get("xp_policy_url", "");

		initRootLayout(this);

		//标题布局
		mTitleView = new JhTitleView(mContext)
				.setWidth((int) (mDevicesWHPercent[0] * 0.34))
				.setTitleImg("xp_jh_privacy_title")
				.setIsShowService(false)
				.setShowCancel(true)
				.setCallback(new TitleCallback() {
					// Cancel goes back one page in the web view. Once there is no earlier page it
					// hides itself. When the web view cannot go back, the tap does nothing.
					@Override public void onCancel() {
						if (null != mWebView && mWebView.canGoBack()) {
							mWebView.goBack();
							if (!mWebView.canGoBack() && null != mTitleView.getCancel()) {
								mTitleView.getCancel().setVisibility(INVISIBLE);
							}
						}
					}
				});
		addView(mTitleView.build());
		// Hidden at first because the page starts at the policy URL. INVISIBLE instead of GONE
		// keeps the title layout the same when the button appears.
		if (null != mTitleView.getCancel()) {
			mTitleView.getCancel().setVisibility(INVISIBLE);
		}

		// The web view box is 72% by 35.333% of the width. For example, a width of 1000 px gives
		// 720 by 353 px.
		LayoutParams lp = new LayoutParams((int) (mDevicesWHPercent[0] * 0.72), (int) (mDevicesWHPercent[0] * 0.35333));
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		lp.setMargins((int) (mDevicesWHPercent[0] * 0.0333), 0, (int) (mDevicesWHPercent[0] * 0.0333), 0);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.initDefaultUrl(mUrl);
		mWebView.loadUrl(mUrl);
		// Called with each current URL. Only an exact match with the stored policy URL hides
		// cancel; any other page shows it.
		mWebView.addWebCurrentUrlListener(new XiPuWebCurrentUrlCallback() {
			@Override public void onCurrentUrl(String url) {
				if (null != mTitleView && null != mTitleView.getCancel()) {

					if (url.equals(mUrl)) {
						mTitleView.getCancel().setVisibility(INVISIBLE);
					} else {
						mTitleView.getCancel().setVisibility(VISIBLE);
					}

				}
			}
		});
		addView(mWebView, lp);

		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Both buttons have weight 1 inside a row that is 69.33% of the width, with a left margin
		// before the agree button. At 1000 px, that is 693 px minus a 77 px margin, leaving about
		// 308 px per button.
		lp = new LayoutParams((int) (mDevicesWHPercent[0] * 0.6933), (int) (mDevicesWHPercent[0] * 0.08));
		lp.topMargin = (int) (mDevicesWHPercent[0] * 0.0533);
		addView(linearLayout, lp);

		mNo = new TextView(mContext);
		mNo.setPadding(0, 0, 0, 0);
		mNo.setIncludeFontPadding(false);
		mNo.setGravity(Gravity.CENTER);
		// Refusing passes the tapped view to the callback. Nothing happens while no callback is
		// set.
		mNo.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (null != mPrivacyPolicyCallback) {
					mPrivacyPolicyCallback.onCancel(v);
				}
			}
		});
		mNo.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_rule_no_agree")));
		mNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.0346));
		mNo.setTextColor(Color.parseColor("#FFFFFF"));
		mNo.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_refuse_btn_bg"));
		lp = new LayoutParams(0, (int) (mDevicesWHPercent[0] * 0.08));
		lp.weight = 1.0f;
		linearLayout.addView(mNo, lp);

		mYes = new TextView(mContext);
		mYes.setPadding(0, 0, 0, 0);
		mYes.setIncludeFontPadding(false);
		mYes.setGravity(Gravity.CENTER);
		mYes.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_rule_agree")));
		mYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.0346));
		mYes.setTextColor(Color.parseColor("#FFFFFF"));
		mYes.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_text_btn_bg"));
		lp = new LayoutParams(0, (int) (mDevicesWHPercent[0] * 0.08));
		lp.weight = 1.0f;
		lp.leftMargin = (int) (mDevicesWHPercent[0] * 0.0778);
		// Agreeing is reported the same way, through onConfirm.
		mYes.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (null != mPrivacyPolicyCallback) {
					mPrivacyPolicyCallback.onConfirm(v);
				}
			}
		});
		linearLayout.addView(mYes, lp);

		return this;
	}

	/**
	 * Returns this for chaining. Listeners read the field at click time, so it can be set before
	 * or after init.
	 */
	public JhPrivacyPolicyView setCallback(PrivacyPolicyCallback privacyPolicyCallback) {
		mPrivacyPolicyCallback = privacyPolicyCallback;
		return this;
	}

	/**
	 * Must be called before init, which sets up and adds this web view.
	 */
	public JhPrivacyPolicyView setWebView(BaseWebView webView) {
		mWebView = webView;
		return this;
	}
}
