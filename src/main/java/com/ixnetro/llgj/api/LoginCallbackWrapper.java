/*
 * Wraps the caller's callback for login. On success it casts the result to UserInfo and stamps the
 * phone and password captured at construction onto it. A non-UserInfo result throws
 * ClassCastException, and a null result throws NullPointerException.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;

final class LoginCallbackWrapper implements ResultCallback {
	private final ResultCallback callback;
	private final String phone;
	private final String password;

	LoginCallbackWrapper(ResultCallback callback, String phone, String password) {
		this.callback = callback;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final void onSuccess(Object result) {
		UserInfo user = (UserInfo) result;
		user.setPhone(phone);
		user.setPassword(password);
		callback.onSuccess(user);
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}
}
