/*
 * Copies the WebView's load progress onto WebActivity's progress bar, showing the bar while a page
 * loads and hiding it at 100.
 */
package com.ixnetro.llgj.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

    final WebActivity activity;

    ProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView webView, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Only exactly 100 hides the bar; any lower value, such as 99 after a new navigation
        // starts, makes it visible again.
        if (100 == newProgress) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

}
