/*
 * On success, stores the returned UserInfo on the app object, posts it to the fragment with code
 * 0, and broadcasts message 20000 to every handler in HandlerRegistry. Errors are posted with code
 * 2.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.HandlerRegistry;

final class AdRequestListener implements ResultCallback {
	final AccountFragment owner;

	AdRequestListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		owner.postMessage(errorinfo, 2);
	}

	@Override
	public final void onSuccess(Object obj) {
		UserInfo userinfo = (UserInfo) obj;
		// The user info is stored before the post and the broadcast, so receivers that read it
		// from the app object get the new value.
		owner.app.setUserInfo(userinfo);
		owner.postMessage(userinfo, 0);
		HandlerRegistry.getInstance().sendToAll(20000);
	}
}
