/*
 * A Runnable that builds a campaign WebView and adds it to a container. It sets up a view with a
 * fresh id, enables JavaScript, DOM storage and file access, attaches a client and a JavaScript
 * bridge named "moengageInternal", loads HTML from webViewInfo.i.r relative to baseDir, and fills
 * the parent. It creates and attaches views, so it belongs on the UI thread.
 */
package app.inapp;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Objects;

import logging.Logger2;
import oe.SdkConfig;

public final class WebViewCreator implements Runnable {
    public final String baseDir;

    public final ViewGroup container;

    public final MarginsAdapter webViewInfo;

    @Override
    public final void run() {
        Logger2.log(this.webViewInfo.d + " createWebView() : will create webview.");
        WebView view = new eg.b_2(this.webViewInfo.h, this.webViewInfo.i, this.webViewInfo);
        view.setId(View.generateViewId());
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        WebSettings settings = view.getSettings();
        // A null h in the SDK config throws here, before any setting is applied.
        Objects.requireNonNull(SdkConfig.getConfig().h);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        view.setWebViewClient(new eg.c_2(this.webViewInfo.i));
        view.addJavascriptInterface(new eg.a_2(this.webViewInfo.h, this.webViewInfo.i, this.webViewInfo.e), "moengageInternal");
        WebView webView = view;
        MarginsAdapter engine = this.webViewInfo;
        String str = this.baseDir;
        Objects.requireNonNull(engine);
        webView.loadDataWithBaseURL("file://" + str + "/", this.webViewInfo.i.r, "text/html", "utf-8", null);
        WebView webView2 = view;
        // -1 is MATCH_PARENT, so the WebView fills the container in both directions.
        webView2.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        WebView webView3 = view;
        this.container.addView(webView3);
    }

    /**
     * Only stores its arguments. All the work happens in run.
     */
    public WebViewCreator(MarginsAdapter engine, String str, ViewGroup viewGroup) {
        this.webViewInfo = engine;
        this.baseDir = str;
        this.container = viewGroup;
    }
}
