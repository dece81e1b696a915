/*
 * The start method builds the pages and dots together, one of each per banner, so dot index and
 * page index always match. Each page's image comes from the on-disk cache file when one exists,
 * and from ImageCache's network display otherwise. A page-change listener keeps the focused dot in
 * step with the page. The turn runnable advances the pager and wraps back to the first page. start
 * can be called again: it first clears the old dots, the old listeners and any pending turn.
 * Detaching from the window stops the turning.
 */
package com.ixnetro.llgj.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetro.llgj.BannerActivity;
import com.ixnetro.llgj.adapter.MyPagerAdapter;
import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The banner carousel: one page per banner, turning every period milliseconds, with a dot per
 * page; a tap opens the banner's page.
 */
public class MyImgScroll extends ViewPager {
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private int focusedDot;
    private int normalDot;
    private int period;

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reposts itself only while there are at least two pages, so a carousel of zero or one banner
     * stops after its first check. With 3 pages the order is 0, 1, 2, 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
                postDelayed(this, period);
            }
        }
    };

    public void start(final Activity activity, List<AppListItem> banners, int period, LinearLayout dotsLayout,
            int itemLayout, int itemViewId, int focusedDot, int normalDot) {
        this.period = period;
        this.focusedDot = focusedDot;
        this.normalDot = normalDot;
        List<View> pages = new ArrayList<View>();
        // The dot list and the layout are both emptied so that, on a restart, they stay in step
        // index for index.
        dots.clear();
        dotsLayout.removeAllViews();
        for (final AppListItem banner : banners) {
            View page = View.inflate(activity, itemLayout, null);
            ImageView image = (ImageView) page.findViewById(itemViewId);
            File cached = new File(ImageCache.getPath(banner.getBannerUrl(), true));
            if (cached.exists()) {
                image.setImageBitmap(BitmapFactory.decodeFile(cached.getPath()));
            } else {
                ImageCache.getInstance(activity).displayImage(banner.getBannerUrl(), image);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_value", banner.getClickUrl());
                    bundle.putString("from", "banner");
                    PrefsUtil.startActivity(activity, BannerActivity.class, bundle);
                }
            });
            pages.add(page);
            ImageView dot = new ImageView(activity);
            dot.setPadding(4, 0, 4, 0);
            dotsLayout.addView(dot);
            dots.add(dot);
        }
        setAdapter(new MyPagerAdapter(pages));
        // Drops the previous call's listener so a restart does not update the dots twice.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        showDot(0);
        // Cancels any turn still pending, so two turning loops never run at once after a restart.
        removeCallbacks(turn);
        postDelayed(turn, period);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? focusedDot : normalDot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
