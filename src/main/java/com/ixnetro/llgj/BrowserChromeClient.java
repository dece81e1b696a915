package com.ixnetro.llgj;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows OpenBrowser's loading bar while the page's progress is below 100 and hides it at 100, so a
 * later load shows it again.
 */
final class BrowserChromeClient extends WebChromeClient {
	final OpenBrowser activity;

	BrowserChromeClient(OpenBrowser activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		activity.loadingBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
		super.onProgressChanged(view, newProgress);
	}
}
