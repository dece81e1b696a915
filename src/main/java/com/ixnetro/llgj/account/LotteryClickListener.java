/*
 * Handles lottery taps. With clickCount 0 it asks the fragment to refresh the lottery time;
 * otherwise it offers the task dialog, unless pendingInfo holds the used-up-today text.
 */
package com.ixnetro.llgj.account;

import android.view.View;

import com.ixnetro.llgj.util.BackDialogHelper;

final class LotteryClickListener implements View.OnClickListener{
	final AccountFragment fragment;
	
	LotteryClickListener(AccountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		if (fragment.clickCount == 0) {
			fragment.refreshLotteryTime();
		} else if (!"今日抽奖机会已用完".equals(fragment.pendingInfo)) {
			BackDialogHelper.showChoiceDialog(fragment.activity, new LotteryDialogCallback(this));
		}
	}
}
