/*
 * Shows the settings screen with two controls: the password row opens ModifyPwActivity, and any
 * other click, which can only be the back button, closes the screen.
 */
package com.ixnetro.llgj.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.R;

/**
 * The settings: changing the password.
 */
public class SettingActivity extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.activity_setting);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		findViewById(R.id.rl_modify_pw).setOnClickListener(this);
	}

	@Override
	public void controlClick(View view) {
		if (view.getId() == R.id.rl_modify_pw) {
			startActivity(new Intent(this, ModifyPwActivity.class));
		} else {
			closeActivity(this);
		}
	}

	@Override
	public void handleMessage(Message message) {
	}
}
