/*
 * Asks for more ads when the grid comes to rest at its end.
 */
package com.ixnetro.llgj.zuan;

import android.view.View;
import android.widget.AbsListView;

import hh.jj.kk.diy.DiyOfferWallManager;

final class AdScrollListener implements AbsListView.OnScrollListener {

	final RecommendFragment fragment;

	AdScrollListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only when the grid settles with the last ad visible and hasMore still set does it show
		// the spinner and request page 1 again with 100 items. For example, with 20 ads shown,
		// last visible position 19 triggers it. onLoadAppSumDataSuccess then merges the reply and
		// drops duplicate ads.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (fragment.gridView.getLastVisiblePosition() == (fragment.adList
					.size() - 1) && fragment.hasMore) {
				fragment.loadingBar.setVisibility(View.VISIBLE);
				DiyOfferWallManager.getInstance(fragment.activity)
						.setRequestCount(100);
				DiyOfferWallManager.getInstance(fragment.activity)
						.loadOfferWallAdList(1, true);
			}

		}
	}

}
