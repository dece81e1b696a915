/*
 * Caches the child widgets of one coupon row so CouponAdapter can refill a recycled view without
 * looking them up again; the adapter sets every widget field when it inflates the row.
 */
package com.ixnetro.llgj.coupon;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CouponViewHolder
{

    CouponViewHolder(CouponFragment couponfragment)
    {
        super();
        fragment = couponfragment;
    }

    ImageView iconImage;
    LinearLayout buttonBackground;
    TextView nameText;
    TextView descText;
    TextView valueText;
    ImageView tipImage;
    TextView downloadCountText;
    final CouponFragment fragment;
}
