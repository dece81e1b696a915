package com.ixnetro.llgj.account;

import android.view.KeyEvent;
import android.view.View;

final class NewTaskKeyListener implements View.OnKeyListener{
	final NewTaskWebView webView;
	
	NewTaskKeyListener(NewTaskWebView webView){
		this.webView = webView;
	}
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
			if (webView.dialogShowing) {
				webView.dialogShowing = false;
				webView.webView.loadUrl("javascript:back()");
				return true;
			} else if (webView.webView.canGoBack()) {
				webView.webView.goBack();
				return true;
			} else {
				NewTaskWebView.closeActivity(webView);
			}
		}	
		return false;
	}
}
