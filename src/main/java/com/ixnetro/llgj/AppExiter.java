/*
 * Keeps a static list of the activities that register when created and unregister when destroyed.
 * cleanup finishes every one of them before exit kills the current process, so the screens close
 * before the process ends.
 */
package com.ixnetro.llgj;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the app: the open screens register here.
 */
public final class AppExiter {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public static void cleanup() {
        // Iterates over a copy, so a remove call that reaches the list during the loop cannot
        // break the iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Ends the process.
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
