/*
 * Shows a fixed layout whose only control is the back button; every click closes the screen and
 * handleMessage ignores all messages.
 */
package com.ixnetro.llgj.my;

import android.os.Message;
import android.view.View;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.R;

/**
 * The payment records; there are none to show.
 */
public class PayListActivity extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.activity_pay_list);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
	}

	@Override
	public void controlClick(View view) {
		closeActivity(this);
	}

	@Override
	public void handleMessage(Message message) {
	}
}
