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
	final NewTaskWebView activity;
	
	NewTaskWebViewClient(NewTaskWebView activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		return super.shouldInterceptRequest(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link except show-dialog clears the flag first, so a page dialog counts as closed
		// once the page navigates anywhere else.
		if (!url.equals("lock://show-dialog"))
			activity.dialogShowing = false;
		if (url.equals("lock://list")) {
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "list");
			activity.startActivity(intent);
			// Routes that close this activity hand the user over to the started screen. The
			// exchange, me, mynewinfo, invite, external and web routes leave this activity open
			// beneath it.
			NewTaskWebView.closeActivity(activity);
		} else if(url.startsWith("lock://detail?")) {
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			activity.startActivity(intent);
			NewTaskWebView.closeActivity(activity);
		}else if (url.equals("lock://exchange")) {
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "exchange");
			// NO_HISTORY means the started MainActivity is not kept on the back stack once the
			// user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			activity.startActivity(intent);
		} else if (url.equals("lock://me")) {
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "my");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			activity.startActivity(intent);
		} else if (url.equals("lock://myinfo")) {
			PrefsUtil.startActivity(activity, NewsActivity.class);
			NewTaskWebView.closeActivity(activity);
		} else if (url.equals("lock://mynewinfo")) {
			Intent intent = new Intent();
			intent.setClass(activity, NewsActivity.class);
			intent.putExtra("tag", "go_newest");
			activity.startActivity(intent);
		} else if (url.startsWith("lock://external?")) {
			String pkg = NewTaskWebView.parseParams(
					"lock://external?", url).get("pkg");
			// A missing or empty pkg shows a refresh toast. An installed package is launched;
			// otherwise a not-installed toast is shown, with 2000 passed as its duration.
			if (pkg == null || "".equals(pkg)) {
				ToastHelper.show(activity, "请刷新任务列表", 2000);
			} else if (ParamParser.isAppInstalled(activity, pkg)) {
				PrefsUtil.launchApp(activity, pkg);
			} else {
				ToastHelper.show(activity, "该应用未安装", 2000);
			}
		} else if (url.startsWith("lock://web?")) {
			String uri = NewTaskWebView.parseParams("lock://web?",
					url).get("url");
			// Nothing happens for a missing or empty url. Otherwise the token is encodePassword
			// over the device id, uid, encoded password and a fixed suffix, so it changes with the
			// device, the user or the password.
			if (uri != null && !"".equals(uri)) {
				String uid = String.valueOf(((MyApplication) activity
						.getApplication()).getUserInfo().getUid());
				String pw = String.valueOf(((MyApplication) activity.getApplication())
						.getUserInfo().getPassword());
				String token = PrefsUtil.encodePassword(ParamParser.getDeviceId(activity) + uid
						+ PrefsUtil.encodePassword(pw) + "TOKEN_SALT");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				// The user's id and token go only to the task page's own host.
				boolean ownHost = Uri.parse(activity.url).getHost().equals(Uri.parse(uri).getHost());
				// A uri on the task page's host gets uid and token appended after a '?'. A uri on
				// any other host, or one with no host, is opened unchanged by any app that handles
				// VIEW.
				intent.setData(Uri.parse(ownHost ? uri + "?uid=" + uid + "&token="
						+ token : uri));
				activity.startActivity(intent);
			}
		} else if (url.equals("lock://invite")) {
			PrefsUtil.startActivity(activity, ShareActivity.class);
		} else if (url.startsWith("lock://cooperatelist")) {
			// A bare cooperatelist link, or one whose ad_id is missing or empty, opens
			// MainActivity's cooperate list. A non-empty ad_id opens OpenBrowser in
			// preferential_detail mode with that id.
			if (url.equals("lock://cooperatelist")) {
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				intent.putExtra("action", "cooperatelist");
				activity.startActivity(intent);
				NewTaskWebView.closeActivity(activity);
			} else {
				String id = NewTaskWebView.parseParams(
						"lock://cooperatelist?", url).get("ad_id");
				if (id == null || "".equals(id)) {
					Intent intent = new Intent();
					intent.setClass(activity, MainActivity.class);
					intent.putExtra("action", "cooperatelist");
					activity.startActivity(intent);
					NewTaskWebView.closeActivity(activity);
				} else {
					Intent intent = new Intent();
					intent.putExtra("ad_id", id);
					intent.putExtra("action", "preferential_detail");
					intent.setClass(activity, OpenBrowser.class);
					activity.startActivity(intent);
					NewTaskWebView.closeActivity(activity);
				}
			}
		} else if(url.equals("lock://deeplist")){
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			activity.startActivity(intent);
			NewTaskWebView.closeActivity(activity);
		}else if (url.equals("lock://back")) {
			NewTaskWebView.closeActivity(activity);
		} else if (url.equals("lock://show-dialog")) {
			// While this flag is set, the next back key calls the page's back() script instead of
			// navigating.
			activity.dialogShowing = true;
		} else if (url.equals("lock://hide-dialog")) {
			activity.dialogShowing = false;
		} else {
			// Unmatched URLs, such as ordinary http links, get the default behaviour, which loads
			// them in this WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}
		return true;
	}
}
