/*
 * Fragment that lists coupons in a CustomListView built in code, with a no-network view that
 * retries the load when tapped. loadCoupons shows the spinner and requests the list with the
 * user's credentials. CouponFragmentHandler shows the outcome: it stores loaded items in
 * CouponManager and refreshes CouponAdapter, or it shows the no-network view. A receiver for
 * action.add_point_lp_success is registered in onCreateView and unregistered in onDestroyView, and
 * pausing stops the banner auto-advance.
 */
package com.ixnetro.llgj.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.view.CustomListView;

import java.util.ArrayList;

public class CouponFragment extends Fragment implements View.OnClickListener {

	CustomListView listView;
	CouponAdapter adapter;
	private RelativeLayout listRoot;
	
    ProgressBar loadingBar;
    
    // banner
    ViewPager bannerPager;
    private ArrayList<View> bannerViews;
    /**
     * Number of banner pages; CouponFragmentHandler treats a value of 2 as a special case.
     */
    int bannerCount;
    // 共享的图片缓存辅助类
    ImageCache adHelper;

    Activity activity;
    private MyApplication app;
    /**
     * Time of the last banner switch in milliseconds; a value of 0 turns off auto-advance in
     * CouponFragmentHandler.
     */
    long lastSwitchTime;
	RelativeLayout noNetView;

    boolean paused = false;

    /**
     * When true, the next onResume only clears the flag and skips the refresh.
     */
    private boolean skipNextResume = false;

	/**
	 * 消息处理器
	 */
	Handler bannerHandler = new CouponFragmentHandler(this);

	// 广播接收器
	BroadcastReceiver actionReceiver = new CouponActionReceiver(this);
	
	/**
	 * 加载优惠券列表
	 */
	final void loadCoupons() {
		// Needs loadingBar and noNetView, which onCreateView creates. Hiding noNetView matters
		// when this runs as a retry from the no-network view.
		loadingBar.setVisibility(View.VISIBLE);
		noNetView.setVisibility(View.GONE);
		String url = "https://a.coupon-api.example/couponlist.do?";
		// Handles the list reply. The timestamp is in Unix seconds, as in the detail requests.
		CouponLoadListener listener = new CouponLoadListener(this);
		AccountApi.fetchRecordList(activity,url,
				app.userInfo.getUid() + "", app.userInfo.getPhone(), app.userInfo.getPassword(),
				System.currentTimeMillis() / 1000 + "", listener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.preferentialfrg_activity, null);

		app = (MyApplication) getActivity().getApplication();
		activity = getActivity();
		listRoot = (RelativeLayout) view.findViewById(R.id.rl_list_root);
		loadingBar = (ProgressBar) view.findViewById(R.id.task_loading);
		bannerViews = new ArrayList<View>();
		// The list is created in code and added to listRoot at full width, centered horizontally.
		listView = new CustomListView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		listView.setLayoutParams(params);
		listRoot.addView(listView);

		// The no-network view shares listRoot with the list, starts hidden and re-runs loadCoupons
		// when tapped.
		noNetView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.no_net_bg, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noNetView.setLayoutParams(lp);
		noNetView.setVisibility(View.GONE);
		listRoot.addView(noNetView);
		noNetView.setOnClickListener(new CouponRetryClickListener(this));
		// Registered here and unregistered in onDestroyView, so each view creation must be matched
		// by one destruction.
		activity.registerReceiver(actionReceiver, new IntentFilter("action.add_point_lp_success"));
		// The request starts before adapter is created a few lines below.
		loadCoupons();

		adHelper = ImageCache.getInstance(activity);
		adapter = new CouponAdapter(this, activity);

		listView.setScrollbarFadingEnabled(true);
		listView.setDivider(null);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));

		return view;
	}
	
	 @Override
		public void onDestroyView() {
			super.onDestroyView();
			// Releases the shared ImageCache obtained in onCreateView.
			if (adHelper != null) {
				adHelper.release();
			}

			if (activity != null && actionReceiver != null) {
				activity.unregisterReceiver(actionReceiver);
			}
		}

		@Override
		public void onPause() {
			// Clearing the switch time stops the handler from auto-advancing the banner while the
			// fragment is paused.
			lastSwitchTime = 0;
			super.onPause();
		}
		
	@Override
	public void onResume() {
		super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            int status = AppConfig.getInstance().getStatus();
            if (status == 20) {
                long lastAskTime = Long.parseLong(PrefsUtil.getString(activity, "tehui_request_time", "0"));
                long interval = System.currentTimeMillis() - lastAskTime;
            }
            // adapter is null before onCreateView has run; otherwise this redraws the list from
            // current data.
            if (adapter != null) {
            	adapter.notifyDataSetChanged();
            }
        }
    }

}
