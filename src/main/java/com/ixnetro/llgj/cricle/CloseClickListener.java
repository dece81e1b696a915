/*
 * Closes the lottery screen when the close icon is tapped, by finishing the CircleActivity it was
 * built with.
 */
package com.ixnetro.llgj.cricle;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener
{

    CloseClickListener(CircleActivity circleactivity)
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
