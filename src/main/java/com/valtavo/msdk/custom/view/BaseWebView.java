/*
 * Wraps WebView so every page, links included, loads inside this view with JavaScript and DOM
 * storage on. When a page finishes, the stored text and link colours are injected by script, and
 * then each listener gets the URL. When a main-frame load fails, the view loads the default URL
 * instead. The setters only store values, which are read at the next page event, so they can be
 * set before or after a load starts.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtavo.msdk.callback.XiPuWebCurrentUrlCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's web view: pages open inside it, each finished page's URL goes to the listeners, the
 * page's text and links take the colours set here, and a page that fails to load falls back to
 * the default URL.
 */
public class BaseWebView extends WebView {
    /**
     * Listeners run in the order they were added; one added twice is called twice per page.
     */
    private final List<XiPuWebCurrentUrlCallback> mUrlCallbacks = new ArrayList<>();
    private String mDefaultUrl, mTextColor, mLinkTextColor;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // False lets this view load the link itself instead of handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Colours go first, then listeners; a null colour leaves the page's own colour in
                // place.
                applyColor("document.body", mTextColor);
                applyColor("a", mLinkTextColor);
                for (XiPuWebCurrentUrlCallback callback : mUrlCallbacks) {
                    callback.onCurrentUrl(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String failed = request.getUrl().toString();
                // Only main-frame failures switch pages. The equals check stops a failing default
                // URL from reloading itself over and over, and with no default set nothing
                // happens.
                if (request.isForMainFrame() && mDefaultUrl != null && !mDefaultUrl.equals(failed)) {
                    view.loadUrl(mDefaultUrl);
                }
            }
        });
    }

    private void applyColor(String target, String color) {
        if (color == null) {
            return;
        }
        // For "a" the script walks every link element; any other target becomes a one-element
        // array, so "document.body" with "#AD7145" sets document.body.style.color='#AD7145'.
        String elements = "a".equals(target) ? "document.getElementsByTagName('a')" : "[" + target + "]";
        evaluateJavascript("(function(){var e=" + elements + ";for(var i=0;i<e.length;i++){if(e[i])e[i].style.color='"
                + color + "';}})()", null);
    }

    /** The page this view starts on, and falls back to when another fails to load. */
    public void initDefaultUrl(String url) {
        mDefaultUrl = url;
    }

    /** The page text's colour, e.g. "#AD7145", applied as each page finishes. */
    public void setTextColor(String color) {
        mTextColor = color;
    }

    /** The colour of the page's links, applied as each page finishes. */
    public void setLinkTextColor(String color) {
        mLinkTextColor = color;
    }

    public void addWebCurrentUrlListener(XiPuWebCurrentUrlCallback callback) {
        mUrlCallbacks.add(callback);
    }
}
