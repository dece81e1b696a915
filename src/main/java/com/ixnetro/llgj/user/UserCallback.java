/*
 * Adapts AccountApi's ResultCallback to the activity's message loop: a result is posted under the
 * tag given at construction and an error under 0, so a tag of 0 could not be told apart from an
 * error.
 */
package com.ixnetro.llgj.user;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

/**
 * Posts a result to the screen as message what, an error as message 0.
 */
final class UserCallback implements ResultCallback {
	private final BaseActivity activity;
	private final int what;

	UserCallback(BaseActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.postMessage(result, what);
	}

	@Override
	public final void onError(ErrorInfo info) {
		activity.postMessage(info, 0);
	}
}
