/*
 * Fills and answers the choice dialog opened by LotteryClickListener with a fixed title, hint and
 * labels. Cancel only dismisses. Confirm dismisses, then starts MainActivity with action
 * "deeplist" and tag "deep", the same extras NewTaskWebViewClient sends for the deeplist and
 * detail links.
 */
package com.ixnetro.llgj.account;

import android.content.Intent;
import android.widget.TextView;

import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.DialogCallback;

final class LotteryDialogCallback implements DialogCallback{
	final LotteryClickListener listener;
	
	LotteryDialogCallback(LotteryClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm() {
		BackDialogHelper.dismiss();
		Intent intent = new Intent();
		intent.setClass(listener.fragment.activity, MainActivity.class);
		intent.putExtra("action", "deeplist");
		intent.putExtra("tag", "deep");
		// This starts through the fragment, so the fragment must still be attached when confirm is
		// pressed.
		listener.fragment.startActivity(intent);
	}

	@Override
	public final void fillConfirm(TextView view) {
		view.setText("立即做任务");
	}

	@Override
	public final void onCancel() {
		BackDialogHelper.dismiss();
	}

	@Override
	public final void fillCancel(TextView view) {
		view.setText("取消");		
	}

	@Override
	public final void fillHint(TextView view) {
		view.setText("亲，再做个任务就可以继续抽奖了");		
	}

	@Override
	public final void fillTitle(TextView view) {
		view.setText("温馨提示");
	}
}
