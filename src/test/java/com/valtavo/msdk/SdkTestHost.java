package com.valtavo.msdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.XpAppConfigModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SPUtil;
import com.valtavo.startobj.util.toast.SOToastUtil;

import org.robolectric.Robolectric;

/** Test helper: an Activity that hosts the SDK's views as a dialog would. */
public class SdkTestHost {
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An Activity with the SDK's state ready, under the given app config (a default one for null). */
    public static Activity startedSdk(XpAppConfigModel config) {
        Activity activity = activity();
        SPUtil.getInstance().init(activity);
        SOToastUtil.init(activity);
        ParamUtil.setXpAppConfigModel(config == null ? new XpAppConfigModel() : config);
        ParamUtil.loadUserModelList();
        ParamUtil.setConfigModel(new ConfigModel());
        return activity;
    }

    public static <T extends View> T show(Activity activity, T view) {
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        return view;
    }

    /** The view at the given child indexes, one level each. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T child(View view, int... path) {
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return (T) view;
    }
}
