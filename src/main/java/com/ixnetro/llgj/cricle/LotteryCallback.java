/*
 * Routes the lottery request result into CircleActivity's handleMessage: success is posted as what
 * 0, which stops the wheel at the prize slot, and errors as what 1, which re-enables spinning.
 */
package com.ixnetro.llgj.cricle;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

final class LotteryCallback
        implements ResultCallback
{

    LotteryCallback(CircleActivity circleactivity)
    {
        super();
        activity = circleactivity;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        activity.postMessage(errorinfo, 1);
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.postMessage(obj, 0);
    }

    final CircleActivity activity;
}
