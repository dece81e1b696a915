/*
 * Receives the coupon list requested in SettingFragment.onCreateView. Success posts the result's
 * coupons to the fragment handler as code 200, and failure posts code 2 with no payload, so the
 * ErrorInfo never reaches the handler.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ErrorInfo;

final class MyCouponListCallback implements ResultCallback
{
  final SettingFragment fragment;

  MyCouponListCallback(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @Override
  public final void onError(ErrorInfo info)
  {
    fragment.postMessage(null, 2);
  }

  @Override
  public final void onSuccess(Object result)
  {
    CouponListResult r = (CouponListResult) result;
    fragment.postMessage(r.getCoupons(), 200);
  }
}
