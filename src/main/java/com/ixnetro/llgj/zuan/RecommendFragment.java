/*
 * Shows an offer wall as a three-column grid of ads inside a one-page ViewPager, plus three tabs
 * that lead to other offer screens. onCreateView builds the grid, registers this fragment with
 * DiyOfferWallManager for ad-list callbacks and starts the first load. Results arrive in
 * onLoadAppSumDataSuccess, which merges them into adList and re-sorts it by points. AdAdapter,
 * AdScrollListener and AdItemClickListener read adList, gridView, imageLoader, loadingBar,
 * scrolling and hasMore directly, so these fields must be set before the grid is bound.
 * onDestroyView unregisters the callback and releases the image cache.
 */
package com.ixnetro.llgj.zuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.activity.DRActivity;
import com.ixnetro.llgj.adapter.MyPagerAdapter;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.view.IconImageView;

import hh.jj.kk.OWManager;
import hh.jj.kk.diy.AppExtraTaskObject;
import hh.jj.kk.diy.AppExtraTaskObjectList;
import hh.jj.kk.diy.AppSummaryDataInterface;
import hh.jj.kk.diy.AppSummaryObject;
import hh.jj.kk.diy.AppSummaryObjectList;
import hh.jj.kk.diy.DiyOfferWallManager;
import hh.jj.kk.listener.IPointsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendFragment extends Fragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, AppSummaryDataInterface,
        IPointsListener {
    public static boolean sInitialized = false;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;

    private RelativeLayout noNetView;
    private int screenHalfWidth;
    Activity activity;
    /**
     * Ads shown in the grid, shared with the adapter and listeners; kept sorted by total points,
     * and merges skip ads whose id is already present.
     */
    List<AppSummaryObject> adList;
    GridView gridView;
    ImageCache imageLoader;
    ProgressBar loadingBar;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private MyApplication app;
    private boolean hasPendingLoad = false;
    private int selectedIndex = -1;
    private int lastIndex = -1;
    /**
     * Read by AdAdapter: when true, binds use only memory-cached icons instead of loading them.
     */
    boolean scrolling = false;

    private boolean paused = false;

    /**
     * Gates further loads from AdScrollListener; cleared once a response brings no more ads than
     * are already listed.
     */
    boolean hasMore = true;

    private int pendingCount = 0;

    private AdAdapter adapter;

    /**
     * 广告积分加上状态为 0 或 1 的追加任务积分
     */
    static int getTotalPoints(AppSummaryObject ad) {
        // For example, 50 base points with extra tasks of status 0 (20 points), 2 (30) and 1 (10)
        // gives 80; a null or empty task list returns just the base points.
        int points = ad.getPoints();
        AppExtraTaskObjectList extra = ad.getExtraTaskList();
        if (extra != null && extra.size() > 0) {
            for (int i = 0; i < extra.size(); i++) {
                AppExtraTaskObject extraTask = extra.get(i);
                if (extraTask.getStatus() == 0
                        || extraTask.getStatus() == 1) {
                    points += extraTask.getPoints();
                }
            }
            return points;
        }
        return points;
    }

    /**
     * Shows the spinner and hides the retry view, then asks for page 1 with 20 ads and completed
     * ads filtered out; the reply comes back through onLoadAppSumDataSuccess or
     * onLoadAppSumDataFailed.
     */
    private void loadAds() {
        loadingBar.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        DiyOfferWallManager.getInstance(activity).setRequestCount(20);
        DiyOfferWallManager.getInstance(activity).setFilterCompletedAd(true);
        DiyOfferWallManager.getInstance(activity).loadOfferWallAdList(1,
                true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend, null);
        activity = getActivity();
        firstTab = (TextView) view.findViewById(R.id.tv_tab1);
        secondTab = (TextView) view.findViewById(R.id.tv_tab2);
        thirdTab = (TextView) view.findViewById(R.id.tv_tab3);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        loadingBar = (ProgressBar) view.findViewById(R.id.task_loading);
        screenHalfWidth = PrefsUtil.getScreenSize(this.activity)[0] / 2;
        viewPager = (ViewPager) view.findViewById(R.id.taskviewPager);
        pageViews = new ArrayList<>();
        // createOWListView creates gridView and noNetView, so it must run before the grid gets its
        // adapter and before loadAds touches noNetView.
        pageViews.add(createOWListView());
        viewPager.setAdapter(new MyPagerAdapter(pageViews));
        viewPager.setCurrentItem(0);
        // adList must exist before the adapter is attached, because getCount reads its size.
        adList = new ArrayList<AppSummaryObject>();
        app = ((MyApplication) getActivity().getApplication());
        // The uid is sent as the custom user id, as a decimal string.
        OWManager.getInstance(activity).setCustomUserId(app.getUserInfo().getUid() + "");
        // 设置为使用服务器回调模式
        OWManager.getInstance(activity).setUsingServerCallBack(true);
        // Registered before loadAds so the reply to the first request is delivered to this
        // fragment.
        DiyOfferWallManager.getInstance(activity)
                .registerAppSummaryDataInterface(this);
        imageLoader = ImageCache.getInstance(activity);
        adapter = new AdAdapter(this, activity);
        gridView.setAdapter(adapter);
        loadAds();

        // Both listeners index adList by grid position, which matches what the adapter shows.
        gridView.setOnItemClickListener(new AdItemClickListener(this));
        gridView.setOnScrollListener(new AdScrollListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases cached images and removes this fragment as a listener, so a later load reply
        // does not update views from the destroyed layout.
        if (imageLoader != null) {
            imageLoader.release();
        }
        if (activity != null) {
            DiyOfferWallManager.getInstance(activity)
                    .removeAppSummaryDataInterface(this);
        }
    }

    /**
     * 创建积分列表视图
     */
    private View createOWListView() {
        // Builds the only ViewPager page: a RelativeLayout holding the grid and, over it, the
        // hidden no-network view.
        RelativeLayout parentView = new RelativeLayout(activity);
        parentView.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridView = new GridView(activity);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins of 10dp at left, right and top; createItemView subtracts 10dp gaps like these
        // when sizing each cell.
        gridParams.leftMargin = PrefsUtil.dipToPx(activity, 10);
        gridParams.rightMargin = PrefsUtil.dipToPx(activity, 10);
        gridParams.topMargin = PrefsUtil.dipToPx(activity, 10);
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setGravity(Gravity.CENTER);
        // These spacing values are in pixels, not dp.
        gridView.setVerticalSpacing(20);
        gridView.setHorizontalSpacing(20);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        parentView.addView(gridView, gridParams);
        // Clicks on this view go to onClick, which retries only if the inflated root carries the
        // id R.id.rl_no_net.
        noNetView = (RelativeLayout) activity.getLayoutInflater().inflate(
                R.layout.no_net_bg, null);
        RelativeLayout.LayoutParams noNetParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        noNetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        noNetView.setLayoutParams(noNetParams);
        noNetView.setVisibility(View.GONE);
        noNetView.setOnClickListener(this);
        parentView.addView(noNetView);
        return parentView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onLoadAppSumDataSuccess(Context context,
                                        AppSummaryObjectList datas) {

        // Null or empty results change nothing except hiding the spinner. Every request starts
        // from page 1, so a reply no larger than the current list counts as no more ads. For
        // example, 20 shown and 20 returned clears hasMore and shows a toast. With 100 returned,
        // only the ads not yet listed are merged in.
        if (datas != null && datas.size() > 0) {
            if (datas.size() > adList.size()) {
                noNetView.setVisibility(View.GONE);
                for (int i = 0; i < datas.size(); i++) {
                    AppSummaryObject ad = datas.get(i);
                    // Linear search by ad id; adList grows as this loop adds, so a repeated id
                    // later in the same reply is skipped too.
                    boolean found = false;
                    if (ad == null) {
                        found = false;
                    } else if (adList != null) {
                        int size = adList.size();
                        for (int j = 0; j < size; j++) {
                            if (adList.get(j).getAdId() == ad.getAdId()) {
                                found = true;
                                break;
                            }
                            found = false;
                        }
                    }
                    if (!found) {
                        adList.add(datas.get(i));
                    }

                }
                // 排序
                Collections.sort(adList, new PointsComparator(this));
                adapter.notifyDataSetChanged();
            } else {
                hasMore = false;
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }

        // Runs after every success callback, including the empty and no-more cases.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restores the first tab's highlight, for example after returning from the
        // screen the third tab opens.
        firstTab.setTextColor(Color.parseColor("#ff852d"));
        secondTab.setTextColor(Color.parseColor("#ffffff"));
        thirdTab.setTextColor(Color.parseColor("#ffffff"));
        firstTab.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.icon_zuan_btn));
        secondTab.setBackgroundDrawable(null);
        thirdTab.setBackgroundDrawable(null);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointBalanceChange(int points) {

    }

    @Override
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {

    }

    @Override
    public void onLoadAppSumDataFailed() {
        // Shows the retry view; tapping it calls loadAds, which hides it again.
        noNetView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Retry from the no-network view.
            case R.id.rl_no_net:
                loadAds();
                break;

            // Each tab case highlights its own tab and clears the other two. Tab 1 only restyles,
            // tab 2 also shows the DOW offer wall, and tab 3 opens DRActivity with type 1.
            case R.id.tv_tab1:
                firstTab.setTextColor(Color.parseColor("#ff852d"));
                secondTab.setTextColor(Color.parseColor("#ffffff"));
                thirdTab.setTextColor(Color.parseColor("#ffffff"));
                firstTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.icon_zuan_btn));
                secondTab.setBackgroundDrawable(null);
                thirdTab.setBackgroundDrawable(null);

                break;
            case R.id.tv_tab2:
                secondTab.setTextColor(Color.parseColor("#ff852d"));
                firstTab.setTextColor(Color.parseColor("#ffffff"));
                thirdTab.setTextColor(Color.parseColor("#ffffff"));
                secondTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.icon_zuan_btn));
                firstTab.setBackgroundDrawable(null);
                thirdTab.setBackgroundDrawable(null);
                DOW.getInstance(activity).show(activity);

                break;
            case R.id.tv_tab3:
                thirdTab.setTextColor(Color.parseColor("#ff852d"));
                secondTab.setTextColor(Color.parseColor("#ffffff"));
                firstTab.setTextColor(Color.parseColor("#ffffff"));
                thirdTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.icon_zuan_btn));
                secondTab.setBackgroundDrawable(null);
                firstTab.setBackgroundDrawable(null);
                Intent intent = new Intent(activity, DRActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds one grid cell in code: an icon, a bold title and a subtitle stacked in a
     * RelativeLayout, with a points badge at the top right. The ids 165231 to 165235 set here are
     * the ones AdAdapter looks up. The BELOW rules for the title, subtitle and spacer also depend
     * on these ids.
     */
    public final View createItemView(Context context) {
        LinearLayout itemView = new LinearLayout(context);
        int dd = PrefsUtil.getScreenSize(context)[0];
        // Cell width is the screen width minus four 10dp gaps, split into three columns; for
        // example, a 1080px screen where 10dp is 30px gives (1080 - 120) / 3 = 320px.
        int width = (int) ((dd - PrefsUtil.dipToPx(context, 10) * 4) / 3.0f);
        itemView.setGravity(Gravity.CENTER);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width,
                LayoutParams.WRAP_CONTENT);
        itemView.setBackgroundColor(Color.WHITE);
        itemView.setLayoutParams(params);
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemView.addView(container);
        IconImageView icon = new IconImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                PrefsUtil.dipToPx(activity, 64), PrefsUtil.dipToPx(activity, 64));
        // Shows the placeholder until AdAdapter binds an icon to the cell.
        icon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.loading_default));
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.topMargin = PrefsUtil.dipToPx(context, 14);
        iconParams.leftMargin = PrefsUtil.dipToPx(context, 14);
        iconParams.rightMargin = PrefsUtil.dipToPx(context, 14);
        icon.setLayoutParams(iconParams);
        icon.setId(165231);
        container.addView(icon);
        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, 165231);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(titleParams);
        title.setId(165232);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setSingleLine(true);
        title.setTextSize(14);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(title);
        TextView subtitle = new TextView(context);
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.addRule(RelativeLayout.BELOW, 165232);
        subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setId(165233);
        subtitle.setTextColor(context.getResources().getColor(R.color.blackw));
        subtitle.setSingleLine(true);
        subtitle.setTextSize(12);
        container.addView(subtitle);
        // Invisible spacer that keeps 5dp below the subtitle; INVISIBLE views still take up layout
        // space.
        View linePadding = new View(context);
        RelativeLayout.LayoutParams linePaddingParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, PrefsUtil.dipToPx(activity, 5));
        linePaddingParams.addRule(RelativeLayout.BELOW, 165233);
        linePadding.setLayoutParams(linePaddingParams);
        linePadding.setVisibility(View.INVISIBLE);
        container.addView(linePadding);
        LinearLayout pointsLayout = new LinearLayout(context);
        pointsLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                PrefsUtil.dipToPx(context, 50), PrefsUtil.dipToPx(context, 32));
        // The badge sits at the container's top right, over the icon area, with the points and
        // unit texts side by side.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = PrefsUtil.dipToPx(context, 3);
        pointsLayout.setLayoutParams(layoutParams);
        pointsLayout.setBackgroundResource(R.drawable.sign);
        container.addView(pointsLayout);
        TextView points = new TextView(context);
        points.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        points.setTextColor(Color.WHITE);
        points.setTextSize(19);
        points.setId(165234);
        pointsLayout.addView(points);
        TextView unit = new TextView(context);
        unit.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        unit.setTextColor(Color.WHITE);
        unit.setTextSize(11);
        unit.setId(165235);
        pointsLayout.addView(unit);
        return itemView;
    }

}
