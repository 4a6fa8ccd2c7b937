/*
 * Shared test fixtures. They build set-up Activities, start a fresh platform server on loopback
 * and the SDK against it, wait for asynchronous work by running the main looper, and walk dialog
 * view trees by child index or by text. The server lives in a static field so tests can read the
 * codes it sent, and each startedSdk call stops the previous server first.
 */
package com.valtavo.msdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.XiPuNetWorkCallback;
import com.valtavo.msdk.model.XpAppConfigModel;

import platform.PlatformServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/** Test helper: an Activity that hosts the SDK's views as a dialog would. */
public class SdkTestHost {
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static PlatformServer server;

    /**
     * An Activity with the SDK started as a game starts it, against a new platform server
     * stand-in on loopback, under the given app config (a default one for null).
     */
    public static Activity startedSdk(XpAppConfigModel config) {
        Activity activity = activity();
        try {
            if (server != null) server.stop();
            server = new PlatformServer("stubs/server/platform_config.json", 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // An array so that the anonymous callback can set it; startedSdk returns only after init
        // reports success, and an init that fails ends in the await timeout.
        boolean[] loaded = new boolean[1];
        XiPuSDK.getInstance().init(activity, config == null ? new XpAppConfigModel() : config,
                "1001", "qq1001", "wx1001", server.getAddress(), new XiPuNetWorkCallback() {
                    @Override public void onSuccess() { loaded[0] = true; }
                    @Override public void onFailure() { }
                });
        await(() -> loaded[0]);
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time; each pass idles the main looper so that posted
        // callbacks run, then yields so that other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    public static <T extends View> T show(Activity activity, T view) {
        // The new root replaces the Activity's content, so the view is attached to a window and
        // can be measured and clicked.
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        return view;
    }

    /** The card a dialog shows: its root's first child (or the root itself for plain cards). */
    public static View card(Dialog dialog) {
        View root = child(dialog.findViewById(android.R.id.content), 0);
        return root instanceof RelativeLayout ? child(root, 0) : root;
    }

    /** Whether a TextView in the view's tree shows this text. */
    public static boolean hasText(View view, String text) {
        // Matches the whole text exactly; the search is depth-first and stops at the first hit.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The view at the given child indexes, one level each. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T child(View view, int... path) {
        // child(v, 4, 0) is the first child of v's fifth child; the cast fails if a step lands on
        // a view that is not a ViewGroup.
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return (T) view;
    }
}
