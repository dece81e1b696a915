/*
 * Fetches one image URL into a file in the app's private files directory and hands the result to
 * its listener through MainThreadPoster. A file already present is used without any network
 * request; otherwise the body of an HTTP 200 response is written to it first. Any other response
 * code posts IconLoadFailedTask instead.
 */
package com.velvatra;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask implements Runnable {
    Context context;
    ImageLoadCallback listener;
    String url;

    public ImageDownloadTask(Context context, ImageLoadCallback listener, String url) {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void run() {
        InputStream in = null;
        FileOutputStream out = null;
        try {

            if (url == null) {
                Log.e("Youmi", url + " is null");
                return;
            }

            String fileName = ApkUtil.getCacheFileName(url);
            if (fileName == "") {
                return;
            }

            // The file name comes from ApkUtil for this URL, so each URL maps to one stored file
            // that later runs reuse.
            File iconFile = context.getFileStreamPath(fileName);
            if (iconFile.exists()) {
                MainThreadPoster.getInstance().post(new CachedImageTask(this, iconFile));
                return;
            }

            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // Any other status code closes the connection and posts IconLoadFailedTask, with no
            // file written.
            if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                httpURLConnection.disconnect();
                MainThreadPoster.getInstance().post(new IconLoadFailedTask(this));
                Log.e("Youmi", url + " failed to load icon");
                return;
            }

            out = new FileOutputStream(iconFile);

            byte[] buf = new byte[1024];
            in = httpURLConnection.getInputStream();
            int length;
            // read returns -1 at end of stream and, with this non-empty buffer, does not return 0,
            // so the loop ends only at the end.
            while ((length = in.read(buf)) > 0) {
                out.write(buf, 0, length);
            }

            out.flush();
            out.close();
            // Clearing out marks the file as complete, so the catch below keeps it and finally
            // does not close it again.
            out = null;

            MainThreadPoster.getInstance().post(new CachedImageTask(this, iconFile));

        } catch (Throwable e) {
            // Errors are only logged and no callback is posted, so the caller keeps its
            // placeholder. A file cut short is removed, so that it is not served as cached.
            e.printStackTrace();
            if (out != null) {
                context.getFileStreamPath(ApkUtil.getCacheFileName(url)).delete();
            }
        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }
}
