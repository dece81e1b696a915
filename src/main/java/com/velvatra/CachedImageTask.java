/*
 * Decodes an already cached image file into a Bitmap when run and passes it, with the task's URL,
 * to that task's listener.
 */
package com.velvatra;

import android.graphics.BitmapFactory;

import java.io.File;

final class CachedImageTask implements Runnable {
    private final File cacheFile;
    final ImageDownloadTask task;

    CachedImageTask(ImageDownloadTask task, File file) {
        this.task = task;
        this.cacheFile = file;
    }

    @Override
    public final void run() {
        task.listener.onImageLoaded(task.url, BitmapFactory.decodeFile(cacheFile.getPath()));
    }
}
