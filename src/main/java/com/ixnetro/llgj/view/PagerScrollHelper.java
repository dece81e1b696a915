/*
 * A Scroller that ignores any requested duration and always scrolls with deceleration over 800 ms.
 * attach installs it into a ViewPager by writing the pager's private mScroller field through
 * reflection.
 */
package com.ixnetro.llgj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Makes a pager turn its pages slowly (in 800 ms), as a carousel does.
 */
public class PagerScrollHelper extends Scroller {

    public PagerScrollHelper(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is thrown away, so every scroll the pager starts lasts 800 ms.
        super.startScroll(startX, startY, dx, dy, 800);
    }

    public void attach(ViewPager pager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, this);
        } catch (Exception e) {
            // keeps the pager's own speed
        }
    }
}
