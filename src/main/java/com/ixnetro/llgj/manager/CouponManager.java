/*
 * Process-wide list of coupons keyed by id; every method locks the one instance, so callers on
 * different threads see a single consistent list.
 */
package com.ixnetro.llgj.manager;

import com.ixnetro.llgj.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of the coupon tab, in the server's order; a coupon loaded again replaces itself.
 */
public final class CouponManager {
    private static final CouponManager instance = new CouponManager();
    private final List<CouponItem> coupons = new ArrayList<CouponItem>();

    public static CouponManager getInstance() {
        return instance;
    }

    public synchronized void addCoupon(CouponItem coupon) {
        // findCoupon takes the same lock again, which Java's reentrant monitors allow.
        CouponItem held = findCoupon(coupon.getId());
        if (held == null) {
            coupons.add(coupon);
        } else {
            // CouponItem keeps Object's equals, so indexOf finds the held object itself; the new
            // coupon takes its slot and keeps the first load's position.
            coupons.set(coupons.indexOf(held), coupon);
        }
    }

    public synchronized CouponItem findCoupon(int id) {
        for (CouponItem coupon : coupons) {
            if (coupon.getId() == id) {
                return coupon;
            }
        }
        return null;
    }

    public synchronized void updateStatus(int id, String status) {
        // The id must be held; for an unknown id findCoupon returns null and this throws
        // NullPointerException.
        findCoupon(id).setStatus(status);
    }

    public synchronized int getCount() {
        return coupons.size();
    }

    public synchronized CouponItem getCouponAt(int position) {
        return coupons.get(position);
    }
}
