/*
 * Timer task that, after the delay CircleActivity gives it, posts the server's prize string back
 * as message 3; it runs on the Timer's thread, so posting is how the result reaches the activity's
 * handler.
 */
package com.ixnetro.llgj.cricle;

import java.util.TimerTask;

final class ResultDelayTask extends TimerTask {

    ResultDelayTask(CircleActivity circleactivity, String s) {
        super();
        activity = circleactivity;
        result = s;
    }

    @Override
    public final void run() {
        activity.postMessage(result, 3);
    }

    final CircleActivity activity;
    private final String result;
}
