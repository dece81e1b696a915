/*
 * Runs CouponFragment's UI updates on the handler's thread, chosen by the message's what value.
 * Value 1 auto-advances the banner, 10 shows a loaded coupon list and 20 shows the no-network
 * view. Loaded coupons are added to the CouponManager singleton, which CouponItemClickListener
 * reads by list position.
 */
package com.ixnetro.llgj.coupon;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnetro.llgj.manager.CouponManager;
import com.ixnetro.llgj.model.CouponItem;

import java.util.List;

final class CouponFragmentHandler extends Handler {

    final CouponFragment fragment;

    CouponFragmentHandler(CouponFragment couponFragment) {
        fragment = couponFragment;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 切换广告，如果当前广告大于3秒没有动过，就自己切换下一个
            case 1:
                // Example: lastSwitchTime 10000 and a current time of 13500 give 3500 >= 3000, so
                // the banner moves. A lastSwitchTime of 0 skips the move entirely.
                if (fragment.lastSwitchTime != 0 && System.currentTimeMillis() - fragment.lastSwitchTime >= 3 * 1000) {
                    // With two pages the index wraps explicitly, 1 to 0 and 0 to 1; any other
                    // count just adds one and leaves bounds to the pager.
                    if (fragment.bannerCount == 2) {
                        int currentItem = fragment.bannerPager.getCurrentItem();
                        if (currentItem ==  fragment.bannerCount - 1) {
                            currentItem = 0;
                        } else {
                            currentItem ++;
                        }
                        fragment.bannerPager.setCurrentItem(currentItem, true);
                    } else {
                        fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1, true);
                    }
                }
                break;
            /**
             * 加载列表内容成功
             */
            case 10:
                // msg.obj must hold a List of CouponItem; an element of another type fails when
                // coupons.get is assigned.
                List<CouponItem> coupons = (List<CouponItem>) msg.obj;
                fragment.noNetView.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                // A null list still hides the spinner and shows the list, but leaves the adapter
                // unrefreshed.
                if (coupons != null) {
                    for (int i = 0; i < coupons.size(); i++) {
                    	CouponItem c = coupons.get(i);
                        CouponManager.getInstance().addCoupon(c);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
                
            /**
             * 加载内容出错
             */
            case 20:
            	fragment.loadingBar.setVisibility(View.GONE);
            	fragment.listView.setVisibility(View.GONE);
            	fragment.noNetView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
    
}
