package com.ixnetro.llgj.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.OpenBrowser;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.my.NewsActivity;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ToastHelper;

final class NewTaskWebViewClient extends WebViewClient{
	final NewTaskWebView webView;
	
	NewTaskWebViewClient(NewTaskWebView webView){
		this.webView = webView;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		webView.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		webView.progressBar.setVisibility(View.GONE);
		webView.errorLayout.setVisibility(View.VISIBLE);
		webView.webView.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		return super.shouldInterceptRequest(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.equals("lock://show-dialog"))
			webView.dialogShowing = false;
		if (url.equals("lock://list")) {
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "list");
			webView.startActivity(intent);
			NewTaskWebView.closeActivity(webView);
		} else if(url.startsWith("lock://detail?")) {
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			webView.startActivity(intent);
			NewTaskWebView.closeActivity(webView);
		}else if (url.equals("lock://exchange")) {
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "exchange");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			webView.startActivity(intent);
		} else if (url.equals("lock://me")) {
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "my");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			webView.startActivity(intent);
		} else if (url.equals("lock://myinfo")) {
			PrefsUtil.startActivity(webView, NewsActivity.class);
			NewTaskWebView.closeActivity(webView);
		} else if (url.equals("lock://mynewinfo")) {
			Intent intent = new Intent();
			intent.setClass(webView, NewsActivity.class);
			intent.putExtra("tag", "go_newest");
			webView.startActivity(intent);
		} else if (url.startsWith("lock://external?")) {
			String pkg = NewTaskWebView.parseParams(
					"lock://external?", url).get("pkg");
			if (pkg == null || "".equals(pkg)) {
				ToastHelper.show(webView, "请刷新任务列表", 2000);
			} else if (ParamParser.isAppInstalled(webView, pkg)) {
				PrefsUtil.launchApp(webView, pkg);
			} else {
				ToastHelper.show(webView, "该应用未安装", 2000);
			}
		} else if (url.startsWith("lock://web?")) {
			String uri = NewTaskWebView.parseParams("lock://web?",
					url).get("url");
			if (uri != null && !"".equals(uri)) {
				String uid = String.valueOf(((MyApplication) webView
						.getApplication()).getUserInfo().getUid());
				String pw = String.valueOf(((MyApplication) webView.getApplication())
						.getUserInfo().getPassword());
				String token = PrefsUtil.encodePassword(ParamParser.getDeviceId(webView) + uid
						+ PrefsUtil.encodePassword(pw) + "TOKEN_SALT");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				// The user's id and token go only to the task page's own host.
				boolean ownHost = Uri.parse(webView.url).getHost().equals(Uri.parse(uri).getHost());
				intent.setData(Uri.parse(ownHost ? uri + "?uid=" + uid + "&token="
						+ token : uri));
				webView.startActivity(intent);
			}
		} else if (url.equals("lock://invite")) {
			PrefsUtil.startActivity(webView, ShareActivity.class);
		} else if (url.startsWith("lock://cooperatelist")) {
			if (url.equals("lock://cooperatelist")) {
				Intent intent = new Intent();
				intent.setClass(webView, MainActivity.class);
				intent.putExtra("action", "cooperatelist");
				webView.startActivity(intent);
				NewTaskWebView.closeActivity(webView);
			} else {
				String id = NewTaskWebView.parseParams(
						"lock://cooperatelist?", url).get("ad_id");
				if (id == null || "".equals(id)) {
					Intent intent = new Intent();
					intent.setClass(webView, MainActivity.class);
					intent.putExtra("action", "cooperatelist");
					webView.startActivity(intent);
					NewTaskWebView.closeActivity(webView);
				} else {
					Intent intent = new Intent();
					intent.putExtra("ad_id", id);
					intent.putExtra("action", "preferential_detail");
					intent.setClass(webView, OpenBrowser.class);
					webView.startActivity(intent);
					NewTaskWebView.closeActivity(webView);
				}
			}
		} else if(url.equals("lock://deeplist")){
			Intent intent = new Intent();
			intent.setClass(webView, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			webView.startActivity(intent);
			NewTaskWebView.closeActivity(webView);
		}else if (url.equals("lock://back")) {
			NewTaskWebView.closeActivity(webView);
		} else if (url.equals("lock://show-dialog")) {
			webView.dialogShowing = true;
		} else if (url.equals("lock://hide-dialog")) {
			webView.dialogShowing = false;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}
}
