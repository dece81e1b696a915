package com.ixnetro.llgj.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.activity.WebDownloadListener;
import com.ixnetro.llgj.stats.StatisticsReporter;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class NewTaskWebView extends BaseActivity {

	String url;
	WebView webView;
	ProgressBar progressBar;
	
	@SuppressLint("NewApi")
	@Override
	public void initViews() {
		
		StatisticsReporter.getInstance().onPageStart(210000);
		setContentView(R.layout.new_task_webview);
		app = (MyApplication) getApplication();
		errorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
		webView = (WebView) findViewById(R.id.wv_exchange);
		progressBar = (ProgressBar) findViewById(R.id.pb_web_loading);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= 11) {
			// removeJavascriptInterface exists only from API 11, which is why the call is guarded
			// by the version check.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setDatabaseEnabled(true);
		final String dbPath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dbPath);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setSupportMultipleWindows(true);
		webView.setWebViewClient(new NewTaskWebViewClient(this));
		webView.setWebChromeClient(new NewTaskChromeClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setOnKeyListener(new NewTaskKeyListener(this));
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		Map<String, String> params = ParamParser.buildBaseParams(this);
		params.put("uid", String.valueOf(app.userInfo.getUid()));
		params.put("pnum", app.userInfo.getPhone());
		params.put("app_id", "0");
		params.put("pw", PrefsUtil.encodePassword(String.valueOf(app.userInfo.getPassword())));
		// url is built once here and reused by every onResume. User details that change afterwards
		// are not reflected until initViews runs again.
		url = "https://api.example/questweblist.do?" + ParamParser.toQueryString(params);
	}
	
	public static HashMap<String,String> parseParams(String qstr, String str){
		String[] parts = str.substring(qstr.length()).split("&");
		HashMap<String,String> paramsMap = new HashMap<String,String>();
		for (String part : parts) {
			String[] param = part.split("=", 2);
			if (param.length == 1) {
				paramsMap.put(param[0], "");
			} else {
				paramsMap.put(param[0], Uri.decode(param[1]));
			}
		}
		return paramsMap;
	}

	public boolean dialogShowing = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume hides any error view that onReceivedError showed, then reloads, so returning
		// to the screen retries after a failure.
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
	
	private MyApplication app;
	LinearLayout errorLayout;

	@Override
	public void controlClick(View v) {
		
	}
}
