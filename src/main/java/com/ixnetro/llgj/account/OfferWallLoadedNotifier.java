/*
 * Carries the list loaded by OfferWallLoader back through MainThreadPoster and hands it, with the
 * fragment's activity, to onLoadAppSumDataSuccess.
 */
package com.ixnetro.llgj.account;

import hh.jj.kk.diy.AppSummaryObjectList;

final class OfferWallLoadedNotifier implements Runnable {
	final OfferWallLoader outerLoader;
	private final AppSummaryObjectList adList;

	OfferWallLoadedNotifier(OfferWallLoader outerloader,
			AppSummaryObjectList appSummaryObjectList) {
		this.outerLoader = outerloader;
		this.adList = appSummaryObjectList;
	}

	@Override
	public final void run() {
		this.outerLoader.owner.onLoadAppSumDataSuccess(
				this.outerLoader.owner.activity, this.adList);
	}
}
