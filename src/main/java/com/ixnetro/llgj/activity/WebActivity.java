/*
 * Shows the URL from the launching Intent in a full-screen WebView, with a progress bar and a back
 * button that closes the screen. onCreate reads the "url" and "type" extras, sets up the WebView,
 * and attaches the progress, page and download clients only when a network connection is present.
 * Images are blocked at setup and unblocked by PageViewClient once a page finishes. Without a
 * network the WebView and progress bar are hidden, but a usable URL is still passed to loadUrl.
 */
package com.ixnetro.llgj.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnetro.llgj.R;

/**
 * 内部web
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity {

	/**
	 * Package-private so ProgressChromeClient and PageViewClient can update the bar and the
	 * WebView settings.
	 */
	ProgressBar progressBar;
	WebView webView;
	private String url = null;
	private String type;// type为1的使用优惠券的URL
	private TextView titleView;
	private String lastUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		Intent intent = getIntent();
		String mUrl = intent.getStringExtra("url");
		type = intent.getStringExtra("type");
		url = mUrl;
		progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new WebBackListener(this));
		progressBar.setMax(100);
		titleView = (TextView) findViewById(R.id.tv_title);
		// Any other type, including a missing extra, keeps the title from the layout.
		if ("1".equals(type)) {
			titleView.setText("使用优惠券");
		}
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		
		settings.setBuiltInZoomControls(true);
		settings.setDefaultZoom(ZoomDensity.CLOSE);
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAppCacheEnabled(false);
		settings.setRenderPriority(RenderPriority.HIGH);
		webView.clearCache(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setSaveFormData(false);
		settings.setLoadsImagesAutomatically(true);
		settings.setSupportMultipleWindows(true);
		settings.setDatabaseEnabled(true);
		// 页面加载完成后再加载图片
		settings.setBlockNetworkImage(true);
		String databasePath = getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(databasePath);
		settings.setGeolocationEnabled(true);
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		boolean isNetAvailable = activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
		// The clients are attached only here, so offline the page-finished callback that unblocks
		// images is not installed either.
		if (isNetAvailable) {
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new PageViewClient(this));
			webView.setDownloadListener(new WebDownloadListener(this));
		} else {
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		// Null, blank, or the text "null" in any case after trimming loads nothing and leaves the
		// WebView empty.
		if (url == null || "".equalsIgnoreCase(url.trim())
				|| "null".equalsIgnoreCase(url.trim())) {
		} else {
			webView.loadUrl(url);
		}
	}

}
