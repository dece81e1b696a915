/*
 * Handles sign-in taps. If the red dot is hidden, it only toasts that today's sign-in is done.
 * Otherwise it either starts a fresh sign-in with a status request, or shows the signing text and
 * restarts the sign-in timer.
 */
package com.ixnetro.llgj.account;

import android.view.View;
import android.widget.Toast;

import com.ixnetro.llgj.util.ToastHelper;

import java.util.Calendar;

final class SignInClickListener implements View.OnClickListener{
	final AccountFragment fragment;
	
	SignInClickListener(AccountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		if(fragment.checkRedDot.getVisibility() == View.VISIBLE){
			long endTime = System.currentTimeMillis();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(fragment.startTime);
			// A fresh sign-in needs two things: the 12-hour-clock hour of startTime is at most
			// fragment.hour, and more than 3600 s have passed since startTime. A start 30 minutes
			// ago takes the timer branch.
			if((calendar.get(Calendar.HOUR) - fragment.hour) <= 0 && (endTime / 1000 - fragment.startTime / 1000) > 3600){
				fragment.startSignIn();
				fragment.isLoading = true;
				fragment.requestSignInStatus();
			}else{
				fragment.statusText.setText("签到中···");
				fragment.startSignInTimer();
			}
		}else{
			ToastHelper.show(fragment.getActivity(), "今日已签到，明日君再来~", Toast.LENGTH_SHORT);
		}
	}
}
