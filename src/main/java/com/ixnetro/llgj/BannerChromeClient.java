/*
 * Chrome client for BannerActivity's web view that moves the activity's progress bar as a page
 * loads. JavaScript alerts and before-unload prompts get the default handling, and page titles are
 * ignored.
 */
package com.ixnetro.llgj;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BannerChromeClient extends WebChromeClient {

    final BannerActivity activity;

    BannerChromeClient(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsAlert(webView, url, message, jsResult);
    }

    public final boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    public final void onProgressChanged(WebView webView, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        // This method never hides the bar: at 100 it only sets the value. Below 100 it also makes
        // the bar visible.
        if (100 != newProgress) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    public final void onReceivedTitle(WebView webView, String title) {
    }
}
