/*
 * Fills the confirm dialog that AccountHandler shows for a session error, using the error's
 * message as the dialog text. Confirming dismisses the dialog, runs AppExiter.cleanup, opens
 * LoginActivity and finishes the fragment's activity.
 */
package com.ixnetro.llgj.account;

import android.content.Context;
import android.widget.TextView;

import com.ixnetro.llgj.AppExiter;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.user.LoginActivity;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.ConfirmCallback;
import com.ixnetro.llgj.util.PrefsUtil;

final class LoginDialogCallback implements ConfirmCallback{
	final AccountHandler handler;
	private final ErrorInfo message;

	LoginDialogCallback(AccountHandler handler, ErrorInfo message){
		this.handler = handler;
		this.message = message;
	}
	
	@Override
	public final void onConfirm() {
		BackDialogHelper.dismiss();
		AppExiter.cleanup();
		PrefsUtil.startActivity(handler.fragment.activity, LoginActivity.class);
		// Finishing the host activity takes the account screen off the back stack behind the login
		// screen.
		handler.fragment.activity.finish();
	}

	@Override
	public final void fillMessage(TextView v) {
		v.setText(message.getMessage());		
	}

	@Override
	public final void fillButton(TextView v) {
		v.setText("确定");
	}
}
