/*
 * A Runnable wrapper that, whenever it runs, reports a failed ImageDownloadTask to that task's own
 * listener.
 */
package com.velvatra;

/**
 * Tells the originating task's listener that its image could not be loaded: a null bitmap.
 */
final class IconLoadFailedTask implements Runnable {
    final ImageDownloadTask task;

    IconLoadFailedTask(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.onImageLoaded(task.url, null);
    }
}
