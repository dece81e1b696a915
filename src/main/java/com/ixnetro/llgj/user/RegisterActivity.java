/*
 * Extends the login screen with a code field and an optional invite field. The code button asks
 * AccountApi for a validation code under tag 2, and submit registers through loginWithCaptcha
 * under tag 3. A good registration then logs in again with the same phone and password under tag
 * 1, which LoginActivity.handleMessage finishes.
 */
package com.ixnetro.llgj.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.util.ToastHelper;

/**
 * Register with the validation code sent to the phone, then log in.
 */
public class RegisterActivity extends LoginActivity {
	private EditText codeEdit;
	private EditText inviteEdit;

	@Override
	public void initViews() {
		// The parent's initViews is not called, so every field the parent uses is bound here from
		// the register layout.
		setContentView(R.layout.activity_register);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		codeEdit = (EditText) findViewById(R.id.et_code);
		inviteEdit = (EditText) findViewById(R.id.et_invite);
		findViewById(R.id.btn_code).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.tv_switch).setOnClickListener(this);
	}

	@Override
	public void controlClick(View view) {
		if (view.getId() == R.id.tv_switch) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else if (view.getId() == R.id.btn_code) {
			if (filled("请输入手机号", phoneEdit)) {
				AccountApi.requestValidateCode(this, text(phoneEdit),
						"http://a.app.example/validatecode.do?", new UserCallback(this, 2));
			}
		} else if (filled("请输入手机号、验证码和密码", phoneEdit, codeEdit, passwordEdit)) {
			// The invite text may be empty, since filled does not check it.
			AccountApi.loginWithCaptcha(this, "https://a.app.example/register.do?", text(phoneEdit),
					text(passwordEdit), text(codeEdit), text(inviteEdit), new UserCallback(this, 3));
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Tag 1 goes to the parent unchecked because the parent's own succeeded call already shows
		// any failure; checking here as well would show the toast twice.
		if (message.what == 1) {
			super.handleMessage(message);
		} else if (!succeeded(message)) {
			return;
		} else if (message.what == 2) {
			ToastHelper.show(this, "验证码已发送", Toast.LENGTH_SHORT);
		} else {
			// Registration succeeded: log in with the phone and password still on screen, not with
			// anything taken from the answer.
			AccountApi.login(this, text(phoneEdit), text(passwordEdit), new UserCallback(this, 1));
		}
	}
}
