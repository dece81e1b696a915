/*
 * Changes the password in two round trips. controlClick checks both fields, shows a waiting dialog
 * and sends the change request. When handleMessage gets answer 1 with status 0, it logs in again
 * with the new password, then stores the user that the login returns. The dialog stays up across
 * both requests and closes only when a final answer arrives.
 */
package com.ixnetro.llgj.my;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.BaseModel;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.ToastHelper;

/**
 * Changes the password (the server checks the old one), then logs in with the new one, which is
 * stored.
 */
public class ModifyPwActivity extends BaseActivity {
	private EditText oldPasswordEdit;
	EditText newPasswordEdit;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_modify_pw);
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void controlClick(View view) {
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		UserInfo user = ((MyApplication) getApplication()).getUserInfo();
		if (view.getId() == R.id.ll_user_back) {
			closeActivity(this);
		} else if (oldPassword.length() == 0 || newPassword.length() == 0) {
			ToastHelper.show(this, "请输入原密码和新密码", Toast.LENGTH_SHORT);
		} else {
			BackDialogHelper.show(this, new ModifyPwSubmitHint(this));
			AccountApi.changePassword(this, "https://a.app.example/changepw.do?", user.getPhone(), oldPassword,
					newPassword, user.getUid() + "", new ModifyPwCallback(this));
		}
	}

	@Override
	public void handleMessage(Message message) {
		// A change accepted with status 0 leads straight to a new login; the return keeps the
		// waiting dialog open for it.
		if (message.what == 1 && ((BaseModel) message.obj).getStatus() == 0) {
			UserInfo user = ((MyApplication) getApplication()).getUserInfo();
			// The new password is read again from the field, so the field must still hold the
			// value that was sent.
			AccountApi.login(this, user.getPhone(), newPasswordEdit.getText().toString().trim(),
					new ModifyPwConfirmCallback(this));
			return;
		}
		BackDialogHelper.dismiss();
		// what 3 is the login answer; its UserInfo replaces the stored one.
		if (message.what == 3) {
			((MyApplication) getApplication()).setUserInfo((UserInfo) message.obj);
			ToastHelper.show(this, "密码修改成功", Toast.LENGTH_SHORT);
			closeActivity(this);
		} else if (message.obj instanceof ErrorInfo) {
			ToastHelper.show(this, ((ErrorInfo) message.obj).getMessage(), Toast.LENGTH_SHORT);
		} else {
			ToastHelper.show(this, ((BaseModel) message.obj).getMsg(), Toast.LENGTH_SHORT);
		}
	}
}
