/*
 * Builds the phone-number login form as a vertical layout: a title bar, a phone field, a code
 * field with a send-code button, a terms row with a checkbox and two document links, a confirm
 * button and, outside phone-only mode, an account-login link. init creates every child view once.
 * resetView later clears the inputs, prefills the phone again and recomputes the cancel button
 * without rebuilding anything. Every user action is passed to the one PhoneLoginCallback given
 * through setCallback. The view checks input only before sending a code. All sizes are fractions
 * of mDevicesWHPercent[0], so the form scales with that width.
 */
package com.valtavo.msdk.custom.game.jh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.valtavo.msdk.custom.game.callback.PhoneLoginCallback;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.check.SOCheckUtil;
import com.valtavo.startobj.util.toast.SOToastUtil;

import java.util.List;

/**
 * @Description: 简化R-手机登录
 */
public class JhPhoneLoginView extends BaseLinearLayout {
	private TextView mSendCode;
	private JhEditView mPhoneEdit, mAuthCodeEdit;
	private ImageView mChooseRuleImg;
	private JhTitleView mJhTitleView;

	/**
	 * Read at click time by every listener, so setCallback works whether it is called before or
	 * after init. While it is null, taps do nothing.
	 */
	private PhoneLoginCallback mPhoneLoginCallback;

	public JhPhoneLoginView(Context context) {
		super(context, BaseSize.JH);
	}

	public JhPhoneLoginView(Context context, AttributeSet attrs) {
		super(context, attrs, BaseSize.JH);
	}

	public JhPhoneLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, BaseSize.JH);
	}

	/**
	 * Copied from the app config in init only. resetView reuses this value and does not read the
	 * config again.
	 */
	private boolean mOnlyShowPhoneLogin = false;
	private boolean isShowCancel = false;

	@Override
	public LinearLayout init() {
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_big_bg"));
		setOrientation(LinearLayout.VERTICAL);
		if (null != ParamUtil.getXpAppConfigModel()) {
			mOnlyShowPhoneLogin = ParamUtil.getXpAppConfigModel().isOnlyShowPhoneLogin();
		}

		// A RelativeLayout.LayoutParams with CENTER_IN_PARENT centres the form only when its
		// parent is a RelativeLayout.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mDevicesWHPercent[0], mDevicesWHPercent[1]);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(rlp);

		int w = mDevicesWHPercent[0];

		// The cancel button is hidden only in phone-only mode when no saved user exists. Outside
		// that mode it is always shown.
		isShowCancel = false;
		if (mOnlyShowPhoneLogin) {
			if (null != ParamUtil.getUserModelList() && ParamUtil.getUserModelList().size() > 0) {
				isShowCancel = true;
			}
		} else {
			isShowCancel = true;
		}

		//标题布局
		mJhTitleView = new JhTitleView(mContext)
				.setShowCancel(isShowCancel)
				.setTitleImg("xp_jh_phone_login_title_bg")
				.setCallback(new TitleCallback() {
					@Override public void onCancel() {
						if (null != mPhoneLoginCallback) {
							mPhoneLoginCallback.onCancel();
						}
					}
				}).setXiPuTitleClickCallBack(new XiPuTitleClickCallBack() {
					@Override public void onClick(View v) {
						// onDev is raised only on clicks where XiPuUtil.setDEVELOPER_COUNT()
						// returns true. The callback must also be set.
						if (XiPuUtil.setDEVELOPER_COUNT()) {
							if (null != mPhoneLoginCallback) {
								mPhoneLoginCallback.onDev();
							}
						}
					}
				});
		addView(mJhTitleView.build());

		// Shared width of every input row and button. For example, a width of 1000 px gives 680
		// px.
		int contentW = (int) (mDevicesWHPercent[0] * 0.68);
		//输入手机号
		mPhoneEdit = (JhEditView) new JhEditView(mContext)
				.setLeftIconWidth((int) (mDevicesWHPercent[0] * 0.106))
				.setBg(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_text_bg"))
				.setLeftIcon(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_phone_bg"))
				.setHint(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_hint_phone")))
				.setIsShowClear(true)
				.build();
		LinearLayout.LayoutParams lp = new LayoutParams(contentW, (int) (mDevicesWHPercent[0] * 0.086));
		lp.topMargin = (int) (mDevicesWHPercent[0] * 0.026);
		addView(mPhoneEdit, lp);

		//设置显示上一个登录的账号
		List<UserModel> list = ParamUtil.getUserModelList();
		// Walks backward, so the last saved entry with an empty password prefills the phone field.
		// The cursor is placed after the text. A null list prefills nothing.
		for (int i = null == list ? -1 : list.size() - 1; i >= 0; i--) {
			UserModel userModel = list.get(i);
			if (TextUtils.isEmpty(userModel.getPassword())) {
				mPhoneEdit.setEditText(userModel.getUsername());
				mPhoneEdit.getEditView().setSelection(mPhoneEdit.getEditText().length());
				break;
			}
		}

		//输入验证码行布局
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_text_bg"));
		lp = new LayoutParams(contentW, (int) (mDevicesWHPercent[0] * 0.086));
		lp.topMargin = (int) (mDevicesWHPercent[0] * 0.02);
		addView(linearLayout, lp);

		//输入验证码
		mAuthCodeEdit = (JhEditView) new JhEditView(mContext)
				.setLeftIconWidth((int) (mDevicesWHPercent[0] * 0.106))
				.setHint(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_hint_code")))
				.setLeftIcon(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_phone_code_bg"))
				.setIsShowClear(false)
				.build();
		// Zero width with weight 1 gives the code field whatever the row has left after the send
		// button's fixed width plus margin: 22.8% + 2.3% of the width.
		lp = new LayoutParams(0, (int) (mDevicesWHPercent[0] * 0.086));
		lp.weight = 1;
		linearLayout.addView(mAuthCodeEdit, lp);

		//发送验证码按钮
		mSendCode = new TextView(mContext);
		mSendCode.setIncludeFontPadding(false);
		mSendCode.setGravity(Gravity.CENTER);
		mSendCode.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_send_verify_code")));
		mSendCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
		mSendCode.setTextColor(Color.parseColor("#000000"));
		lp = new LayoutParams((int) (mDevicesWHPercent[0] * 0.228), (int) (mDevicesWHPercent[0] * 0.086));
		lp.leftMargin = (int) (mDevicesWHPercent[0] * 0.023);
		linearLayout.addView(mSendCode, lp);
		// Checks run in order: an empty phone shows one toast, a badly formatted number shows
		// another, and only a valid number reaches onSendCode. The button's text and state are not
		// changed here.
		mSendCode.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (TextUtils.isEmpty(mPhoneEdit.getEditText())) {
					SOToastUtil.showShort(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_tip_phone_empty")));
					return;
				}

				if (!SOCheckUtil.isMobileNO(mPhoneEdit.getEditText())) {
					SOToastUtil.showShort(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_tip_phone_invalid")));
					return;
				}

				if (null != mPhoneLoginCallback) {
					mPhoneLoginCallback.onSendCode(mPhoneEdit.getEditText());
				}
			}
		});

		//用户条款协议行布局
		linearLayout = new LinearLayout(mContext);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		lp = new LayoutParams(contentW, LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (mDevicesWHPercent[0] * 0.02);
		addView(linearLayout, lp);

		//用户条款协议按钮
		mChooseRuleImg = new ImageView(mContext);
		mChooseRuleImg.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "drawable", "xp_selector_jh_rule"));
		lp = new LayoutParams((int) (mDevicesWHPercent[0] * 0.05), (int) (mDevicesWHPercent[0] * 0.05));
		lp.rightMargin = (int) (mDevicesWHPercent[0] * 0.01);
		lp.bottomMargin = (int) (mDevicesWHPercent[0] * 0.006);
		linearLayout.addView(mChooseRuleImg, lp);
		// The selector drawable draws the checked state from isSelected. This selected flag is the
		// agreement value later passed to onConfirm.
		mChooseRuleImg.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				mChooseRuleImg.setSelected(!v.isSelected());
			}
		});

		//用户条款protocol1
		TextView protocol1 = new TextView(mContext);
		protocol1.setIncludeFontPadding(false);
		protocol1.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_protocol1")) + " ");
		protocol1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
		protocol1.setTextColor(Color.parseColor("#000000"));
		linearLayout.addView(protocol1);
		// Tapping the leading label toggles the same checkbox, so the label acts as part of it.
		protocol1.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				mChooseRuleImg.setSelected(!mChooseRuleImg.isSelected());
			}
		});

		//用户条款protocol2
		TextView protocol2 = new TextView(mContext);
		protocol2.setIncludeFontPadding(false);
		protocol2.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_protocol2")));
		protocol2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
		protocol2.setTextColor(Color.parseColor("#3b6a80"));
		linearLayout.addView(protocol2);
		protocol2.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Nothing happens unless both the config model and the callback exist. The
				// callback receives the link's display name and the config's agreement value.
				if (null != ParamUtil.getConfigModel()) {
					if (null != mPhoneLoginCallback) {
						mPhoneLoginCallback.onShowRule(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_protocol2")),
								ParamUtil.getConfigModel().getAgreement());
					}
				}
			}
		});

		TextView protocol3 = new TextView(mContext);
		protocol3.setIncludeFontPadding(false);
		protocol3.setText(" " + mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_rule_and")) + " ");
		protocol3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
		protocol3.setTextColor(Color.parseColor("#000000"));
		linearLayout.addView(protocol3);

		TextView protocol4 = new TextView(mContext);
		protocol4.setIncludeFontPadding(false);
		protocol4.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_policy")));
		protocol4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.032));
		protocol4.setTextColor(Color.parseColor("#3b6a80"));
		linearLayout.addView(protocol4);
		protocol4.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Same as the agreement link, but it passes the policy value from the config.
				if (null != ParamUtil.getConfigModel()) {
					if (null != mPhoneLoginCallback) {
						mPhoneLoginCallback.onShowRule(mContext.getString(XiPuUtil.selectFindRes(mContext, "string", "xp_policy")),
								ParamUtil.getConfigModel().getPolicy());
					}
				}
			}
		});

		TextView login = new TextView(mContext);
		login.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mDevicesWHPercent[0] * 0.0346));
		login.setGravity(Gravity.CENTER);
		login.setTextColor(Color.WHITE);
		login.setBackgroundResource(XiPuUtil.selectFindRes(mContext, "mipmap", "xp_jh_text_btn_bg"));
		// The isMdTap flag picks the button label. When the app config is null, the phone
		// register-or-login label is used.
		login.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string",
				null != ParamUtil.getXpAppConfigModel() && ParamUtil.getXpAppConfigModel().isMdTap() ? "xp_acc_login_bottom_but" : "xp_phone_register_or_login")));
		lp = new LayoutParams(contentW, (int) (mDevicesWHPercent[0] * 0.08));
		lp.topMargin = (int) (mDevicesWHPercent[0] * 0.02);
		addView(login, lp);
		login.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (null != mPhoneLoginCallback) {
					// Raw field texts and the checkbox state are passed without checks. Empty
					// fields or an unchecked agreement must be handled by the callback.
					mPhoneLoginCallback.onConfirm(v, mPhoneEdit.getEditText(), mAuthCodeEdit.getEditText(), mChooseRuleImg.isSelected());
				}
			}
		});

		// The account-login link exists only outside phone-only mode. Its vertical padding of
		// 3.33% of the width enlarges the tap area.
		if (!mOnlyShowPhoneLogin) {
			//账号登录按钮
			TextView accountLogin = new TextView(mContext);
			int pad = (int) (w * 0.0333);
			accountLogin.setPadding(0, pad, 0, pad);
			accountLogin.setIncludeFontPadding(false);
			accountLogin.setText(mContext.getString(XiPuUtil.selectFindRes(mContext, "string",
					null != ParamUtil.getXpAppConfigModel() && ParamUtil.getXpAppConfigModel().isMdTap() ? "xp_acc_login_bottom_but" : "xp_login")));
			accountLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (w * 0.0346));
			accountLogin.setTextColor(Color.BLACK);
			accountLogin.setGravity(Gravity.CENTER_HORIZONTAL);
			addView(accountLogin, new LinearLayout.LayoutParams(contentW, LayoutParams.MATCH_PARENT));
			accountLogin.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					if (null != mPhoneLoginCallback) {
						mPhoneLoginCallback.onAccountLogin();
					}
				}
			});
		}
		return this;
	}

	/**
	 * Like the other getters, this returns null until init has run.
	 */
	public JhEditView getPhoneEdit() {
		return mPhoneEdit;
	}

	public JhEditView getAuthCodeEdit() {
		return mAuthCodeEdit;
	}

	public TextView getSendCode() {
		return mSendCode;
	}

	/**
	 * Returns this so that it can be chained after construction.
	 */
	public JhPhoneLoginView setCallback(PhoneLoginCallback phoneLoginCallback) {
		mPhoneLoginCallback = phoneLoginCallback;
		return this;
	}

	/**
	 * Brings the built form back to its first-shown state. It clears the code and phone, unticks
	 * the terms, prefills the phone from the newest saved user without a password, and sets the
	 * cancel button's visibility.
	 */
	public void resetView() {
		// Reset first so that, in phone-only mode with no saved users, the flag ends false and the
		// cancel button is hidden.
		isShowCancel = false;
		//清除验证码
		if (null != mAuthCodeEdit) {
			mAuthCodeEdit.setEditText("");
		}

		//清除手机号
		if (null != mPhoneEdit) {
			mPhoneEdit.setEditText("");
		}

		//取消条款
		if (null != mChooseRuleImg) {
			mChooseRuleImg.setSelected(false);
		}

		List<UserModel> list = ParamUtil.getUserModelList();
		for (int i = null == list ? -1 : list.size() - 1; i >= 0; i--) {
			UserModel userModel = list.get(i);
			if (TextUtils.isEmpty(userModel.getPassword())) {
				mPhoneEdit.setEditText(userModel.getUsername());
				mPhoneEdit.getEditView().setSelection(mPhoneEdit.getEditText().length());
				break;
			}
		}

		//设置是否显示取消键
		if (mOnlyShowPhoneLogin) {
			if (null != ParamUtil.getUserModelList() && ParamUtil.getUserModelList().size() > 0) {
				isShowCancel = true;
			}
		} else {
			isShowCancel = true;
		}

		// The title was built with the flag from init, so a change is applied here by setting the
		// cancel view's visibility directly.
		if (null != mJhTitleView && null != mJhTitleView.getCancel()) {
			mJhTitleView.getCancel().setVisibility(isShowCancel ? VISIBLE : GONE);
		}
	}
}
