/*
 * Loads server images on a pool of two threads. displayImage first looks in the memory cache;
 * otherwise it downloads to the disk path from getPath, decodes the file, caches the bitmap and
 * posts it back to the main thread. download reuses the disk copy whenever the file exists, so
 * this code fetches a saved file only once. All callers share the single instance.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ixnetro.llgj.net.HttpUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images from the server, kept on disk and, once shown, in memory.
 */
public final class ImageCache {

    /**
     * Created on the first getInstance call; the context argument is not kept.
     */
    private static ImageCache instance;
    private final BitmapLruCache memory = new BitmapLruCache();
    /**
     * At most two loads run at once, and further requests wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Views may be touched only on the main thread, so decoded bitmaps are handed over through
     * this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Named images (banners) are kept as llzs/ plus the url's file name without its extension, which
     * is the MD5 of the image; the others as cache/ plus the MD5 of the url.
     */
    public static String getPath(String url, boolean named) {
        if (named) {
            // For example, a url ending in /abc.png gives llzs/abc, and a name without a dot is
            // kept whole.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            return PrefsUtil.getDownloadDir() + "/llzs/" + (dot < 0 ? name : name.substring(0, dot));
        }
        // Hashing the url maps any url to a file name of 32 hex characters.
        return PrefsUtil.getDownloadDir() + "/cache/" + PrefsUtil.encodePassword(url);
    }

    /**
     * Downloads the image to its path unless it is there already.
     */
    public static boolean download(String url, boolean named) {
        File file = new File(getPath(url, named));
        // An existing file is used as it is, without a request.
        return file.exists() || HttpUtil.download(url, file);
    }

    public Bitmap getCachedBitmap(String url) {
        return memory.get(url);
    }

    /**
     * Shows the image in the view once it is loaded, unless the view was given another url (its tag)
     * meanwhile.
     */
    public void displayImage(final String url, final ImageView view) {
        Bitmap cached = memory.get(url);
        // A recycled bitmap can no longer be drawn, so it is loaded again.
        if (cached != null && !cached.isRecycled()) {
            view.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Failures are silent, and the view keeps whatever it showed before.
                if (!download(url, false)) {
                    return;
                }
                final Bitmap bitmap = BitmapFactory.decodeFile(getPath(url, false));
                if (bitmap == null) {
                    return;
                }
                memory.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A view without a tag always takes the image; a tagged view, such as a
                        // reused list row, takes it only if the tag still names this url.
                        if (view.getTag() == null || url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void release() {
        // Only memory is cleared; files on disk stay and are reused next time.
        memory.clear();
    }
}
