/*
 * Starts a draw when the wheel is tapped, but only while canSpin is set: it calls change(0) on the
 * wheel, clears the flag so later taps are ignored, then sends the lottery request.
 */
package com.ixnetro.llgj.cricle;

import android.view.View;

final class LotteryClickListener
        implements View.OnClickListener
{

    LotteryClickListener(CircleActivity circleactivity)
    {
        super();
        activity = circleactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.canSpin)
        {
            activity.wheel.change(0);
            activity.canSpin = false;
            activity.requestLottery();
        }
    }

    final CircleActivity activity;
}
