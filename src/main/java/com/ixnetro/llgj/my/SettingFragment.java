/*
 * Builds the user tab screen. onCreateView binds every row to this fragment's onClick, fills in
 * the version, unread message count and update notice, and asks AccountApi for the user's coupon
 * list. Results and progress from background work come back as Messages through postMessage to
 * handler, which stays registered in HandlerRegistry from onCreateView until onDestroy. onResume
 * and onHiddenChanged refresh the same counters and user details whenever the screen is shown, and
 * downloadOrInstall with DownloadApkRunnable carries out the update download.
 */
package com.ixnetro.llgj.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.CouponListActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.Coupon;
import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.statistics.StatisticsReporter;
import com.ixnetro.llgj.user.RegisterActivity;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ToastHelper;
import com.ixnetro.llgj.util.UpdateManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class SettingFragment extends Fragment implements View.OnClickListener
{
  private TextView     versionText;      // 版本号码
  private ImageView    setButton;        // 设置按钮
  TextView             mbLevelText;
  private TextView     totalText;        // 消息数量
  private RelativeLayout exchangeListLayout; // 兑换列表按钮
  private RelativeLayout exchangeUpdateLayout; // 兑换更新按钮
  private RelativeLayout     feedbackLayout;  // 反馈按钮
  private RelativeLayout     couponListLayout;  //我的优惠券列表按钮
  private LinearLayout       notLoginLayout;  // 未登录布局
  
  //支付按钮
  private RelativeLayout      payListLayout;  //支付列表按钮
  private RelativeLayout      newsLayout;  //新闻列表按钮
  
  private TextView     noticeText;       // 提醒文本
  MyApplication        app;
  TextView             couponNumText;
  Activity activity;  
  private RelativeLayout gameSwitchLayout;
  private ImageView gameSwitchImage;
  /**
   * Holds "0" or "1" as loaded by PrefsUtil.getGameSwitch; onClick flips only these two values, so
   * a tap never changes any other value.
   */
  private String gameSwitchState;
  private RelativeLayout vibrateSwitchLayout;
  private ImageView vibrateSwitchImage;
  private String vibrateSwitchState;
  private RelativeLayout inviteListLayout;
  private TextView phoneText;
  private TextView mbLevel1Text;
  private TextView mbLevel2Text;
  
  
  	/**
  	 * Set in onResume and reported with the current time in onPause, so each report covers one
  	 * visible stretch.
  	 */
  	private long resumeTime;
  	/**
  	 * Number of coupons that sortAndCountExpiring counts as expiring soon; it is also the offset
  	 * used to place the second marker coupon.
  	 */
  	int expiringCount = 0;
  	/**
  	 * Epoch seconds as a string, fixed when the fragment is constructed; the comparator and the
  	 * count in sortAndCountExpiring both measure expiry against it, and nothing here reassigns it.
  	 */
  	String todayTimestamp = (System.currentTimeMillis() / 1000) + "";
  	private String expireDate;
  	/**
  	 * Sorted in place and given marker entries by sortAndCountExpiring; a null or empty list is
  	 * left untouched.
  	 */
  	ArrayList<Coupon> couponList;
  	private MessageStore messageManager;
  public int             pendingCount = 0;
  ProgressDialog            progressDialog;
  Timer                     timer;
  
  /**
   * SettingHandler bound to this fragment; postMessage, ProgressTimerTask, DownloadApkRunnable and
   * the callbacks all send to it and tell their work apart by Message.what.
   */
  Handler handler              = new SettingHandler(this);
  
  public static HashMap<String, Integer> typeCodes = new HashMap<String, Integer>();

  /**
   * Parses date with the pattern given in type, in the default time zone, and returns the instant
   * as whole epoch seconds in decimal text; for example, 1970-01-02 in a UTC zone gives "86400".
   * Any parse failure is printed and yields the empty string.
   */
  public static String toTimestamp(String date, String type)
  {
    String result = "";
    try
    {
      SimpleDateFormat sf = new SimpleDateFormat(type);
      Date date1 = sf.parse(date);
      long time = date1.getTime();
      time = time / 1000;
      result = time + "";
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  // 已下载则直接安装，否则显示进度并下载
  static void downloadOrInstall(SettingFragment fragment, UpdateInfo info)
  {
    // DownloadApkRunnable later hands this same file to the installer, so both branches refer to
    // one path: the download dir, then /download/, then the package name plus .apk.
    File apkFile = new File(PrefsUtil.getDownloadDir() + "/download/", fragment.activity.getPackageName() + ".apk");
    // When UpdateManager reports the APK for this update as already downloaded, the installer
    // opens at once, with no dialog or thread.
    if (UpdateManager.isApkDownloaded(fragment.activity, info))
    {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      fragment.startActivity(intent);
    }
    else
    {
      // The dialog cannot be cancelled, so the user cannot dismiss it while the worker runs;
      // DownloadApkRunnable cancels it only after a successful download.
      fragment.progressDialog = new ProgressDialog(fragment.activity);
      fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      fragment.progressDialog.setTitle("正在下载");
      fragment.progressDialog.setIndeterminate(false);
      fragment.progressDialog.setCancelable(false);
      fragment.progressDialog.show();
      // downloadApk is called synchronously inside the runnable, so the whole download runs on
      // this new thread rather than the main one.
      new Thread(new DownloadApkRunnable(fragment, info, apkFile)).start();
    }
  }
  
  // 将即将过期的优惠券排在前面并计数
  public final void sortAndCountExpiring()
  {
    // Does nothing when couponList is null or empty; otherwise it moves expiring coupons to the
    // front, counts them, and brackets them with two blank Coupon markers.
    if (couponList != null && !couponList.isEmpty())
    {
      expireDate = toTimestamp(couponList.get(0).getExpireDate(), "yyyy-MM-dd");
      // Collections.sort is stable, so coupons within each group keep their earlier relative
      // order.
      Collections.sort(couponList, new ExpireDateComparator(this));
      for (int i = 0; i < couponList.size(); i++)
      {
        // Uses the same window as ExpireDateComparator: expiry minus todayTimestamp must be above
        // -86399 and at most 432000 seconds, and empty dates are skipped.
        if (!"".equals(couponList.get(i).getExpireDate()) && (Integer.parseInt(toTimestamp(couponList.get(i).getExpireDate(), "yyyy-MM-dd"))
            - Integer.parseInt(todayTimestamp) <= (60 * 60 * 24 * 5)) && -86399 < (Integer.parseInt(toTimestamp(couponList.get(i).getExpireDate(), "yyyy-MM-dd"))
            - Integer.parseInt(todayTimestamp)))
        {
          expiringCount++;
        }
      }
      if (expiringCount != 0)
      {
        // Example: 5 coupons with 2 expiring sort to [E1, E2, A, B, C]. The marker at 0 gives [m,
        // E1, E2, A, B, C], and the marker at expiringCount + 1 = 3 gives [m, E1, E2, m, A, B, C].
        // With no expiring coupons, no markers are added.
        couponList.add(0, new Coupon());
        couponList.add(expiringCount + 1, new Coupon());
      }
    }
  }
  
  public final void requestUpdate(UpdateInfo info)
  {
    BackDialogHelper.show(activity, new UpdateDialogListener(this, info));
  }
  
  /**
   * Wraps o and code w in a new Message for handler, so callbacks such as MyCouponListCallback can
   * pass a payload and a code in one call.
   */
  public final void postMessage(Object o, int w)
  {
    Message m = new Message();
    m.what = w;
    m.obj = o;
    handler.sendMessage(m);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick(View v)
  {
	  // Each statistics report runs before its action, so taps that end in the network toast are
	  // still counted.
	  switch (v.getId()) {
	  case R.id.ll_setfrg_notlogin://登录注册
		  PrefsUtil.startActivity(activity, RegisterActivity.class);
	      break;
	  case R.id.tv_setfrg_set://设置按钮
		  StatisticsReporter.getInstance();StatisticsReporter.report(500010, "");
		  PrefsUtil.startActivity(activity, SettingActivity.class);
	      break;
	  case R.id.rl_feedback://反馈意见
		  StatisticsReporter.getInstance();StatisticsReporter.report(500007, "");
	    // Login type 0 blocks this entry with a network toast; feedback, news, pay list, exchange
	    // and invite share this check, while settings, coupons, login and update check do not.
	    if(app.getLoginType() == 0)
	    {
	      ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
	    }else
	    {
	      Intent intent = new Intent(activity, FeedBackActivity.class);
	      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	      activity.startActivity(intent);
	    }
	    break;
	  case R.id.rl_news://新闻列表
		  StatisticsReporter.getInstance();StatisticsReporter.report(500006, "");
		  if (app.getLoginType() == 0) {
			  ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
		  } else {
			  Intent intent = new Intent(activity, NewsActivity.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  activity.startActivity(intent);
		  }
		  break;
	  case R.id.rl_pay_list://支付列表
		  StatisticsReporter.getInstance();StatisticsReporter.report(500002, "");
	    if(app.getLoginType() == 0)
	    {
	      ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
	    }else
	    {
	    	Intent intent = new Intent(activity,PayListActivity.class);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	activity.startActivity(intent);
	    }
	    break;
	  case R.id.rl_exchange_update://检查更新
		  StatisticsReporter.getInstance();StatisticsReporter.report(500008, "");
		  // The hint dialog is shown before CheckUpdateThread starts, and this fragment is handed
		  // to both.
		  BackDialogHelper.show(activity, new CheckUpdateHint(this)); new CheckUpdateThread(this).start();
	    break;
	  case R.id.rl_exchange_list://兑换
		  StatisticsReporter.getInstance();StatisticsReporter.report(500003, "");
		  if (app.getLoginType() == 0) {
			  ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
		  }
		  else
		  {
			  Intent intent = new Intent(activity, NewExchangeListActivity.class);
			  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  activity.startActivity(intent);
		  }
		  break;
	  case R.id.rl_coupon_list://我的优惠券
		  PrefsUtil.startActivity(activity, CouponListActivity.class);
	      break;
	  case R.id.rl_invite_list://推荐好友
		  StatisticsReporter.getInstance();StatisticsReporter.report(200001, "");
	    if(app.getLoginType() == 0)
	    {
	      ToastHelper.show(activity, "请检查您的网络", Toast.LENGTH_SHORT);
	    }
	    else
	    {
	      // The click count is reset before ShareActivity opens with event type TYPE_A2 and source
	      // main_activity.
	      AppConfig.getInstance().resetClickCount();
	      Bundle bundle = new Bundle();
	      bundle.putString("eventType", "TYPE_A2");
	      bundle.putString("from", "main_activity");
	      PrefsUtil.startActivity(activity, ShareActivity.class, bundle);
	    }
	    break;
	  case R.id.rl_game_switch://游戏锁屏开关
	    //低于480时弹出提示框
	    if (PrefsUtil.getScreenSize(activity)[0] < 480)
	    {
	      BackDialogHelper.show(activity, new GameSwitchHint(this));
	      return;
	    }
	    // The new state is saved before the icon changes, so the stored value and the icon agree
	    // after each tap.
	    if ("0".equals(gameSwitchState))
	    {
	      gameSwitchState = "1";
	      PrefsUtil.saveSetting(activity, "game_switch", gameSwitchState);
	      gameSwitchImage.setBackgroundResource(R.drawable.switch_open);
	    }
	    else if ("1".equals(gameSwitchState))
	    {
	      gameSwitchState = "0";
	      PrefsUtil.saveSetting(activity, "game_switch", gameSwitchState);
	      gameSwitchImage.setBackgroundResource(R.drawable.switch_close);
	    }
	    break;
	  case R.id.rl_vibrate_switch://震动开关
		  StatisticsReporter.getInstance();StatisticsReporter.report(500011, "");
	    // Follows the same "0"/"1" rule as the game switch, but reports a statistic first and has
	    // no screen-size check.
	    if ("0".equals(vibrateSwitchState))
	    {
	      vibrateSwitchState = "1";
	      PrefsUtil.saveSetting(activity, "vibrate_switch", vibrateSwitchState);
	      vibrateSwitchImage.setBackgroundResource(R.drawable.switch_open);
	    }
	    else if ("1".equals(vibrateSwitchState))
	    {
	      vibrateSwitchState = "0";
	      PrefsUtil.saveSetting(activity, "vibrate_switch", vibrateSwitchState);
	      vibrateSwitchImage.setBackgroundResource(R.drawable.switch_close);
	    }
	    break;
	  }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent, so container's layout parameters are not applied to the root
    // view.
    View rootView = inflater.inflate(R.layout.setfrg_activity, null);
    // activity, the message store and app are set first because every later step, and onClick,
    // relies on them.
    activity = getActivity();
    messageManager= MessageStore.getInstance(activity);
    app = (MyApplication) activity.getApplication();
    // 初始化游戏开关状态
    gameSwitchState = PrefsUtil.getGameSwitch(activity);
    // 初始化震动开关状态
    vibrateSwitchState = PrefsUtil.getVibrateSwitch(activity);
    couponNumText = (TextView) rootView.findViewById(R.id.tv_couponnum);
    mbLevelText = (TextView) rootView.findViewById(R.id.tv_setfrg_mb);
    mbLevel1Text = (TextView) rootView.findViewById(R.id.tv_setfrg_mb1);
    mbLevel2Text = (TextView) rootView.findViewById(R.id.tv_setfrg_mb2);
    
    gameSwitchImage = (ImageView) rootView.findViewById(R.id.iv_game_switch);
    // Both icons treat only "0" as closed; any other stored value shows as open.
    gameSwitchImage.setBackgroundResource("0".equals(gameSwitchState) ? R.drawable.switch_close : R.drawable.switch_open);
    vibrateSwitchImage = (ImageView)rootView.findViewById(R.id.iv_vibrate_switch);
    vibrateSwitchImage.setBackgroundResource(!"0".equals(vibrateSwitchState) ? R.drawable.switch_open : R.drawable.switch_close);
    gameSwitchLayout = (RelativeLayout)rootView.findViewById(R.id.rl_game_switch);
    vibrateSwitchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vibrate_switch);
    gameSwitchLayout.setOnClickListener(this);
    vibrateSwitchLayout.setOnClickListener(this);
    inviteListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_invite_list);
    inviteListLayout.setOnClickListener(this);
    setButton = (ImageView) rootView.findViewById(R.id.tv_setfrg_set);
    setButton.setOnClickListener(this);
    exchangeListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_exchange_list);
    exchangeListLayout.setOnClickListener(this);
    exchangeUpdateLayout = (RelativeLayout)rootView.findViewById(R.id.rl_exchange_update); 
    exchangeUpdateLayout.setOnClickListener(this);
    couponListLayout =(RelativeLayout) rootView.findViewById(R.id.rl_coupon_list);
    couponListLayout.setOnClickListener(this);
    newsLayout = (RelativeLayout)rootView.findViewById(R.id.rl_news);
    newsLayout.setOnClickListener(this);
    payListLayout = (RelativeLayout)rootView.findViewById(R.id.rl_pay_list);
    payListLayout.setOnClickListener(this);
    versionText = (TextView) rootView.findViewById(R.id.tv_version);
    versionText.setText(ParamParser.getVersionName(activity, 1));
    feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_feedback);
    feedbackLayout.setOnClickListener(this);
    
    totalText = (TextView) rootView.findViewById(R.id.tv_setting_total);
    int total = messageManager.getCount();
    String totalString = total + "";
    // A count of 0 makes the badge INVISIBLE rather than GONE, so the row keeps its layout space.
    if (totalString.equals("0"))
    {
      totalText.setVisibility(View.INVISIBLE);
    }
    else
    {
      totalText.setVisibility(View.VISIBLE);
      totalText.setText(totalString);
    }

    noticeText = (TextView) rootView.findViewById(R.id.tv_set_notice);
    if(UpdateManager.isNewerVersionAvailable(activity)){
    	noticeText.setVisibility(View.VISIBLE);
    }else{
    	noticeText.setVisibility(View.GONE);
    }
    notLoginLayout = (LinearLayout) rootView.findViewById(R.id.ll_setfrg_notlogin);
    notLoginLayout.setOnClickListener(this);

    phoneText = (TextView) rootView.findViewById(R.id.tv_setfrg_pnum);
    // The bin preference is parsed into a map; its time_stamp and uid entries go with the stored
    // phone and password into the coupon list request, whose answer comes back through
    // MyCouponListCallback as code 200 or 2.
    HashMap<String,String> map = ParamParser.parse(PrefsUtil.getString(activity, "bin"));
    AccountApi
        .fetchMessageDetail(
               activity,
               "https://api.example/mycouponlist.do?",
             app.userInfo.getPhone(),
             app.userInfo.getPassword(),
             map.get("time_stamp"),
             map.get("uid"),
           "0",
           new MyCouponListCallback(this));

    StatisticsReporter.getInstance();StatisticsReporter.report(500000);

    // Registration happens after the request above is sent and is undone only in onDestroy, not in
    // onDestroyView.
    HandlerRegistry.getInstance().register(handler);

     return rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with the register call in onCreateView.
    HandlerRegistry.getInstance().unregister(handler);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    // Points are refreshed only when the fragment becomes visible; the count, update notice and
    // phone rows below refresh on both hide and show.
    if (!hidden)
    {
      mbLevelText.setText(app.getUserInfo().getPoints());
    }
    int total = messageManager.getCount();
    if(total == 0)
    {
    	totalText.setVisibility(View.INVISIBLE);
    }else{
    	totalText.setVisibility(View.VISIBLE);
    	totalText.setText(total+"");
    }
   
    if(UpdateManager.isNewerVersionAvailable(activity)){
    	noticeText.setVisibility(View.VISIBLE);
    }else{
    	noticeText.setVisibility(View.GONE);
    }

    // The phone and level rows are shown and the not-logged-in row hidden every time, the same as
    // in onResume.
    phoneText.setVisibility(View.VISIBLE);
    phoneText.setText(app.getUserInfo().getPhone());
    notLoginLayout.setVisibility(View.GONE);
    
    mbLevel1Text.setVisibility(View.VISIBLE);
    mbLevel2Text.setVisibility(View.VISIBLE);
    
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("SettingFragment");
    StatisticsReporter.getInstance();StatisticsReporter.report(500000, resumeTime, System.currentTimeMillis());
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Page tracking starts here and ends in onPause.
    MobclickAgent.onPageStart("SettingFragment");

    // Start of the visible interval that onPause reports.
    resumeTime = System.currentTimeMillis();
    //显示消息条数
    int total = messageManager.getCount();
    if(total == 0)
    {
    	totalText.setVisibility(View.INVISIBLE);
    }else{
    	totalText.setVisibility(View.VISIBLE);
    	totalText.setText(total+"");
    }
    
    if(UpdateManager.isNewerVersionAvailable(activity)){
    	noticeText.setVisibility(View.VISIBLE);
    }else{
    	noticeText.setVisibility(View.GONE);
    }
    
    mbLevel1Text.setVisibility(View.VISIBLE);
    mbLevel2Text.setVisibility(View.VISIBLE);
    phoneText.setVisibility(View.VISIBLE);
    phoneText.setText(app.getUserInfo().getPhone());
    mbLevelText.setText(app.getUserInfo().getPoints());
    notLoginLayout.setVisibility(View.GONE);
    mbLevelText.setText(app.getUserInfo().getPoints());
  }
}
