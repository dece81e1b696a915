/*
 * Handles the check-in time response. Any string other than "0", including null, saves the current
 * time in seconds under "last_checktime" and sends message 4. A "0" result or an error sends
 * 12289.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.util.PreferencesHelper;

final class CheckTimeListener implements ResultCallback {
	final AccountFragment owner;

	CheckTimeListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		owner.handler.sendEmptyMessage(12289);
	}

	@Override
	public final void onSuccess(Object obj) {
		String s = (String) obj;
		if (!"0".equals(s)) {
			// The milliseconds are divided by 1000 to get whole seconds, so 1,700,000,000,123 ms
			// is saved as 1,700,000,000.
			PreferencesHelper.putLong(owner.activity, "last_checktime",
					System.currentTimeMillis() / 1000L);
			owner.handler.sendEmptyMessage(4);
		} else {
			owner.handler.sendEmptyMessage(12289);
		}
	}
}
