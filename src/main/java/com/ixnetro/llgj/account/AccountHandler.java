/*
 * Applies results posted for an AccountFragment to that fragment's views and fields. The handled
 * results are sign-in status and timers, user info and points, session errors, lottery state, the
 * task countdown and the banner carousel. Each case casts msg.obj to a fixed type, so a sender
 * must pair each what code with the matching object: UserInfo for 0, ErrorInfo for 2 and 1001,
 * String for 5, and BaseResult for 200 and 38. The handler holds the fragment and writes its
 * package-visible fields directly.
 */
package com.ixnetro.llgj.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.cricle.CircleActivity;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ToastHelper;

final class AccountHandler extends Handler{
	final AccountFragment fragment;
	AccountHandler(AccountFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg){
		UserInfo userInfo;
		switch(msg.what){
		case 40000:
			fragment.requestPointsUpdate();
			break;
		case 12290:
			fragment.statusText.setText("签到中···");
			fragment.startSignInTimer();
			break;
		case 12289:
			fragment.statusText.setText("请重新签到");
			break;
		case 12288:
			fragment.requestSignInStatus();
			break;
		case 0:
			userInfo = ((UserInfo)msg.obj);
			fragment.applyUserInfo(userInfo);
			break;
		case 2:
			ErrorInfo message = (ErrorInfo)msg.obj;
			int code = message.getCode();
			// Codes 10000 and -1 are dropped silently. Any other code opens a confirm dialog, and
			// confirming it sends the user back to the login screen.
			if(code == 10000 || code == -1) break;
			BackDialogHelper.showConfirmDialog(fragment.activity, new LoginDialogCallback(this, message));
			break;
		case 20000:
			fragment.totalPoints.setText(fragment.app.getUserInfo().getPoints());
			break;
		case 1:
			fragment.updateTaskView();
			break;
		case 5:
			String points = (String)msg.obj;
			fragment.checkRedDot.setVisibility(View.VISIBLE);
			fragment.checkLayout.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.check_icon));
			fragment.checkRedDot.setText("+" + points + "MB");
			fragment.signInPoints = points;
			fragment.statusText.setText("签到送流量");
			break;
		case 4:
			fragment.qrContainer.setVisibility(View.VISIBLE);
			break;
		case 200:
			BaseResult okInfo = (BaseResult) msg.obj;
			// A value of "0" opens CircleActivity. Any other value resets clickCount to 0, so the
			// next lottery tap refreshes the lottery time, and the stored "islottery" preference
			// (default "0") picks the raffle UI: "0" hides the go button and toasts, "1" shows it,
			// and anything else hides it and shows the used-up text.
			if (okInfo.getValue().equals("0")) {
				PrefsUtil.startActivity(fragment.activity, CircleActivity.class);
			} else {
				fragment.clickCount = 0;
				fragment.lotteryState = PrefsUtil.getString(fragment.activity, "islottery", "0");
				if (fragment.lotteryState.equals("0")) {
					fragment.raffleGo.setVisibility(View.GONE);
					fragment.jewel.setBackgroundResource(R.drawable.raffle_icon);
					ToastHelper.show(fragment.getActivity(), "不要着急，等会儿再来抽吧!", Toast.LENGTH_SHORT);
				}else if(fragment.lotteryState.equals("1")){
					fragment.raffleGo.setVisibility(View.VISIBLE);
				}else{
					fragment.raffleGo.setVisibility(View.GONE);
					fragment.raffleDesc.setText("今日抽奖机会已用完");
				}
			}
			break;
		case 1001:
			// With clickCount at 1, LotteryClickListener offers the task dialog instead of
			// refreshing. pendingInfo keeps the message so the listener can compare it with the
			// used-up text.
			fragment.clickCount = 1;
			fragment.raffleGo.setVisibility(View.GONE);
			ErrorInfo error = (ErrorInfo) msg.obj;
			fragment.pendingInfo = error.getMessage();
			fragment.raffleDesc.setText(error.getMessage());
			break;
		case 38:
			BaseResult result = (BaseResult) msg.obj;
			if (result.getStatus().equals("0")){
				// A status of "0" means the value holds the count passed to startCountdown.
				// Integer.valueOf throws NumberFormatException if that value is not an integer.
				fragment.taskCount = Integer.valueOf(result.getValue());
				fragment.raffleGo.setVisibility(View.GONE);
				fragment.startCountdown(fragment.taskCount);
			}else{
				fragment.raffleDesc.setText(result.getDescription());
			}
			break;
		case 20:
			//后台如果获得幻灯片不为空，则出现幻灯片
			if (fragment.bannerList != null && fragment.bannerList.size() > 0) {
				fragment.defaultBanner.setVisibility(View.GONE);
				// With one banner there is nothing to page between, so the dots row is hidden. The
				// carousel advances every 5000 ms.
				if (fragment.bannerList.size() <= 1) {
					fragment.dotsLayout.setVisibility(View.GONE);
				} else {
					fragment.dotsLayout.setVisibility(View.VISIBLE);
				}
				fragment.bannerScroll.start(fragment.activity, fragment.bannerList,
						5000,fragment.dotsLayout,
						R.layout.ad_bottom_item, R.id.ad_item_v,
						R.drawable.dot_red, R.drawable.dot_white);
			}
			break;
		}
	}
}
