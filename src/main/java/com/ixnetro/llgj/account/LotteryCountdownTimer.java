/*
 * Counts down to the next lottery draw like LotteryButtonCountdownTimer, but its ticks leave
 * raffleGo's visibility unchanged. On finish it shows the button and stores "islottery" as "1".
 */
package com.ixnetro.llgj.account;

import android.os.CountDownTimer;
import android.view.View;

import com.ixnetro.llgj.util.PrefsUtil;

final class LotteryCountdownTimer extends CountDownTimer {
	final AccountFragment owner;

	LotteryCountdownTimer(AccountFragment fragment, long l) {
		super(l, 1000L);
		owner = fragment;
	}

	@Override
	public final void onFinish() {
		owner.raffleDesc.setText("小手一抖，流量到手");
		owner.raffleGo.setVisibility(View.VISIBLE);
		PrefsUtil.putString(owner.activity, "islottery", "1");
	}

	@Override
	public final void onTick(long l) {
		owner.countdownSeconds--;
		// Minutes are l/1000 % 3600 / 60 and seconds are l/1000 % 60, so 65,000 ms shows 1分5秒.
		owner.raffleDesc.setText("还有" + l / 1000L % 3600L / 60L + "分" + l / 1000L % 60L + "秒可抽奖");
	}
}
