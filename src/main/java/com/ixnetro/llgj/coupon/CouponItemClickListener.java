/*
 * Opens the detail screen for the tapped coupon, which is looked up by list position in
 * CouponManager, so adapter rows must follow CouponManager's order. Claimed coupons (status "1")
 * open MyCouponDetailActivity and all others open CouponDetailActivity. Both receive the coupon id
 * as the cid extra.
 */
package com.ixnetro.llgj.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnetro.llgj.MyCouponDetailActivity;
import com.ixnetro.llgj.manager.CouponManager;
import com.ixnetro.llgj.model.CouponItem;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponFragment fragment;

    CouponItemClickListener(CouponFragment couponFragment) {
        fragment = couponFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponItem item = CouponManager.getInstance().getCouponAt(position);
        if ("1".equals(item.getStatus())) {
            Intent intent = new Intent(fragment.activity, MyCouponDetailActivity.class);
            intent.putExtra("cid", item.getId());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.activity, CouponDetailActivity.class);
            intent.putExtra("cid", item.getId());
            fragment.startActivity(intent);
        }
    }

}
