/*
 * Handles the back key on key down only. If a page dialog is flagged, it calls the page's back()
 * script; otherwise it steps back in web history, or closes the activity when there is none.
 */
package com.ixnetro.llgj.account;

import android.view.KeyEvent;
import android.view.View;

final class NewTaskKeyListener implements View.OnKeyListener{
	final NewTaskWebView activity;
	
	NewTaskKeyListener(NewTaskWebView activity){
		this.activity = activity;
	}
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
			if (activity.dialogShowing) {
				activity.dialogShowing = false;
				activity.webView.loadUrl("javascript:back()");
				return true;
			} else if (activity.webView.canGoBack()) {
				activity.webView.goBack();
				return true;
			} else {
				// After closing, the method still returns false, so the event is not marked
				// handled.
				NewTaskWebView.closeActivity(activity);
			}
		}	
		return false;
	}
}
