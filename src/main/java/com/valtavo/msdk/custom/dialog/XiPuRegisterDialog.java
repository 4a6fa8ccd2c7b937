/*
 * Shows a phone-number login screen in a non-cancelable dialog, building one of five view variants
 * according to ParamUtil.getSdkUI(). The shared TimerUtils singleton is bound to the chosen
 * variant's send-code control and its phone and code fields, so one countdown serves whichever
 * variant exists. User actions come back through mPhoneLoginCallback: sending a code calls
 * NetworkUtil and starts the countdown on success, confirming runs the phone login, and cancelling
 * routes to another login dialog through DialogUtil. Showing the rules hides this dialog and shows
 * it again when the rule dialog is cancelled; the countdown is cancelled in resetView and onStop.
 */
package com.valtavo.msdk.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuDialogCallback;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.custom.game.callback.PhoneLoginCallback;
import com.valtavo.msdk.custom.game.cq.CqPhoneLoginView;
import com.valtavo.msdk.custom.game.def.PhoneLoginView;
import com.valtavo.msdk.custom.game.jh.JhPhoneLoginView;
import com.valtavo.msdk.custom.game.mr.MrPhoneLoginView;
import com.valtavo.msdk.custom.game.qg.QgPhoneLoginView;
import com.valtavo.msdk.util.DialogUtil;
import com.valtavo.msdk.util.NetworkUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.SystemUiUtils;
import com.valtavo.msdk.util.TimerUtils;
import com.valtavo.msdk.util.XiPuUtil;

public class XiPuRegisterDialog extends Dialog {
    private static final String TAG = XiPuRegisterDialog.class.getName();
    private Activity mActivity;

    private RelativeLayout mRootLayout;
    /**
     * At most one of these five view fields is non-null, the one matching getSdkUI() when initView
     * ran; before onCreate all are null.
     */
    private PhoneLoginView mPhoneLoginView;

    private CqPhoneLoginView mCqPhoneLoginView;
    private MrPhoneLoginView mMrPhoneLoginView;
    private QgPhoneLoginView mQgPhoneLoginView;
    private JhPhoneLoginView mJhPhoneLoginView;

    private XiPuDialogCallback mXiPuDialogCallback;

    public XiPuRegisterDialog(Activity activity) {
        // The theme is looked up by resource name at runtime through XiPuUtil.selectFindRes rather
        // than through a generated R constant.
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.mActivity = activity;
    }

    public XiPuRegisterDialog(Activity activity, XiPuDialogCallback xiPuDialogCallback) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.mActivity = activity;
        this.mXiPuDialogCallback = xiPuDialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.initView());
        // Back and outside taps do not close the dialog, so leaving it goes through the view
        // callback's onCancel or onAccountLogin.
        this.setCancelable(false);
        //设置dialog动画效果
        this.getWindow().setWindowAnimations(XiPuUtil.selectFindRes(this.mActivity, "style", "xp_dialog_animation"));
    }

    /**
     * The shared countdown is cancelled first, then whichever variant was built is reset; the null
     * checks are needed because only one variant exists, and none before onCreate.
     */
    public void resetView(){
        TimerUtils.getInstance().timeCancel();
        if(this.mPhoneLoginView != null){
            this.mPhoneLoginView.resetView();
        }
        if(this.mCqPhoneLoginView != null){
            this.mCqPhoneLoginView.resetView();
        }
        if(this.mMrPhoneLoginView != null){
            this.mMrPhoneLoginView.resetView();
        }
        if(this.mQgPhoneLoginView != null){
            this.mQgPhoneLoginView.resetView();
        }
        if(this.mJhPhoneLoginView != null){
            this.mJhPhoneLoginView.resetView();
        }
    }

    private View initView() {
        // 添加布局层
        this.mRootLayout = new RelativeLayout(this.mActivity);
        // A clickable root consumes touches that land on it outside the login view.
        this.mRootLayout.setClickable(true);
        // Values 2 to 5 pick the Cq, Mr, Qg or Jh variant; any other value falls to the default
        // PhoneLoginView, e.g. 3 builds MrPhoneLoginView while 6 or 0 builds PhoneLoginView.
        switch (ParamUtil.getSdkUI()){
            case 2:
                this.mCqPhoneLoginView = (CqPhoneLoginView)(new CqPhoneLoginView(this.mActivity)).setCallback(this.mPhoneLoginCallback).build();
                // initTimer must run before onSendCode can call start(); it ties the countdown to
                // the send-code control and the phone and code fields of this variant.
                TimerUtils.getInstance().initTimer(this.mActivity, this.mCqPhoneLoginView.getSendCode(), this.mCqPhoneLoginView.getPhoneEdit().getEditView(), this.mCqPhoneLoginView.getAuthCodeEdit().getEditView());
                this.mRootLayout.addView(mCqPhoneLoginView);
                break;
            case 3:
                this.mMrPhoneLoginView = (MrPhoneLoginView)(new MrPhoneLoginView(this.mActivity)).setCallback(this.mPhoneLoginCallback).build();
                // The Mr and Qg variants have no separate send-code control, so the right-hand
                // text of the code field takes that role.
                TimerUtils.getInstance().initTimer(this.mActivity, this.mMrPhoneLoginView.getAuthCodeEdit().getRightText(), this.mMrPhoneLoginView.getPhoneEdit().getEditView(), this.mMrPhoneLoginView.getAuthCodeEdit().getEditView());
                this.mRootLayout.addView(mMrPhoneLoginView);
                break;
            case 4:
                this.mQgPhoneLoginView = (QgPhoneLoginView)(new QgPhoneLoginView(this.mActivity)).setCallback(this.mPhoneLoginCallback).build();
                TimerUtils.getInstance().initTimer(this.mActivity, this.mQgPhoneLoginView.getAuthCodeEdit().getRightText(), this.mQgPhoneLoginView.getPhoneEdit().getEditView(), this.mQgPhoneLoginView.getAuthCodeEdit().getEditView());
                this.mRootLayout.addView(mQgPhoneLoginView);
                break;
            case 5:
                this.mJhPhoneLoginView = (JhPhoneLoginView)(new JhPhoneLoginView(this.mActivity)).setCallback(this.mPhoneLoginCallback).build();
                TimerUtils.getInstance().initTimer(this.mActivity, this.mJhPhoneLoginView.getSendCode(), this.mJhPhoneLoginView.getPhoneEdit().getEditView(), this.mJhPhoneLoginView.getAuthCodeEdit().getEditView());
                this.mRootLayout.addView(mJhPhoneLoginView);
                break;
            default:
                this.mPhoneLoginView = (PhoneLoginView)(new PhoneLoginView(this.mActivity)).setCallback(this.mPhoneLoginCallback).build();
                TimerUtils.getInstance().initTimer(this.mActivity, this.mPhoneLoginView.getSendCode(), this.mPhoneLoginView.getPhoneEdit().getEditView(), this.mPhoneLoginView.getAuthCodeEdit().getEditView());
                this.mRootLayout.addView(this.mPhoneLoginView);
                break;
        }
        return this.mRootLayout;
    }

    /**
     * Assigned at field initialisation, before the constructor body, so it is already set when
     * initView passes it to the view in onCreate.
     */
    private PhoneLoginCallback mPhoneLoginCallback = new PhoneLoginCallback() {
        @Override
        public void onCancel() {
            // After dismissing, the next dialog is chosen in order: back to the select-login view
            // if config exists, phone-only is off and the last page was page_select_login; else
            // the SDK login view if no users are saved; else the third-party-login flag picks
            // between the SDK login and quick account login views. Example: config null with two
            // saved users gives quick account login.
            dismiss();
            if(ParamUtil.getXpAppConfigModel() != null && !ParamUtil.getXpAppConfigModel().isOnlyShowPhoneLogin() && "page_select_login".equals(DialogUtil.getLastPage())){
                DialogUtil.getInstance().showSelectSDKLoginView(mActivity);
            }else if((ParamUtil.getUserModelList() == null || ParamUtil.getUserModelList().size() <= 0)){
                DialogUtil.getInstance().showSDKLoginView(mActivity);
            }else{
                if(ParamUtil.getXpAppConfigModel() != null && ParamUtil.getXpAppConfigModel().isUseThirdLogin()) {
                    DialogUtil.getInstance().showSDKLoginView(mActivity);
                }else{
                    DialogUtil.getInstance().showQuickAccountLoginView(mActivity);
                }
            }
        }

        @Override
        public void onShowRule(String title, String content) {
            showRuleDialog(title,content);
        }

        @Override
        public void onSendCode(String phone) {
            NetworkUtil.getInstance().sendVerifyCode(mActivity, phone, new XiPuNetWorkCallback() {
                @Override
                public void onSuccess() {
                    // The countdown starts only after the code request succeeds; a failure does
                    // not start it.
                    TimerUtils.getInstance().start();
                }

                @Override
                public void onFailure() {

                }
            });
        }

        @Override
        public void onConfirm(View v, String phoneText, String authText, boolean bCheck) {
            NetworkUtil.getInstance().doPhoneLogin(mActivity, phoneText, authText, bCheck, v, new XiPuNetWorkCallback() {
                @Override
                public void onSuccess() {
                    // Records "xipu" as the last login type before posting 4066 to the SDK
                    // handler; this dialog is not dismissed here.
                    SPUtil.setLastLoginType(mActivity,"xipu");
                    XiPuSDK.getInstance().getHandler().sendEmptyMessage(4066);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        @Override
        public void onAccountLogin() {
            dismiss();
            DialogUtil.getInstance().showSDKLoginView(mActivity);
        }

        @Override
        public void onDev() {
            DialogUtil.getInstance().showDevelopDialog(mActivity);
        }

    };

    /**
     * hide() keeps the dialog and its entered state alive, so the rule dialog's onCancel can bring
     * it back with show() instead of rebuilding it.
     */
    private void showRuleDialog(String title,String content){
        hide();
        DialogUtil.getInstance().showRuleDialog(this.mActivity, title, content, new XiPuDialogCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {

            }

            @Override
            public void onCancel(DialogInterface dialog) {
                show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the shared countdown once the dialog stops, so the timer does not keep driving
        // this dialog's views.
        TimerUtils.getInstance().timeCancel();
    }

    @Override
    public void show() {
        // System UI is hidden before the window is shown, and any exception from showing is
        // caught, so show() never throws to the caller.
        try {
            SystemUiUtils.getInstance().hideSystemUi(this);
            super.show();
        }catch (Exception e){
        }
    }
}
