/*
 * A process-wide singleton with a single Handler on the main looper. Callers on any thread use it
 * to queue Runnables for the main thread.
 */
package com.velvatra;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public final class MainThreadPoster {
    private static final MainThreadPoster instance = new MainThreadPoster();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadPoster getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
