/*
 * Fetches the offer-wall ad list from DiyOfferWallManager and posts an OfferWallLoadedNotifier to
 * deliver it to the fragment. Any exception is swallowed, so nothing is delivered on failure.
 */
package com.ixnetro.llgj.account;

import hh.jj.kk.diy.AppSummaryObjectList;
import hh.jj.kk.diy.DiyOfferWallManager;

final class OfferWallLoader implements Runnable
{
	final AccountFragment owner;

	OfferWallLoader(AccountFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public final void run()
	{
		try
		{
			AppSummaryObjectList list = DiyOfferWallManager.getInstance(owner.activity).getOfferWallAdList(1, true);
			com.velvatra.MainThreadPoster.getInstance().post(new OfferWallLoadedNotifier(this, list));
		}
		catch (Exception e)
		{
		}
	}
}
