/*
 * Routes a string result to the fragment's handler. "0" is ignored. Any other value sends 12290
 * and clears isLoading if that flag is set, and otherwise sends message 5 carrying the string.
 * Errors go to ErrorInfo.handle.
 */
package com.ixnetro.llgj.account;

import android.os.Message;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

final class MessageDispatchListener implements ResultCallback {
	final AccountFragment owner;

	MessageDispatchListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		errorinfo.handle();
	}

	@Override
	public final void onSuccess(Object obj) {
		String s = (String) obj;
		if (!"0".equals(s))
			if (owner.isLoading) {
				owner.handler.sendEmptyMessage(12290);
				// Clearing the flag means only the first non-"0" result after loading starts
				// becomes 12290; later results become message 5.
				owner.isLoading = false;
			} else {
				Message message = new Message();
				message.what = 5;
				message.obj = s;
				owner.handler.sendMessage(message);
			}
	}
}
