/*
 * Collects feedback text and an optional contact, and checks that the text is not blank. It then
 * shows a waiting dialog and sends both with the user's uid, phone and password. handleMessage
 * always closes the dialog, then either shows the server's error or thanks the user and closes the
 * screen.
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
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.ToastHelper;

/**
 * Sends the user's feedback, and a way to reach them, to the server.
 */
public class FeedBackActivity extends BaseActivity {
	private EditText contentEdit;
	private EditText contactEdit;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.et_feedback);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		findViewById(R.id.ll_user_back).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void controlClick(View view) {
		// The text is read and trimmed before the view is checked, so a back click reads it too.
		// Text made only of spaces counts as empty.
		String content = contentEdit.getText().toString().trim();
		if (view.getId() == R.id.ll_user_back) {
			closeActivity(this);
		} else if (content.length() == 0) {
			ToastHelper.show(this, "请输入您的意见", Toast.LENGTH_SHORT);
		} else {
			UserInfo user = ((MyApplication) getApplication()).getUserInfo();
			BackDialogHelper.show(this, new FeedBackSubmitHint(this));
			// Only the feedback text is required; the contact is sent trimmed, even when it is
			// empty.
			AccountApi.submitAdClick(this, "https://a.app.example/feedback.do?", user.getUid() + "", user.getPhone(),
					user.getPassword(), content, contactEdit.getText().toString().trim(), new FeedBackCallback(this));
		}
	}

	@Override
	public void handleMessage(Message message) {
		BackDialogHelper.dismiss();
		// what 0 carries an ErrorInfo; every other code is taken as success.
		if (message.what == 0) {
			ToastHelper.show(this, ((ErrorInfo) message.obj).getMessage(), Toast.LENGTH_SHORT);
		} else {
			ToastHelper.show(this, "提交成功，谢谢您的反馈", Toast.LENGTH_SHORT);
			closeActivity(this);
		}
	}
}
