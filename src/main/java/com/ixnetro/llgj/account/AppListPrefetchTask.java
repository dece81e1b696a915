/*
 * Runs on the background thread started by AppListResponseListener and downloads the banner image
 * of each item in the fragment's bannerList through ImageCache.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.util.ImageCache;

import java.util.Iterator;

final class AppListPrefetchTask implements Runnable {
	final AppListResponseListener outerListener;

	AppListPrefetchTask(AppListResponseListener listener) {
		outerListener = listener;
	}

	@Override
	public final void run() {
		// The list is read through the listener's owner when the task runs, not captured when the
		// task is created.
		for (Iterator it = outerListener.owner.bannerList.iterator(); it
				.hasNext();) {
			AppListItem applistitem = (AppListItem) it.next();
			ImageCache.download(applistitem.getBannerUrl(), true);
		}
	}
}
