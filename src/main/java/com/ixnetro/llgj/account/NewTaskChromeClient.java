/*
 * Chrome client for NewTaskWebView whose console, alert and prompt overrides all pass straight to
 * WebChromeClient. JavaScript dialogs and console output therefore keep the platform's default
 * behaviour, and the held activity reference is not read.
 */
package com.ixnetro.llgj.account;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NewTaskChromeClient extends WebChromeClient {
	final NewTaskWebView activity;

	NewTaskChromeClient(NewTaskWebView activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
	@Override
	public final boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
}
