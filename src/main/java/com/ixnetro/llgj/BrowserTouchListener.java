/*
 * Requests focus only on the first press and only when the view lacks it. It returns false so the
 * same touch still reaches the view's own handling, such as scrolling and taps.
 */
package com.ixnetro.llgj;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the page the focus on a touch, so that its fields take typing.
 */
final class BrowserTouchListener implements View.OnTouchListener {
	final OpenBrowser activity;

	BrowserTouchListener(OpenBrowser activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !view.hasFocus()) {
			view.requestFocus();
		}
		return false;
	}
}
