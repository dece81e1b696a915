/*
 * Handles the server reply to a coupon claim sent from CouponDetailActivity. A null or empty reply
 * shows an expiry toast and stops there. Otherwise the reply map becomes the activity's
 * couponExtras, and the coupon's cached status and count in CouponManager are updated. Message 20
 * is then sent to the activity's handler to refresh the screen.
 */
package com.ixnetro.llgj.coupon;

import android.view.View;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.manager.CouponManager;
import com.ixnetro.llgj.model.ErrorInfo;

import java.util.Map;

final class CouponCodeCallback implements ResultCallback {

    final CouponDetailActivity activity;

    CouponCodeCallback(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Hides the spinner shown during the claim, then hands error display to ErrorInfo.handle.
        activity.loadingBar.setVisibility(View.GONE);
        error.handle();
    }

    @Override
    public final void onSuccess(Object data) {
        Map map = (Map) data;
        // A null or empty map means nothing was issued: loadingBar stays visible, couponExtras is
        // not set and no message is sent.
        if (null == map || map.size() <= 0) {
            activity.runOnUiThread(new CouponExpiredToast(this));
        } else {
            if (map.containsKey("msg")) {
                // A server msg is shown as a toast, but processing continues.
                activity.runOnUiThread(new CouponMessageToast(this, map));
            }
            // Must be set before message 20 is sent, because the handler reads the code and
            // directions from it.
            activity.couponExtras = map;
            // Type 1 coupons are stored with status "2"; all other types get "1".
            if (1 == activity.coupon.getType()) {
                CouponManager.getInstance().updateStatus(activity.couponId, "2");
            } else {
                CouponManager.getInstance().updateStatus(activity.couponId, "1");
            }
            // Example: a count of 5 becomes 4 when the coupon url is empty and 6 otherwise; a null
            // url takes the increment branch.
            if ("".equals(activity.coupon.getUrl())) {
                CouponManager.getInstance().findCoupon(activity.couponId)
                        .setCount(CouponManager.getInstance().findCoupon(activity.couponId).getCount() - 1);
            } else {
                CouponManager.getInstance().findCoupon(activity.couponId)
                        .setCount(CouponManager.getInstance().findCoupon(activity.couponId).getCount() + 1);
            }
            activity.handler.sendEmptyMessage(20);
        }
    }

}
