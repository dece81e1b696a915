/*
 * Runs the download on a new thread so the caller is not blocked, and on success opens the package
 * installer on the saved file; a failed download shows and returns nothing.
 */
package com.ixnetro.llgj.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.datasouces.DownloadTask;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.util.PrefsUtil;

import java.io.File;

/**
 * Downloads an app into the download folder in the background, then opens its installer.
 */
public final class AppDownloader {

    public void download(final String url, final String name) {
        // The application context has no task of its own, hence FLAG_ACTIVITY_NEW_TASK below.
        final Context context = MyApplication.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (new DownloadTask(context, url, name + ".apk", name).start()) {
                    // This path must match where DownloadTask saved the file: for name "game" it
                    // is the download dir, then /download/game.apk.
                    File apk = new File(PrefsUtil.getDownloadDir() + "/download/", name + ".apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        }).start();
    }
}
