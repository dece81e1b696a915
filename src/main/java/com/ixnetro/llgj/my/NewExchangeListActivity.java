/*
 * Loads the server's exchange page into a WebView, signed with the user's uid, phone number and
 * encoded password in the query string. The views and pageType are package fields, open to the
 * helper classes the activity passes itself to.
 */
package com.ixnetro.llgj.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.Map;

/**
 * The exchange page (MB for phone data), a web page of the server; pageType is the page shown in
 * it: 0 the list, 1 a detail, 3 the problems.
 */
public class NewExchangeListActivity extends Activity {
	View loadingView;
	View errorView;
	WebView webView;
	int pageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		loadingView = findViewById(R.id.pb_exchange_loading);
		errorView = findViewById(R.id.ll_net_error);
		webView = (WebView) findViewById(R.id.wv_exchange);
		// JavaScript is turned on before the first load so that the page's scripts run from the
		// start.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ExchangeWebViewClient(this));
		findViewById(R.id.ll_user_back).setOnClickListener(new ExchangeBackClickListener(this));
		findViewById(R.id.tv_exchange_problem).setOnClickListener(new ExchangeProblemClickListener(this));
		UserInfo user = ((MyApplication) getApplication()).getUserInfo();
		Map<String, String> params = ParamParser.buildBaseParams(this);
		params.put("uid", user.getUid() + "");
		params.put("pnum", user.getPhone());
		// The password goes through PrefsUtil.encodePassword before it enters the URL, so it is
		// not sent as it is stored.
		params.put("pw", PrefsUtil.encodePassword(user.getPassword()));
		webView.loadUrl("https://a.app.example/exchange/index.html?" + ParamParser.toQueryString(params));
	}

	/**
	 * Back from a detail or the problems to the list, else out of the page.
	 */
	static void handleBack(NewExchangeListActivity activity) {
		// pageType is reset to 0 before going back, so the next back press leaves the screen. For
		// example, pageType 1 with history goes back to the list, and the following back finishes.
		// With no history, back finishes even from a detail page.
		if (activity.pageType != 0 && activity.webView.canGoBack()) {
			activity.pageType = 0;
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
