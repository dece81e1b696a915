/*
 * Keeps every followed link inside the same WebView rather than handing it to another app. On a
 * load error it hides the WebView and shows OpenBrowser's error layout with a network message.
 */
package com.ixnetro.llgj;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserViewClient extends WebViewClient {
	final OpenBrowser activity;

	BrowserViewClient(OpenBrowser activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.webView.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.errorText.setText("页面加载失败，请检查网络");
	}
}
