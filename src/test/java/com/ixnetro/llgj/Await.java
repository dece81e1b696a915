/*
 * Test helpers that advance Robolectric's main looper in 10 ms steps while polling a condition.
 * Between steps they sleep 10 ms of real time so background threads can finish.
 */
package com.ixnetro.llgj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

/**
 * Runs the main looper, its clock following real time, until the condition holds, while
 * background requests finish.
 */
public final class Await {
    public static void until(Callable<Boolean> condition) throws Exception {
        // 1000 rounds allow about ten seconds of real time before the timeout error.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The intent of the next screen of that class (null: any) the activity starts, skipping others,
     * as the system would get it.
     */
    public static Intent started(Activity activity, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        // Each poll removes one started intent from the queue, so intents that do not match are
        // consumed and skipped. The one-element array lets the lambda hand the matching intent
        // back.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && (screen == null
                || next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName())));
        return next[0];
    }

    /**
     * The text of the last toast the app's ToastHelper showed.
     */
    public static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
