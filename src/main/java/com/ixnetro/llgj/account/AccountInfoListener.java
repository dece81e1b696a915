/*
 * Forwards the result of an account-info request to AccountFragment.postMessage, posting an
 * ErrorInfo with code 1001 and a successful BaseResult with code 38.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.ErrorInfo;

final class AccountInfoListener implements ResultCallback {
	final AccountFragment owner;

	AccountInfoListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		owner.postMessage(errorinfo, 1001);
	}

	@Override
	public final void onSuccess(Object obj) {
		// The cast requires the caller to pass a BaseResult; any other type throws
		// ClassCastException here.
		BaseResult baseresult = (BaseResult) obj;
		owner.postMessage(baseresult, 38);
	}
}
