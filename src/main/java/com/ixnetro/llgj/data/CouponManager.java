/*
 * Read-only view for the coupon list: it keeps nothing itself, so each call reads the manager's
 * singleton afresh and reflects its current list.
 */
package com.ixnetro.llgj.data;

import com.ixnetro.llgj.model.CouponItem;

/**
 * The coupon tab's coupons, as its list reads them; they are held by manager.CouponManager.
 */
public final class CouponManager {
    private static final CouponManager instance = new CouponManager();

    public static CouponManager getInstance() {
        return instance;
    }

    public int getCount() {
        return com.ixnetro.llgj.manager.CouponManager.getInstance().getCount();
    }

    /**
     * Position must be below getCount, or the manager's list throws IndexOutOfBoundsException.
     */
    public CouponItem getItem(int position) {
        return com.ixnetro.llgj.manager.CouponManager.getInstance().getCouponAt(position);
    }
}
