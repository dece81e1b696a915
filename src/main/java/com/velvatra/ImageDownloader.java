/*
 * Starts one ImageDownloadTask per URL on a shared pool, so images load concurrently and callbacks
 * return in any order.
 */
package com.velvatra;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageDownloader {

    public static ExecutorService threadPool;

    public static void loadImages(final Context context, ImageLoadCallback callback,
            final String[] urls) {

        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                if (threadPool == null) {
                    // Created on first use with one thread per available processor, then reused.
                    threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                }

                threadPool.execute(new ImageDownloadTask(context, callback, urls[i]));
            }
        }
    }
}
