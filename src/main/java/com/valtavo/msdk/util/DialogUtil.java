/*
 * Builds every SDK dialog in code as a white card: a TitleView bar, then rows of JhEditView
 * fields, ElevationButtons and link texts, all sized from the card's width. Buttons hand input to
 * NetworkUtil, and a successful account login records the login type and messages the SDK handler.
 * Each dialog passed through show joins mLoginDialogs, so dismissLoginDialogs can close them
 * together. The spinner is tracked separately in mProgressDialog, and the develop dialog is
 * tracked in neither.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.XiPuDialogCallback;
import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.custom.dialog.XiPuRegisterDialog;
import com.valtavo.msdk.custom.dialog.XiPuSelectLoginDialog;
import com.valtavo.msdk.custom.game.BaseSize;
import com.valtavo.msdk.custom.game.callback.TitleCallback;
import com.valtavo.msdk.custom.game.jh.JhEditView;
import com.valtavo.msdk.custom.view.ElevationButton;
import com.valtavo.msdk.custom.view.TitleView;
import com.valtavo.msdk.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the SDK's screens. The login screens it opens stay listed until the login is done
 * (dismissLoginDialogs); the phone dialog is kept and reset when it is shown again.
 */
public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();
    /**
     * Static, and only stored and returned here; nothing in this class reads it.
     */
    private static String sLastPage = "";
    /**
     * Holds each dialog passed to show, rule and register dialogs included, with no duplicates,
     * until dismissLoginDialogs clears it.
     */
    private final List<Dialog> mLoginDialogs = new ArrayList<>();
    private XiPuRegisterDialog mPhoneLoginDialog;
    /**
     * The activity the kept phone dialog was made for; a different activity gets a new dialog.
     */
    private Activity mPhoneLoginActivity;
    private Dialog mProgressDialog;

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public static void setLastPage(String page) {
        sLastPage = page;
    }

    public static String getLastPage() {
        return sLastPage;
    }

    public void showSelectSDKLoginView(Activity activity) {
        show(new XiPuSelectLoginDialog(activity));
    }

    public void showPhoneLoginDialog(Activity activity) {
        // The dialog is tied to the activity it was made with, so it is reused only for the same
        // one; reuse calls resetView to clear the last attempt.
        if (mPhoneLoginDialog == null || mPhoneLoginActivity != activity) {
            mPhoneLoginDialog = new XiPuRegisterDialog(activity);
            mPhoneLoginActivity = activity;
        } else {
            mPhoneLoginDialog.resetView();
        }
        show(mPhoneLoginDialog);
    }

    /** Account login: the server checks account and password; a link goes to phone login. */
    public void showSDKLoginView(final Activity activity) {
        final Dialog dialog = newDialog(activity);
        // A null TitleCallback hides the cancel control, and newDialog made the dialog
        // non-cancelable, so this screen closes only through login success or the phone link.
        LinearLayout card = card(activity, dialog, string(activity, "xp_login"), null);
        final JhEditView account = edit(card, "xp_hint_account");
        final JhEditView password = edit(card, "xp_hint_password");
        password.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        button(card, "xp_acc_login_bottom_but").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time. loggedIn handles success, and failures were
                // already shown as a toast by NetworkUtil.
                NetworkUtil.getInstance().doAccountLogin(activity, account.getEditText(), password.getEditText(), loggedIn(activity));
            }
        });
        link(card, "xp_third_phone_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissed dialog stays in mLoginDialogs; dismissing it again in
                // dismissLoginDialogs does nothing.
                dialog.dismiss();
                showPhoneLoginDialog(activity);
            }
        });
        show(dialog);
    }

    /** Quick login: the last saved account logs in with one tap; a link opens account login. */
    public void showQuickAccountLoginView(final Activity activity) {
        // Keeps the last list entry that has a password, skipping phone users: for [A with
        // password, B phone, C with password] it picks C.
        UserModel last = null;
        for (UserModel userModel : ParamUtil.getUserModelList()) {
            if (!userModel.getPassword().isEmpty()) last = userModel;
        }
        // With no saved account user there is nothing to quick-log in, so account login opens
        // instead.
        if (last == null) {
            showSDKLoginView(activity);
            return;
        }
        final UserModel user = last;
        final Dialog dialog = newDialog(activity);
        LinearLayout card = card(activity, dialog, string(activity, "xp_quick_login"), null);
        card.addView(text(activity, activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_quick_login_account"),
                user.getUsername())), params(card, 0));
        button(card, "xp_acc_login_bottom_but").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved password is sent as is, and the login saves it again.
                NetworkUtil.getInstance().doAccountLogin(activity, user.getUsername(), user.getPassword(), loggedIn(activity));
            }
        });
        link(card, "xp_other_account").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSDKLoginView(activity);
            }
        });
        show(dialog);
    }

    /** One-key register: the server makes an account, shown with its password; back calls onCancel. */
    public void showOneKeyRegisterView(final Activity activity, final XiPuDialogCallback callback) {
        final Dialog dialog = newDialog(activity);
        LinearLayout card = card(activity, dialog, string(activity, "xp_one_key_register"), new TitleCallback() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                callback.onCancel(dialog);
            }
        });
        final TextView info = text(activity, "");
        card.addView(info, params(card, 0));
        final View confirm = button(card, "xp_acc_login_bottom_but");
        // Confirm stays disabled until the server has made the account. After a failure it stays
        // off, and only the title's cancel leaves.
        confirm.setEnabled(false);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm(dialog);
            }
        });
        // Shown before the request so the card is up while the server works.
        show(dialog);
        NetworkUtil.getInstance().oneKeyRegister(activity, new XiPuNetWorkCallback() {
            @Override
            public void onSuccess() {
                List<UserModel> users = ParamUtil.getUserModelList();
                // post runs loginData, which saves the new account, before onSuccess, so the
                // list's last entry is read here as that account.
                UserModel user = users.get(users.size() - 1);
                info.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_one_key_account"),
                        user.getUsername(), user.getPassword()));
                confirm.setEnabled(true);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /** A text under a title; closing it calls callback.onCancel. */
    public void showRuleDialog(Activity activity, String title, String content, final XiPuDialogCallback callback) {
        final Dialog dialog = newDialog(activity);
        LinearLayout card = card(activity, dialog, title, new TitleCallback() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                callback.onCancel(dialog);
            }
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text(activity, content));
        // The scroll box is half the card width tall, so long text scrolls inside the card.
        card.addView(scroll, params(card, 0.5));
        show(dialog);
    }

    /** The SDK's current settings: app id, SDK_UI, server address, last login type. */
    public void showDevelopDialog(Activity activity) {
        // Built with AlertDialog.Builder and never passed to show, so dismissLoginDialogs leaves
        // it open.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_dev_title")))
                .setMessage(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_dev_info"),
                        ParamUtil.getAppID(), ParamUtil.getSdkUI(), ParamUtil.getServerUrl(), SPUtil.getLastLoginType()))
                .setPositiveButton(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_confirm")), null)
                .show();
    }

    /** A spinner; millis > 0 dismisses it after that long. */
    public void showProgressDialog(Activity activity, boolean cancelable, long millis) {
        // Only one spinner exists at a time: a new call closes the current one first.
        dismissProgressDialog();
        final Dialog dialog = newDialog(activity);
        mProgressDialog = dialog;
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        dialog.show();
        if (millis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares the instance so an older timer can't close a newer spinner. If a
                    // 3000 ms spinner is replaced after one second, the first timer finds another
                    // dialog stored and does nothing.
                    if (mProgressDialog == dialog) dismissProgressDialog();
                }
            }, millis);
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /** The login is done: every login screen opened here closes. */
    public void dismissLoginDialogs() {
        for (Dialog dialog : mLoginDialogs) {
            dialog.dismiss();
        }
        // Cleared after closing, so the next login flow starts with an empty list; the kept phone
        // dialog is still reused.
        mLoginDialogs.clear();
    }

    private void show(Dialog dialog) {
        // The check stops the reused phone dialog from being listed twice.
        if (!mLoginDialogs.contains(dialog)) mLoginDialogs.add(dialog);
        dialog.show();
    }

    private static XiPuNetWorkCallback loggedIn(final Activity activity) {
        return new XiPuNetWorkCallback() {
            @Override
            public void onSuccess() {
                // Runs on the main thread, where post delivers results; the type is stored before
                // message 4066 goes to the SDK handler.
                SPUtil.setLastLoginType(activity, "xipu");
                XiPuSDK.getInstance().getHandler().sendEmptyMessage(4066);
            }

            @Override
            public void onFailure() {
            }
        };
    }

    private static Dialog newDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        // Cancel is off by default; showProgressDialog turns it back on when asked.
        dialog.setCancelable(false);
        SystemUiUtils.getInstance().hideSystemUi(dialog);
        return dialog;
    }

    /** A white card in the dialog, as wide as the default style's, under a title. */
    private static LinearLayout card(Activity activity, Dialog dialog, String title, TitleCallback cancel) {
        // Uses the shorter screen side so the card has one width in portrait and landscape; on a
        // 1080 x 2340 screen, 1080 is scaled by BaseSize.XP[0].
        int w = (int) (Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels) * BaseSize.XP[0]);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(0, 0, 0, w / 20);
        card.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        // The bar's height is the card width times BaseSize.XP[1], and a cancel control shows only
        // when a TitleCallback is given.
        card.addView(new TitleView(activity).setShowCancel(cancel != null).setCallback(cancel).setTitle(title)
                .setLayoutWidth(w).setLayoutHeight((int) (w * BaseSize.XP[1])).build());
        // This must run before any row is added: edit, button and params read
        // card.getLayoutParams().width, which is null until the card is set as content.
        dialog.setContentView(card, new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    private static JhEditView edit(LinearLayout card, String hint) {
        int w = card.getLayoutParams().width;
        JhEditView edit = (JhEditView) new JhEditView(card.getContext()).setLeftIconWidth((int) (w * 0.106))
                .setBg(XiPuUtil.selectFindRes(card.getContext(), "mipmap", "xp_jh_text_bg"))
                .setLeftIcon(XiPuUtil.selectFindRes(card.getContext(), "mipmap", "xp_jh_phone_bg"))
                .setHint(string(card.getContext(), hint))
                .setIsShowClear(true).build();
        card.addView(edit, params(card, 0.1));
        return edit;
    }

    private static View button(LinearLayout card, String text) {
        int w = card.getLayoutParams().width;
        // For a 600 px card, the button may be at most 480 px wide, its text is 27 px, and its
        // elevation is 6 px, since the card width is passed as the height.
        View button = new ElevationButton(card.getContext())
                .setBg(XiPuUtil.selectFindRes(card.getContext(), "drawable", "xp_bg_third_phone_login"))
                .setLayoutWidth((int) (w * 0.8)).setLayoutHeight(w).setTextSize((int) (w * 0.045))
                .setText(string(card.getContext(), text)).build();
        card.addView(button, params(card, 0.12));
        return button;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        // Text size follows the screen width, not the card: 3% of 1080 px is 32 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.03));
        return view;
    }

    private static TextView link(LinearLayout card, String text) {
        TextView view = text(card.getContext(), string(card.getContext(), text));
        view.setTextColor(Color.parseColor("#3b6a80"));
        view.setGravity(Gravity.CENTER);
        // Link rows wrap their height and take 80% of the card width, so the centred text sits
        // mid-card.
        card.addView(view, params(card, 0));
        return view;
    }

    private static String string(Context context, String name) {
        return context.getString(XiPuUtil.selectFindRes(context, "string", name));
    }

    /** Row params: 80% of the card's width, height a part of it (0 wraps), a small top margin. */
    private static LinearLayout.LayoutParams params(LinearLayout card, double height) {
        int w = card.getLayoutParams().width;
        // For a 600 px card and height 0.1, the row is 480 x 60 px with a 20 px top margin; height
        // 0 wraps the content instead.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) (w * 0.8),
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (w * height));
        p.topMargin = w / 30;
        return p;
    }
}
