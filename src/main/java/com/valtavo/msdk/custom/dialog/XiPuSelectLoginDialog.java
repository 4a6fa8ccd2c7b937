/*
 * Offers a choice of login methods in a non-cancelable dialog whose view variant is chosen by
 * ParamUtil.getSdkUI(). mSelectLoginCallback turns each choice into the next step: phone, other
 * and account choices dismiss this dialog and open another through DialogUtil. QQ and WeChat
 * logins are gated by the config's login_way flags; on success they store parameters in ParamUtil
 * and post 4099 or 4100 to the SDK handler. One-key registration first scans saved accounts and
 * reopens this dialog if the register view is cancelled. The "other" path records
 * page_select_login as the last page, which the phone login dialog's cancel reads to return here.
 */
package com.valtavo.msdk.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.valtavo.common.qq.QQLoginCallBack;
import com.valtavo.common.wechat.WechatLoginCallBack;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuDialogCallback;
import com.valtavo.msdk.custom.game.callback.SelectLoginCallback;
import com.valtavo.msdk.custom.game.cq.CqSelectLoginView;
import com.valtavo.msdk.custom.game.def.SelectLoginView;
import com.valtavo.msdk.custom.game.jh.JhSelectLoginView;
import com.valtavo.msdk.custom.game.mr.MrSelectLoginView;
import com.valtavo.msdk.custom.game.qg.QgSelectLoginView;
import com.valtavo.msdk.custom.game.third.ThirdSelectLoginView;
import com.valtavo.msdk.manager.invoke.qq.QQPkgConfig;
import com.valtavo.msdk.manager.invoke.wechat.WechatPkgConfig;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.DialogUtil;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.msdk.util.SystemUiUtils;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.log.SOLogUtil;
import com.valtavo.startobj.util.toast.SOToastUtil;

import java.util.HashMap;

public class XiPuSelectLoginDialog extends Dialog {
    private static final String TAG = XiPuSelectLoginDialog.class.getName();

    private Activity mActivity;
    private RelativeLayout mRootLayout;

    public XiPuSelectLoginDialog(Activity activity) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.initView());
        // Back and outside taps are ignored; every exit goes through one of the callback's
        // actions.
        this.setCancelable(false);
        //设置dialog动画效果
        this.getWindow().setWindowAnimations(XiPuUtil.selectFindRes(this.mActivity, "style", "xp_dialog_animation"));
    }

    private View initView(){
        // 添加布局层
        this.mRootLayout = new RelativeLayout(this.mActivity);
        this.mRootLayout.setClickable(true);
        // Unlike the phone login dialog, value 6 is handled here and builds ThirdSelectLoginView;
        // values outside 2 to 6 build the default SelectLoginView.
        switch (ParamUtil.getSdkUI()){
            case 2:
                this.mRootLayout.addView(new CqSelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
            case 3:
                this.mRootLayout.addView(new MrSelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
            case 4:
                this.mRootLayout.addView(new QgSelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
            case 5:
                this.mRootLayout.addView(new JhSelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
            case 6:
                this.mRootLayout.addView(new ThirdSelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
            default:
                this.mRootLayout.addView(new SelectLoginView(this.mActivity).setCallback(this.mSelectLoginCallback).build());
                break;
        }
        return this.mRootLayout;
    }

    private SelectLoginCallback mSelectLoginCallback = new SelectLoginCallback() {
        @Override
        public void onOneKeyRegister(View v) {
            oneKeyRegisterLogin(v);
        }

        @Override
        public void onOther(View v) {
            dismiss();
            // The last page must be set before the phone dialog opens, because that dialog's
            // cancel handler checks it to decide whether to come back here.
            DialogUtil.setLastPage("page_select_login");
            DialogUtil.getInstance().showPhoneLoginDialog(mActivity);
        }

        @Override
        public void onAccountLogin(View v) {
            dismiss();
            DialogUtil.getInstance().showSDKLoginView(mActivity);
        }

        @Override
        public void onPhoneLogin(View v) {
            // No last page is recorded on this path, so cancelling the phone dialog does not
            // return through the page_select_login branch.
            dismiss();
            DialogUtil.getInstance().showPhoneLoginDialog(mActivity);
        }

        @Override
        public void onQQLogin(View v) {
            // When the config turns QQ login off, only a toast is shown; otherwise a progress
            // dialog covers the wait until one of the QQ callbacks dismisses it.
            if(ParamUtil.getConfigModel().getLogin_way().isQq()){
                DialogUtil.getInstance().showProgressDialog(mActivity,false,0L);
                QQPkgConfig.getInstance().login(new QQLoginCallBack() {
                    @Override
                    public void loginSuccess(String openId, String token, String expires) {
                        DialogUtil.getInstance().dismissProgressDialog();
                        // third_ext is a JSON string assembled by concatenation from the token,
                        // ParamUtil.getQQAppId() and the expiry; the common params are merged
                        // after logging, and putAll lets them replace any key already in the map.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("third_openid", openId);
                        map.put("third_type", "qqmini");
                        map.put("third_ext", "{\"token\":\"" + token + "\",\"qq_appid\":\""+ ParamUtil.getQQAppId() +"\",\"expires\":\"" + expires + "\"}");
                        SOLogUtil.d("onQQLogin",map.toString());
                        map.putAll(ParamUtil.getCommonParams(mActivity));
                        // The finished map is stored in ParamUtil before 4099 is posted; this
                        // dialog stays open on success.
                        ParamUtil.setQQParams(map);
                        XiPuSDK.getInstance().getHandler().sendEmptyMessage(4099);
                    }

                    @Override
                    public void loginFailure(int code, String message, String extraMessage) {
                        DialogUtil.getInstance().dismissProgressDialog();
                        // On failure the progress dialog and this dialog are dismissed, then the
                        // select-login view is requested again through DialogUtil.
                        dismiss();
                        DialogUtil.getInstance().showSelectSDKLoginView(mActivity);
                    }
                });
            }else{
                SOToastUtil.showShort("暂不支持QQ登录");
            }
        }

        @Override
        public void onWxLogin(View v) {
            if(ParamUtil.getConfigModel().getLogin_way().isWechat()){
                // No progress dialog is used for WeChat; success stores the returned map and posts
                // 4100, while failure only toasts and logs, leaving this dialog open.
                WechatPkgConfig.getInstance().login(new WechatLoginCallBack() {
                    @Override
                    public void onSuccess(HashMap data) {
                        ParamUtil.setWxParams(data);
                        XiPuSDK.getInstance().getHandler().sendEmptyMessage(4100);
                    }

                    @Override
                    public void onFailed(String msg) {
                        SOToastUtil.showShort("登录失败"+ msg);
                        SOLogUtil.e(TAG, "登录失败" + msg);
                    }
                });
            }else{
                SOToastUtil.showShort("暂不支持微信登录");
            }
        }

        @Override
        public void onTapLogin(View v) {
            SOToastUtil.showShort("onTapLogin");
        }
    };

    /**
     * If any saved user has a non-empty password, a hint is toasted and nothing else happens; null
     * entries are skipped. Example: users [empty password, "abc"] stop at the second with the
     * hint. With no saved users, or none with a password, the dialog is dismissed and the one-key
     * register view opens.
     */
    private void oneKeyRegisterLogin(View v){
        // 登录之前检测账号
        if(ParamUtil.getUserModelList().size() > 0){
            for (UserModel u: ParamUtil.getUserModelList()) {
                if(u != null && !TextUtils.isEmpty(u.getPassword())){
                    SOToastUtil.showShort(this.mActivity.getString(XiPuUtil.selectFindRes(this.mActivity, "string", "xp_one_key_hint")));
                    return;
                }
            }
        }
        dismiss();
        DialogUtil.getInstance().showOneKeyRegisterView(this.mActivity, new XiPuDialogCallback() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                // Success records "xipu" as the last login type and posts 4066, the same message
                // the phone login path sends.
                SPUtil.setLastLoginType(mActivity, "xipu");
                XiPuSDK.getInstance().getHandler().sendEmptyMessage(4066);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling registration shows this same instance again after its earlier
                // dismiss().
                show();
            }
        });
    }

    @Override
    public void show() {
        try {
            SystemUiUtils.getInstance().hideSystemUi(this);
            super.show();
        }catch (Exception e){
            // Unlike the other two dialogs, a failure to show is printed rather than silently
            // dropped.
            e.printStackTrace();
        }
    }
}
