/*
 * Orders coupons so that those expiring soon come first. A coupon counts as soon when its
 * non-empty yyyy-MM-dd expiry, taken as epoch seconds at midnight, is more than -86399 and at most
 * 432000 seconds (5 days) from the fragment's todayTimestamp. All other pairs compare equal, so a
 * stable sort keeps their order.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.model.Coupon;

import java.util.Comparator;

final class ExpireDateComparator implements Comparator<Object>
{
  final SettingFragment fragment;

  ExpireDateComparator(SettingFragment settingFragment)
  {
      this.fragment = settingFragment;
  }

  @Override
  public final int compare(Object o1, Object o2)
  {
    Coupon coupon = (Coupon) o1;
    Coupon coupon2 = (Coupon) o2;
    boolean soon2 = !"".equals(coupon2.getExpireDate())
        && ((Integer.parseInt(SettingFragment.toTimestamp(coupon2.getExpireDate(), "yyyy-MM-dd")) - Integer.parseInt(fragment.todayTimestamp)) <= (60 * 60 * 24 * 5))
        && (-86399 < (Integer.parseInt(SettingFragment.toTimestamp(coupon2.getExpireDate(), "yyyy-MM-dd")) - Integer.parseInt(fragment.todayTimestamp)));
    if (!"".equals(coupon.getExpireDate())
        && ((Integer.parseInt(SettingFragment.toTimestamp(coupon.getExpireDate(), "yyyy-MM-dd")) - Integer.parseInt(fragment.todayTimestamp)) <= (60 * 60 * 24 * 5))
        && (-86399 < (Integer.parseInt(SettingFragment.toTimestamp(coupon.getExpireDate(), "yyyy-MM-dd")) - Integer.parseInt(fragment.todayTimestamp))))
    {
      // Example: today's date viewed at 10:00 gives -36000 and counts as soon, while a date 6 days
      // out gives 482400 and does not, so the first sorts ahead with -1.
      return soon2 ? 0 : -1;
    }
    return soon2 ? 1 : 0;
  }
}
