/*
 * Finishes CircleActivity when the next layout, made visible after a result, is tapped, so it acts
 * the same as the close icon.
 */
package com.ixnetro.llgj.cricle;

import android.view.View;

final class NextClickListener
        implements View.OnClickListener
{

    NextClickListener(CircleActivity circleactivity)
    {
        super();
        activity = circleactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final CircleActivity activity;
}
