package com.ixnetro.llgj.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageViewClient extends WebViewClient {
    final WebActivity activity;

    PageViewClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false keeps every link inside this WebView instead of handing it to another app.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    public final void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // Images were blocked in onCreate so text renders first; they load once the page finishes.
        activity.webView.getSettings().setBlockNetworkImage(false);
    }

    public final void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
    }

}
