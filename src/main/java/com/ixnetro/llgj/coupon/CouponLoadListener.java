/*
 * Forwards the result of a coupon load to the fragment's bannerHandler: success posts message 10
 * carrying the result object, and failure posts an empty message 20 before calling handle() on the
 * ErrorInfo.
 */
package com.ixnetro.llgj.coupon;

import android.os.Message;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

final class CouponLoadListener
        implements ResultCallback
{

    CouponLoadListener(CouponFragment couponfragment)
    {
        super();
        fragment = couponfragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        fragment.bannerHandler.sendEmptyMessage(20);
        errorinfo.handle();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Message message = new Message();
        message.what = 10;
        message.obj = obj;
        fragment.bannerHandler.sendMessage(message);
    }

    final CouponFragment fragment;
}
