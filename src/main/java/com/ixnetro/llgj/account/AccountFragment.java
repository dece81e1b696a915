/*
 * Drives the account tab: it shows the user's points balance, a banner carousel, a task entry, a
 * lottery countdown, a sign-in control and one recommended offer-wall app. Clicks and lifecycle
 * calls start server requests through AccountApi, and each request gets a listener object built
 * around this fragment. Those listeners call back into the static helpers and package-private
 * methods here, or post messages to the fragment's handler. Timestamps stored in preferences
 * ("points_time", "tasktime", "bltime") throttle repeat requests. The MyApplication login type (0
 * or 1) decides which requests run and which parts of the screen are visible.
 */
package com.ixnetro.llgj.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;
import cn.dow.android.listener.DataListener;

import com.datasouces.IReader;
import com.ixnetro.llgj.AccountModelActivity;
import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.api.ApiTag;
import com.ixnetro.llgj.api.ConditionCheck;
import com.ixnetro.llgj.config.ShareConfig;
import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.model.NameValuePair;
import com.ixnetro.llgj.model.TaskProgress;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.stat.Statistic;
import com.ixnetro.llgj.util.DeviceUtil;
import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ResponseParser;
import com.ixnetro.llgj.util.ToastHelper;
import com.ixnetro.llgj.view.MyImgScroll;
import com.ixnetro.llgj.view.PagerScrollHelper;
import com.umeng.analytics.MobclickAgent;
import com.yql.dr.sdk.DRScoreInterface;
import com.yql.dr.sdk.DRSdk;

import hh.jj.kk.OWManager;
import hh.jj.kk.diy.AppExtraTaskObject;
import hh.jj.kk.diy.AppExtraTaskObjectList;
import hh.jj.kk.diy.AppSummaryDataInterface;
import hh.jj.kk.diy.AppSummaryObject;
import hh.jj.kk.diy.AppSummaryObjectList;
import hh.jj.kk.diy.DiyOfferWallManager;
import hh.jj.kk.listener.IPointsListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as a click, data, points and score listener with several SDKs and with
 * MainActivity, so most refreshes of the screen come from those callbacks rather than from its own
 * calls.
 */
public class AccountFragment extends Fragment implements View.OnClickListener,
		DataListener, ConditionCheck, ApiTag, DRScoreInterface, AppSummaryDataInterface, IPointsListener {
	Activity activity;
	boolean isNewUser = false;
	private PopupWindow popupWindow = null;
	
	private RelativeLayout taskLayout;
	private RelativeLayout lotteryLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout recommendLayout;
	private TextView taskPoints;
	private TextView shareDesc;
	private TextView taskMbText;
	private ImageView newTipsIcon;
	private Button taskDoneButton;
	private Button lotteryButton;

	private LinearLayout raffleLayout;
	TextView raffleDesc;

    private String taskTitle;
    private ArrayList<TaskProgress> taskList;

	MyApplication app;
	private String shareTitle = "流量助手";

	private final String[] defaultTitles = { "小伙伴们快来帮我抢20MB流量" };

	String pendingInfo = "";

	TextView statusText;
	TextView checkRedDot;

	List<AppListItem> bannerList;

	private LockConfig lockConfig;
	private ArrayList<View> bannerViews;

	MyImgScroll bannerScroll;
	LinearLayout dotsLayout;

	int clickCount = 0;

	long startTime;
	int hour;

	TextView totalPoints;
	RelativeLayout qrContainer;
	private long pageStartTime;

	/**
	 * Registered with HandlerRegistry in onCreateView and unregistered in onDestroy, so code
	 * outside the fragment can post messages to it; postMessage also feeds it.
	 */
	Handler handler = new AccountHandler(this);

	Random random = new Random();

	ImageView defaultBanner;

	/** Back-press handling: closes the popup or the QR overlay first. */
	@Override
	public final boolean isEnabled() {

		// The popup is checked first, so one back press closes only one layer; a true return means
		// the press was consumed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		} else if (qrContainer.getVisibility() == View.VISIBLE) {
			qrContainer.setVisibility(View.GONE);
			// Hiding the QR overlay replays the check-in animation on the red dot.
			playShareAnimation();
			return true;
		}
		return false;
	}

	static void resetHour(AccountFragment fragment) {
		// Calendar.HOUR only gives 0 to 11, so -1 can never match a real hour and marks the stored
		// hour as unset.
		fragment.hour = -1;
	}

	// Called once the sign-in succeeded with the refreshed account info.
	static void onSignedIn(AccountFragment fragment, UserInfo info) {
		fragment.updateTaskView();
		// requestQuest runs only when the login type goes from 0 to 1; the login type is set to 1
		// right after, so later sign-ins skip it.
		if (fragment.app.getLoginType() == 0) {
			fragment.requestQuest();
		}
		fragment.app.setLoginType(1);
		fragment.totalPoints.setText(info.getPoints());
	}

	static void signIn(AccountFragment fragment) {
		// The timestamp is sent in whole seconds (milliseconds divided by 1000); CheckTimeListener
		// receives the reply.
		AccountApi.fetchStampedValue(fragment.activity, "https://a.service.example/signin.do?",
				String.valueOf(fragment.app.userInfo.getUid()),
				fragment.app.userInfo.getPhone(), fragment.app.userInfo.getPassword(),
				String.valueOf(System.currentTimeMillis() / 1000L),
				new CheckTimeListener(fragment));
	}

	static void refreshAfterLogin(AccountFragment fragment) {
		fragment.requestPointsUpdate();
		if (fragment.app == null) {
			fragment.app = MyApplication.getInstance();
		}
		// The device info is uploaded on every call, whatever the login type.
		AccountApi.uploadDeviceInfo(DeviceUtil.getDeviceInfo(fragment.activity),
				String.valueOf(fragment.app.getUserInfo().getUid()),
				fragment.app.getUserInfo().getPhone(), fragment.app.getUserInfo().getPassword(), fragment.activity);
		// Task link, offer wall and sign-in status are reloaded only while the login type is not
		// 1.
		if (fragment.app.getLoginType() != 1) {
			fragment.prepareTaskLink();
			fragment.loadOfferWall();
			fragment.requestSignInStatus();
		}
	}
	
	boolean isLoading = false;

	/** Shows the refreshed account info, as after a sign-in. */
	final void applyUserInfo(UserInfo info) {
		onSignedIn(this, info);
	}

	/** The sign-in status is fresh again from now on. */
	final void startSignIn() {
		startTime = System.currentTimeMillis();
		// Calendar.HOUR is the 12-hour field, so 1 AM and 1 PM both store 1.
		hour = Calendar.getInstance().get(Calendar.HOUR);
	}

	/** Signs in once the "签到中···" text has shown for a moment. */
	final void startSignInTimer() {
		// Runs signIn one second later on the handler's thread, not right away.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				signIn(AccountFragment.this);
			}
		}, 1000);
	}

	final void requestSignInStatus() {
		AccountApi.fetchStampedValue(activity,
				"https://a.service.example/signinsc.do?", String.valueOf(app.userInfo.getUid()), app
						.userInfo.getPhone(), app.userInfo.getPassword(),
				String.valueOf(System.currentTimeMillis() / 1000), new MessageDispatchListener(this));
	}
	/**
	 * Login type 0 hides the task amount and the "new" marker; otherwise the task row is filled in
	 * only when the "isShowQR" preference is not "true".
	 */
	final void updateTaskView() {
		if (app.getLoginType() ==0) {
			taskMbText.setVisibility(View.GONE);
			newTipsIcon.setVisibility(View.GONE);
		} else {
			taskMbText.setVisibility(View.VISIBLE);
			newTipsIcon.setVisibility(View.VISIBLE);
			if(!PrefsUtil.getString(activity,"isShowQR","true").trim().equals("true")) {
			taskTitle = PrefsUtil.getString(activity,"task_title","");
			taskTitle = "任务红包";
			// "-1" is the default, so with no stored amount neither branch below runs; 0 shows
			// "已完成" and hides the markers, and a positive value such as "15" is shown as is. A
			// non-numeric value makes Integer.valueOf throw NumberFormatException.
			String taskMoney = PrefsUtil.getString(activity,"task_total_money","-1");
			String taskHasNew = PrefsUtil.getString(activity,"task_has_new","false");
			if("true".equals(taskHasNew)) {
			} else if("false".equals(taskHasNew)) {
			}
			if(Integer.valueOf(taskMoney)>=0) {
				if(Integer.valueOf(taskMoney)==0) {
					taskPoints.setText("已完成");
					taskMbText.setVisibility(View.GONE);
					newTipsIcon.setVisibility(View.GONE);
					} else {
					taskPoints.setText(taskMoney);
					}
				}
				taskLayout.setVisibility(View.VISIBLE);
				}
			}
		}
    final void requestQuest() {
		// String.valueOf turns a null phone or password into the text "null" instead of failing.
		String uid = String.valueOf(app.getUserInfo().getUid());
		String phone = String.valueOf(app.getUserInfo().getPhone());
		String password = String.valueOf(app.getUserInfo().getPassword());
			AccountApi.fetchAccountDetail(activity,
					"https://a.service.example/questwebinfo.do?", uid, phone,
					password, new OfferTaskListener(this));
		}
    final void requestPointsUpdate() {
    	// Saves the request time in milliseconds; refreshTaskState compares against it to allow at
    	// most one refresh per 30 seconds.
    	PrefsUtil.putString(activity,"points_time",String.valueOf(System.currentTimeMillis()));
    	AccountApi.login(activity,app.getUserInfo().getPhone(), app.getUserInfo().getPassword(),new AdRequestListener(this));//查询余额
		}
    final void playShareAnimation() {
		// Moves the red dot 83dp left and 3dp down while it scales from half to double size; both
		// run together for 800ms.
		TranslateAnimation t = new TranslateAnimation(0, -PrefsUtil.dipToPx(activity, 83), 0, PrefsUtil.dipToPx(activity, 3));
		ScaleAnimation s = new ScaleAnimation(0.5f, 2f, 0.5f, 2f);
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(t);
		as.addAnimation(s);
		as.setDuration(800);
		checkRedDot.startAnimation(as);
		as.setAnimationListener(new CheckInAnimationListener(this));
	}
    
    final void prepareTaskLink() {
		try {
			if (lockConfig != null) {
				// The pair's value becomes the share title and its name becomes the invite text;
				// without a pair, a title is picked at random from defaultTitles.
				NameValuePair prof = lockConfig.getSharePair();
				if (prof != null) {
					shareTitle = prof.value;
					inviteMessage = prof.name;
				} else {
					shareTitle = defaultTitles[random.nextInt(defaultTitles.length)];
				}
			} else {
				shareTitle = defaultTitles[random.nextInt(defaultTitles.length)];
			}
			// "$" is replaced inside the inviteMessage field itself, so once it has been replaced,
			// later calls find no "$" unless the share pair resets the text. With invite code 123
			// the text becomes "注册填写我的邀请码：123，你也可以得到得50MB。".
			inviteMessage = inviteMessage.replace("$", String.valueOf(app.getUserInfo().getInviteCode()));
			// The invite text is URL-encoded as UTF-8 before it goes into the c parameter; ic
			// carries the raw invite code.
			inviteUrl = ShareConfig.SHARE_CAMPUS_URL + "?ic="
					+ ((MyApplication)activity.getApplication()).getUserInfo().getInviteCode() + "&c="
					+ URLEncoder.encode(inviteMessage, "UTF-8");
			if (PrefsUtil.isTemplateEnabled(activity)) {
				inviteUrl += "&templ=" + 1;
			}

		} catch (Exception e) {

		}
		AppConfig.getInstance().setShareTitle(shareTitle);
		AppConfig.getInstance().setShareContent(inviteMessage);
		AppConfig.getInstance().setShareUrl(inviteUrl);
    }
    
    final void loadOfferWall(){
		// 初始化读取任务列表
		DiyOfferWallManager diyOfferWall = DiyOfferWallManager
				.getInstance(activity);
		// Sets the request count on the shared manager instance before loading starts, so the load
		// uses 20.
		diyOfferWall.setRequestCount(20);
		// The load runs on a new thread, so this method returns before any result arrives.
		new Thread(new OfferWallLoader(this)).start();
	}
   
   private void loadLotteryTime() {
		// The "bin" preference is parsed into key/value pairs, and its time_stamp and uid are sent
		// with the request; a missing key is passed as null.
		String bin = PrefsUtil.getString(getActivity(), "bin");
		HashMap<String, String> headerValues = ParamParser.parse(bin);
		AccountApi.fetchStampedInfo(
				activity,
				"https://a.service.example/lotterytime.do?", ((MyApplication) activity
						.getApplication()).userInfo.getPhone(),
				((MyApplication) activity.getApplication()).userInfo.getPassword(),
				headerValues.get("time_stamp"),
				headerValues.get("uid"), new AccountInfoListener(
						this));
	}

   /**
    * Same request as loadLotteryTime, but the reply goes to AccountStatusListener instead of
    * AccountInfoListener.
    */
   public final void refreshLotteryTime() {
		String bin = PrefsUtil.getString(getActivity(), "bin");
		HashMap<String, String> headerValues = ParamParser.parse(bin);
		AccountApi.fetchStampedInfo(
				activity,
				"https://a.service.example/lotterytime.do?", ((MyApplication) activity
						.getApplication()).userInfo.getPhone(),
				((MyApplication) activity.getApplication()).userInfo.getPassword(),
				headerValues.get("time_stamp"),
				headerValues.get("uid"), new AccountStatusListener(
						this));
	}

   private void openTaskWebView() {
		Statistic.getInstance();
		// The event is recorded before the login check, so it also counts clicks that only lead to
		// the network toast.
		Statistic.recordEventPoint(200002, "");
		if(app.getLoginType()==0) {
			ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
		} else {
			// The task title and list reach NewTaskWebView through the AppConfig singleton, not
			// through the Intent.
			AppConfig.getInstance().setTaskTitle(taskTitle);
			AppConfig.getInstance().setTaskList(taskList);
			taskMbText.setVisibility(View.VISIBLE);
			// Clears the "new task" flag as soon as the page is opened.
			PrefsUtil.putString(activity,"task_has_new","false");
			PrefsUtil.startActivity(activity, NewTaskWebView.class);
          }
     }
   private void openCooperateList() {
		Intent i = new Intent();
		i.setClass(activity, MainActivity.class);
		// MainActivity reads the "action" extra to decide what to show.
		i.putExtra("action", "cooperatelist");
		startActivity(i);
    }
   
   public final void startCountdown(int seconds) {
		// Kept so onResume can tell whether a countdown was ever started; while it is 0, onResume
		// asks for the lottery time again.
		countdownSeconds = seconds;
		if (countDownTimer == null) {
			countDownTimer = new LotteryCountdownTimer(this, seconds * 1000);
			countDownTimer.start();
		} else {
			countdownSeconds = seconds;
			// The old timer is cancelled before it is replaced, so only one countdown ticks at a
			// time.
			countDownTimer.cancel();
			countDownTimer = new LotteryButtonCountdownTimer(this, seconds * 1000);
			countDownTimer.start();
		}
	}
	private CountDownTimer countDownTimer;

   public final void postMessage(Object obj, int what) {
		Message m = new Message();
		m.what = what;
		m.obj = obj;
		handler.sendMessage(m);
	}

	ImageView raffleGo;
	ImageView jewel;

	String lotteryState = "";
	public final int pageCode = 38;
	int taskCount = 0;
	String inviteUrl = "";


    /**
     * Adds the points of extra tasks with status 0 or 1 to the base points. Example: base 100 with
     * tasks of status 0 (20), 1 (30) and 2 (50) gives 150.
     */
    static int getTotalPoints(AppSummaryObject o) {
			int points = o.getPoints();
			AppExtraTaskObjectList taskList = o.getExtraTaskList();
			if (taskList == null || taskList.size() <= 0) {
				return points;
			}

			for (int i = 0; i < taskList.size(); i++) {
				AppExtraTaskObject task = taskList.get(i);
				if (task.getStatus() == 0
						|| task.getStatus() == 1) {
					points += task.getPoints();
				}
			}
			return points;
	}

	String signInPoints = null;
	int recommendIndex = -1;
	private boolean bannerEnabled = false;
	boolean recommendLoaded = false;

	@Override
	public void onHiddenChanged(boolean hidden) {
		// 判断fragment，并非activity的生命周期
		if (!hidden) {
				// Runs only when the fragment becomes visible, not when it is hidden.
				refreshTaskState();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Does nothing unless the AppConfig status is 16.
	 */
	private void refreshTaskState() {
		if(AppConfig.getInstance().getStatus()==16) {
		if (app.getLoginType()==1) {
			// A task state of "0" skips both the task view update and the quest request.
			if ("0".equals(((MyApplication)activity.getApplication()).getUserInfo().getTaskState())){
			}else {
			updateTaskView();
			long currentTime = System.currentTimeMillis();
			long lastTime = Long.parseLong(PrefsUtil.getString(activity, "tasktime", "0"));
			long timeInterval = currentTime - lastTime;
			// 30000ms is 30 seconds. Example: a stored time 20 seconds old skips the request, and
			// one 31 seconds old sends it.
			boolean canRefresh = timeInterval >= 30000L;
			if(canRefresh){
			requestQuest();
		  }
		}
		} else {
			updateTaskView();
				}
		if (app.getLoginType() == 1) {
			prepareTaskLink();
		}
		if (app.getUserInfo() != null) {
					long currentTime = System.currentTimeMillis();
					long lastTime = Long.parseLong(PrefsUtil.getString(activity,"points_time","0"));
					long timeInterval = currentTime - lastTime;
					boolean canRefresh = timeInterval >= 30000L;
					// Throttled the same way through "points_time", which requestPointsUpdate
					// rewrites on every call.
					if(canRefresh){
					requestPointsUpdate();
                   }
				}
			}
		}

		@Override
		public void onResume() {
			// "0" means a draw is available but not yet started, "1" shows the go marker, and any
			// other value means today's chances are used up.
			lotteryState = PrefsUtil.getString(activity,"islottery","0");
			if (lotteryState.equals("0")) {
				raffleGo.setVisibility(View.GONE);
				jewel.setBackgroundResource(R.drawable.raffle_icon);
			} else if (lotteryState.equals("1")) {
				raffleGo.setVisibility(View.VISIBLE);
			} else {
				raffleGo.setVisibility(View.GONE);
				raffleDesc.setText("今日抽奖机会已用完");
			}
			super.onResume();
			pageStartTime = System.currentTimeMillis();
			// A static flag, so setting it affects every instance; it is cleared right away so the
			// points are redrawn only once per request.
			if (refreshOnResume) {
				refreshOnResume = false;
				if (app.getLoginType()==1) {
					if (isNewUser) {

					} else {
						// parseInt throws NumberFormatException if the stored points are not an
						// integer.
						int points = Integer.parseInt(app.getUserInfo().getPoints());
						totalPoints.setText(points + "");							
					}
				} else {
					if (app.userInfo != null) {
						if (!isNewUser) {
							int points = Integer.parseInt(app.getUserInfo().getPoints());
							totalPoints.setText(points + "");								
						}
					}
				}
			}
			MobclickAgent.onPageStart("AccountFragment"); // 统计页面
			refreshTaskState();
			if(countdownSeconds == 0){
				loadLotteryTime();
			}
		}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountFragment");
		Statistic.getInstance();
		// Records how long the page stayed visible, from the time stored in onResume.
		Statistic.recordEventDuration(200000, pageStartTime, System.currentTimeMillis());
	}

	@Override
	public void onResponse(Object... data) {
		// Any data callback just triggers a balance refresh; the data itself is ignored.
		requestPointsUpdate();
		}
	

	@Override
	public void onError(String message) {
	}

	RelativeLayout checkLayout;

	/**
	 * Static, so every instance shares it; onResume reads it and clears it.
	 */
	public static boolean refreshOnResume = false;
	private String inviteMessage = "注册填写我的邀请码：$，你也可以得到得50MB。";

	int countdownSeconds;

	@Override
	public void onClick(View v) {
		// The task row and its button open the same page, and so do the lottery row and its
		// button.
		switch (v.getId()) {
		case R.id.rl_task:
			openTaskWebView();
			break;
		case R.id.ll_task_done:
			openTaskWebView();
			break;
		case R.id.rl_lottery:
			openCooperateList();
			break;
		case R.id.ll_lottery:
			openCooperateList();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		app = (MyApplication)getActivity().getApplication();
		// lockConfig must not be null here, because getInviteReward is called on it further down
		// without a check.
		lockConfig = app.getLockConfig();
		View view = inflater.inflate(
				R.layout.accountfrg_activity, null);

		// Only the exact text "1" counts as a new user.
		if ("1".equals(PrefsUtil.getString(activity, "is_new_user"))) 
			isNewUser = true;
		else 
			isNewUser = false;

		Statistic.getInstance();
		Statistic.recordPathwayPoint(200000);

		((MainActivity) activity).setTabListener(this);
		((MainActivity) activity).setListener(this);
		raffleGo = (ImageView) view.findViewById(R.id.raffle_go);
		
		defaultBanner = (ImageView) view.findViewById(R.id.banner_default);
		jewel = (ImageView) view.findViewById(R.id.jewel);
		
		newTipsIcon = (ImageView) view.findViewById(R.id.iv_new_tips);
		raffleDesc = (TextView) view.findViewById(R.id.raffle_desc);
		taskMbText = (TextView) view.findViewById(R.id.tv_task_mb);		
		
		bannerScroll = (MyImgScroll) view.findViewById(R.id.mainviewPager);
	     PagerScrollHelper scrollHelper = new PagerScrollHelper(activity);        
	     scrollHelper.attach(bannerScroll);
		 bannerViews = new ArrayList<View>();
		 // Banners come from local storage first; only when none are stored is the default image
		 // shown and a fetch started.
		 ArrayList<AppListItem> bannerList = ResponseParser.loadBanners(activity, bannerEnabled);
		  dotsLayout = (LinearLayout) view.findViewById(R.id.viewGroup);
		if (null != bannerList && bannerList.size() > 0) {
		if (bannerList.size() <= 1) {
			dotsLayout.setVisibility(View.GONE);
		} else {
		  dotsLayout.setVisibility(View.VISIBLE);
		}
		// 首页banner
		bannerScroll.start(activity, bannerList, 5000, dotsLayout,
				R.layout.ad_bottom_item,
				R.id.ad_item_v,
				R.drawable.dot_red,
				R.drawable.dot_white);
		}else{
			defaultBanner.setVisibility(View.VISIBLE);
			defaultBanner.setOnClickListener(new BannerClickListener(this));
			String bltime = PrefsUtil.getString(activity, "bltime", "0");
			long ltime = Long.parseLong(bltime);
			long cltime = System.currentTimeMillis();
			long time = cltime - ltime;
			// The fetch runs whenever the stored time lies in the past, which with the default "0"
			// is always; the current time is stored right after.
			if (time> 0) {
				AccountApi.fetchBaseInfo(
						activity,
						"http://a.service.example/getbanner.do?", new AppListResponseListener(this));
				String s= System.currentTimeMillis()+"";
				PrefsUtil.putString(activity, "bltime", s);
			}
		}
	    totalPoints = (TextView) view.findViewById(R.id.tv_top_total);
		shareDesc = (TextView) view.findViewById(R.id.ll_share_desc);
        shareDesc.setText("成功邀请好友得" + lockConfig.getInviteReward() + "MB");
		shareLayout = (RelativeLayout) view.findViewById(R.id.rl_share);
		taskLayout = (RelativeLayout) view.findViewById(R.id.rl_task);
		taskLayout.setOnClickListener(this);
		lotteryLayout = (RelativeLayout) view.findViewById(R.id.rl_lottery);
		lotteryLayout.setOnClickListener(this);
		taskPoints = (TextView) view.findViewById(R.id.tv_account_task);
		shareLayout.setOnClickListener(new ShareClickListener(this));
		
		taskDoneButton = (Button) view.findViewById(R.id.ll_task_done);
		taskDoneButton.setOnClickListener(this);
		
		// Both branches show the balance and call IReader.receiveMsg with the uid; the second one
		// does so only when userInfo exists.
		if (app.getLoginType()==1) {
				int points = Integer.parseInt(app.getUserInfo().getPoints());
				totalPoints.setText(points + "");
				IReader.receiveMsg(app.getUserInfo().getUid()+"");
		} else {
			if (app.userInfo != null) {
					int points = Integer.parseInt(app.getUserInfo().getPoints());
					totalPoints.setText("" + points);								
					IReader.receiveMsg(app.getUserInfo().getUid()+"");
			   }
		}
		
		recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend);
		appIcon = (ImageView) view.findViewById(R.id.app_icon);
		appTitle = (TextView) view.findViewById(R.id.app_title);
		appDesc = (TextView) view.findViewById(R.id.app_desc);
		appPoints = (TextView) view.findViewById(R.id.app_points);
		appNext = (TextView) view.findViewById(R.id.app_next);
		appNext.setOnClickListener(new AdNextClickListener(this));
		recommendLayout.setOnClickListener(new AdDetailClickListener(this));
		
		
		lotteryButton = (Button) view.findViewById(R.id.ll_lottery);
		lotteryButton.setOnClickListener(this);
		// The QR container is looked up in the activity's layout, not in this fragment's view.
		qrContainer = (RelativeLayout) activity.findViewById(R.id.rl_qrcontainer);
		qrContainer.setOnClickListener(new DismissClickListener(this));

		
		checkLayout = (RelativeLayout) view.findViewById(R.id.rl_check);
		statusText = (TextView) view.findViewById(R.id.tv_status_check);
		checkRedDot = (TextView) view.findViewById(R.id.check_red);
		checkLayout.setOnClickListener(new SignInClickListener(this));
		
		raffleLayout = (LinearLayout) view.findViewById(R.id.rl_raffle);
		raffleLayout.setOnClickListener(new LotteryClickListener(this));
		loadLotteryTime();
		// The AccountModelActivity screen is shown only once, on the first create, because the
		// flag is then stored as "true".
		String r = PrefsUtil.getString(activity,"is_show_model","false");
		if("false".equals(r)) {
			PrefsUtil.startActivity(activity, AccountModelActivity.class);
			PrefsUtil.putString(activity,"is_show_model","true");
		}
		//底部广告数据
		recommendList = new ArrayList<AppSummaryObject>();
		loadOfferWall();
		requestSignInStatus();
		DRSdk.getScore(activity, this);
		OWManager.getInstance(activity).registerPointsChangeListener(this);
		DOW.getInstance(activity).addMissionListener(activity, this);
		HandlerRegistry.getInstance().register(handler);
		// Stores the same start time and 12-hour hour as startSignIn.
		startTime = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		hour = cal.get(Calendar.HOUR);
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		// Removes the points listener and the handler registration added in onCreateView.
		OWManager.getInstance(activity).unRegisterPointsChangeListener(this);
		HandlerRegistry.getInstance().unregister(handler);
		super.onDestroy();
	}

	ImageView appIcon;
	TextView appTitle;
	TextView appDesc;
	TextView appPoints;
	TextView appNext;

	List<AppSummaryObject> recommendList ;
	@Override
	public void onLoadAppSumDataFailed() {

	}

	@Override
	public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {

	}

	@Override
	public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList adList) {
		// Copies the entries, sorts them with AppSummaryComparator, keeps at most the first five
		// and shows the first one.
		if (adList != null) {
			List<AppSummaryObject> list = new ArrayList<AppSummaryObject>();
			for (int i = 0; i < adList.size(); i++) {
				AppSummaryObject o = adList.get(i);
				list.add(o);
			}
			Collections.sort(list, new AppSummaryComparator(this));

			int requestCount = 5;
			if (list.size() < 5) {
				requestCount = list.size();
			}
			recommendList.clear();
			for (int i = 0; i < requestCount; i++) {
				recommendList.add(list.get(i));
			}
			// Set to 0 before the empty check, so an empty result leaves the index at 0 and the
			// old views unchanged.
			recommendIndex = 0;
			if (recommendList.isEmpty()) {
				return;
			}
			ImageCache.getInstance(activity).displayImage(recommendList.get(recommendIndex).getIconUrl(), appIcon);
			appTitle.setText(recommendList.get(recommendIndex).getAppName());
			appDesc.setText(recommendList.get(recommendIndex).getAdSlogan());
			appPoints.setText(getTotalPoints(recommendList.get(recommendIndex)) + "");
			// After this the index points at the entry after the one shown, for example 1 when the
			// first of five is on screen.
			recommendIndex++;
		}

	}

	@Override
	public void onPointBalanceChange(int balance) {
			// The balance value is ignored; the account balance is asked for again from the server
			// instead.
			requestPointsUpdate();	
	}
	@Override
	public void scoreResultCallback(int score) {
		// Handles the score result the same way, by asking the server for the balance.
		requestPointsUpdate();
	}

	@Override
	public void spendScoreCallback(boolean success) {
	}

}
