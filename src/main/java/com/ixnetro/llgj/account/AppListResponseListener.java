/*
 * On success, makes the returned items the fragment's bannerList, saves them with
 * ResponseParser.saveBanners, starts a prefetch thread for their images, and sends message 20 to
 * the fragment's handler. Errors are ignored.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.AppListResponse;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.util.ResponseParser;

final class AppListResponseListener implements ResultCallback {
	final AccountFragment owner;

	AppListResponseListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
	}

	@Override
	public final void onSuccess(Object obj) {
		AppListResponse applistresponse = (AppListResponse) obj;
		owner.bannerList = applistresponse.getItems();
		ResponseParser.saveBanners(owner.activity, this.owner.bannerList);
		// The prefetch thread starts only for a non-null, non-empty list. Message 20 is sent after
		// every success, including a null or empty list.
		if (owner.bannerList != null && owner.bannerList.size() > 0) {
			(new Thread(new AppListPrefetchTask(this))).start();
		}
		owner.handler.sendEmptyMessage(20);
	}
}
