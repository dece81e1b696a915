/*
 * Collects a phone number and password, sends them to AccountApi.login with a UserCallback tagged
 * 1, and on a good answer stores the returned UserInfo in MyApplication and restarts MainActivity
 * in a fresh task. The answer comes back through handleMessage with what 0 for an error or the tag
 * for a result, and succeeded turns both kinds of failure into a toast. RegisterActivity extends
 * this class, reuses the fields, text, filled and succeeded, and hands its tag 1 answers back
 * here.
 */
package com.ixnetro.llgj.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.BaseModel;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.ToastHelper;

/**
 * Log in with phone and password; on success the user is kept and the app starts afresh.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Left package-private and non-final because RegisterActivity assigns them from its own layout
	 * and reads them again after registering.
	 */
	EditText phoneEdit;
	EditText passwordEdit;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_login);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.tv_switch).setOnClickListener(this);
	}

	/**
	 * Trimmed, so a field holding only spaces counts as empty in filled.
	 */
	final String text(EditText edit) {
		return edit.getText().toString().trim();
	}

	/**
	 * Stops at the first empty field and shows the one message for all of them; with no fields
	 * given it returns true.
	 */
	final boolean filled(String message, EditText... edits) {
		for (EditText edit : edits) {
			if (text(edit).length() == 0) {
				ToastHelper.show(this, message, Toast.LENGTH_SHORT);
				return false;
			}
		}
		return true;
	}

	@Override
	public void controlClick(View view) {
		if (view.getId() == R.id.tv_switch) {
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
		} else if (filled("请输入手机号和密码", phoneEdit, passwordEdit)) {
			// Tag 1 makes handleMessage treat the answer as a login result.
			AccountApi.login(this, text(phoneEdit), text(passwordEdit), new UserCallback(this, 1));
		}
	}

	/**
	 * Shows the server's message unless the answer is a success.
	 */
	final boolean succeeded(Message message) {
		// what 0 is UserCallback's error path and carries an ErrorInfo; any other what carries a
		// BaseModel whose status 0 means success.
		if (message.what == 0) {
			ToastHelper.show(this, ((ErrorInfo) message.obj).getMessage(), Toast.LENGTH_SHORT);
			return false;
		} else if (((BaseModel) message.obj).getStatus() != 0) {
			ToastHelper.show(this, ((BaseModel) message.obj).getMsg(), Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	@Override
	public void handleMessage(Message message) {
		// Because of the short-circuit order, a failure under any tag is shown before the tag is
		// checked; only tag 1 is handled as a login here.
		if (succeeded(message) && message.what == 1) {
			MyApplication app = (MyApplication) getApplication();
			app.setUserInfo((UserInfo) message.obj);
			app.setLoginType(1);
			// NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from MainActivity
			// does not return to the login screens.
			startActivity(new Intent(this, MainActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
		}
	}
}
