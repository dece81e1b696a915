/*
 * Turns a WebView download request into a view intent for its url, which leaves both the choice of
 * app and the download itself to the system.
 */
package com.ixnetro.llgj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of a web page to the system, which downloads it.
 */
public final class WebDownloadListener implements DownloadListener {
	private final Context context;

	public WebDownloadListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the url is used; user agent, disposition, mime type and length are dropped, and a
		// url that no app can view makes startActivity throw ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
