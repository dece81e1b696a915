/*
 * Web view client for BannerActivity that shows the loading view while a page loads and hides it
 * when loading finishes or fails. It also turns custom-scheme links into app actions instead of
 * page loads. Both share schemes call BannerActivity.share, with mode 0 for the web scheme and 1
 * for the activity scheme, and the back scheme calls goBack.
 */
package com.ixnetro.llgj;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BannerWebViewClient extends WebViewClient {

    final BannerActivity activity;

    BannerWebViewClient(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    public final void onPageFinished(WebView webView, String url) {
        this.activity.loadingView.setVisibility(View.GONE);
        super.onPageFinished(webView, url);
        // After each page finishes, a null or blank title, or one equal to the fixed not-found
        // text, is replaced by the default title and shown. A usable title is left alone.
        if (this.activity.shareTitle == null || this.activity.shareTitle.trim().equals("") || this.activity.shareTitle.trim().equals("找不到网页")) {
            this.activity.shareTitle = "流量助手";
            this.activity.titleText.setText(this.activity.shareTitle);
        }
    }

    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        super.onPageStarted(webView, url, bitmap);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.activity.loadingView.setVisibility(View.GONE);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("lockweb://share")) {
            BannerActivity.share(this.activity, url, 0);
        } else if (url.startsWith("lockweb://back")) {
            BannerActivity.goBack(this.activity);
        } else if (url.startsWith("lockactivity://share")) {
            BannerActivity.share(this.activity, url, 1);
        } else {
            // Any URL without one of the three prefixes gets the default handling.
            return super.shouldOverrideUrlLoading(webView, url);
        }
        // Returning true tells the web view the link was handled, so it does not try to load the
        // custom URL itself.
        return true;
    }
}
