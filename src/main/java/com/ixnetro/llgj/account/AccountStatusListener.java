/*
 * Forwards the result of an account-status request to AccountFragment.postMessage, posting a
 * BaseResult with code 200 on success and an ErrorInfo with code 1001 on error, the same error
 * code AccountInfoListener posts.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.ErrorInfo;

final class AccountStatusListener implements ResultCallback {
	final AccountFragment owner;

	AccountStatusListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		owner.postMessage(errorinfo, 1001);
	}

	@Override
	public final void onSuccess(Object obj) {
		BaseResult baseresult = (BaseResult) obj;
		owner.postMessage(baseresult, 200);
	}
}
