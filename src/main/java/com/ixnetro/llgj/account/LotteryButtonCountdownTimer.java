/*
 * Counts down to the next lottery draw in one-second ticks, hiding raffleGo and showing the
 * remaining time on each tick. On finish it restores the prompt, stores "islottery" as "1" and
 * shows the button.
 */
package com.ixnetro.llgj.account;

import android.os.CountDownTimer;
import android.view.View;

import com.ixnetro.llgj.util.PrefsUtil;

final class LotteryButtonCountdownTimer extends CountDownTimer {
	final AccountFragment owner;

	LotteryButtonCountdownTimer(AccountFragment fragment, long l) {
		super(l, 1000L);
		owner = fragment;
	}

	@Override
	public final void onFinish() {
		owner.raffleDesc.setText("小手一抖，流量到手");
		PrefsUtil.putString(owner.activity, "islottery", "1");
		owner.raffleGo.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTick(long l) {
		// countdownSeconds drops by one per tick, separately from the millisecond value passed in.
		owner.countdownSeconds--;
		owner.raffleGo.setVisibility(View.GONE);
		// Hours are dropped by the % 3600, so 125,000 ms shows 2分5秒 and so does 3,725,000 ms.
		owner.raffleDesc.setText("还有" + l / 1000L % 3600L / 60L + "分" + l / 1000L % 60L + "秒可抽奖");
	}
}
