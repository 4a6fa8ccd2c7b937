/*
 * Shows the announcement from ParamUtil.getAnnouncementModel() in a web view inside a
 * non-cancelable dialog. initView runs in onCreate after the layout is set, sizing the web view
 * from the model's dp values capped to the screen and deciding whether the close button works. It
 * then joins the announcement URL with the common params, app id and access token, and loads it.
 * Closing is left to the caller: the close button only reports to the callback's onConfirm.
 */
package com.valtavo.msdk.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.valtavo.msdk.callback.XiPuDialogCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SystemUiUtils;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.SODensityUtil;
import com.valtavo.startobj.util.http.SORequestParams;

import java.util.HashMap;

public class XiPuWebNotifyDialog extends Dialog {

    private Activity mActivity;
    private XiPuDialogCallback mXiPuDialogCallback;
    private BaseWebView mWebView;
    private ImageButton mIbClose;

    private String mUrl;
    private boolean mCanClose;

    private AnnouncementModel mAnnouncementModel;

    public XiPuWebNotifyDialog(Activity activity, XiPuDialogCallback xiPuDialogCallback) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.mActivity = activity;
        this.mXiPuDialogCallback = xiPuDialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, since initView finds its views by id in it.
        this.setContentView(XiPuUtil.selectFindRes(this.mActivity, "layout", "xp_activity_notify_web"));
        this.setCancelable(false);
        this.initView();
    }

    private void initView() {
        this.mIbClose = this.findViewById(XiPuUtil.selectFindRes(this.mActivity, "id", "xp_notify_ib_close"));
        this.mWebView = this.findViewById(XiPuUtil.selectFindRes(this.mActivity, "id", "xp_notify_wv_content"));

        this.mAnnouncementModel = ParamUtil.getAnnouncementModel();

        // Width and height come as strings and are parsed as whole dp values; a non-numeric value
        // throws NumberFormatException and onCreate fails.
        int width = SODensityUtil.dip2px(this.mActivity, Integer.parseInt(this.mAnnouncementModel.getWidth()));
        int height = SODensityUtil.dip2px(this.mActivity, Integer.parseInt(this.mAnnouncementModel.getHeight()));
        ViewGroup.LayoutParams layoutParams = this.mWebView.getLayoutParams();
        Point point = new Point();
        this.mActivity.getWindowManager().getDefaultDisplay().getSize(point);
        // The close button has not been laid out yet, so it is measured with UNSPECIFIED specs to
        // get its natural size for the margin below.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        this.mIbClose.measure(w, h);
        int iW = this.mIbClose.getMeasuredWidth();
        int iH = this.mIbClose.getMeasuredHeight();
        // An oversize dimension becomes the screen size minus twice the button size and 80 px;
        // within the screen, the model size is used as is. Example: screen width 1080, button 48,
        // model width over 1080 px gives 1080 - (96 + 80) = 904.
        layoutParams.width = width > point.x ? point.x - (iW * 2 + 80) : width;
        layoutParams.height = height > point.y ? point.y - (iH * 2 + 80) : height;

        // 为空或为"1"时可关闭
        this.mCanClose = TextUtils.isEmpty(this.mAnnouncementModel.getCan_close()) || "1".equals(this.mAnnouncementModel.getCan_close());
        if(this.mCanClose){
            this.mIbClose.setVisibility(View.VISIBLE);
            this.mIbClose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The dialog passes itself to onConfirm and does not dismiss itself, so the
                    // callback decides whether it closes.
                    mXiPuDialogCallback.onConfirm(XiPuWebNotifyDialog.this);
                }
            });
        }

        HashMap<String,String> map = new HashMap<>();
        // Common params go in first, so app_id and accesstoken replace any same-named common
        // entries.
        map.putAll(ParamUtil.getCommonParams(this.mActivity));
        map.put("app_id", ParamUtil.getAppID());
        map.put("accesstoken", ParamUtil.getAccessToken());
        SORequestParams sORequestParams = new SORequestParams(this.mAnnouncementModel.getUrl(), map);
        // The loaded URL is the base URL and the parameter string joined with "?".
        this.mUrl = sORequestParams.getUrl() + "?" + sORequestParams.getParamsStr();
        this.mWebView.loadUrl(this.mUrl);
    }

    @Override
    public void show() {
        try {
            SystemUiUtils.getInstance().hideSystemUi(this);
            super.show();
        }catch (Exception e){

        }
    }
}
