package com.ixnetro.llgj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.stats.StatisticsReporter;
import com.ixnetro.llgj.util.ParamParser;
import com.umeng.analytics.MobclickAgent;

public class OpenBrowser extends Activity {
	WebView webView;
	private String url;
	ProgressBar loadingBar;
	RelativeLayout errorLayout;
	TextView errorText;
	private long resumeTime;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.openbrower_activity);
		loadingBar = (ProgressBar) findViewById(R.id.task_loading);
		Intent intent = getIntent();
		String ad_id = intent.getStringExtra("ad_id");
		String action = intent.getStringExtra("action");
		if (action.equals("detail") || action.equals("webdetail")
				|| action.equals("preferential_detail")) {
			String ad_view_type="";
			if(action.equals("detail"))
			{
				ad_view_type="1";
			}
			else if(action.equals("preferential_detail"))
			{
				ad_view_type="2";
			}
			
			url = PrivateData.getInstance().getWallUrl(1)
					+ "api/adlist/lock_adview.php?app_id="
					+ "YOUR_APP_ID"+"&"
					+ "ad_id="+ad_id+"&"
					+ ParamParser.toQueryString(ParamParser.buildBaseParams(this))
					+"&ad_view_type="
					+ad_view_type;
			if (action.equals("webdetail")) {
				Thread t = new Thread(new ReportTask(this));
				t.start();
			}

		} else if (isWebUrl(action)) {
			url = action;
		} else {
			url = null;
		}
		webView = (WebView) findViewById(R.id.brower);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_open_error);
		errorText = (TextView) findViewById(R.id.tv_open_error_des);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		if (Build.VERSION.SDK_INT >= 11) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		webSettings.setDomStorageEnabled(true);

		webSettings.setGeolocationEnabled(true);
		if (url != null) {
			webView.loadUrl(url);
		}
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.setOnTouchListener(new BrowserTouchListener(this));
		webView.setWebViewClient(new BrowserViewClient(this));
	}

	private static boolean isWebUrl(String value) {
		String scheme = Uri.parse(value).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OpenBrowser");
		MobclickAgent.onPause(this);
		StatisticsReporter.getInstance().onPageEnd(930000, resumeTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsReporter.getInstance().onPageStart(930000);
		MobclickAgent.onPageStart("OpenBrowser");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
	}

}
