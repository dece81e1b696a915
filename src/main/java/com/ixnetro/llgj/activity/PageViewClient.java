/*
 * WebView client for WebActivity: it lets the WebView open every link itself, and when a page
 * finishes it lifts the image block that WebActivity sets before loading.
 */
package com.ixnetro.llgj.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageViewClient extends WebViewClient {
    final WebActivity activity;

    PageViewClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false makes the WebView load the URL in place rather than passing it to another
     * app.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.webView.getSettings().setBlockNetworkImage(false);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

}
