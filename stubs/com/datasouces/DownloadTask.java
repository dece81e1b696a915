/*
 * Stand-in for the downloader of the com.datasouces SDK, which is not available: a plain HTTP GET
 * into the app's download folder, through the llgj.server setting like every request of the app.
 */
package com.datasouces;

import android.content.Context;

import com.ixnetro.llgj.net.HttpUtil;
import com.ixnetro.llgj.util.PrefsUtil;

import java.io.File;

public class DownloadTask {
    private final String url;
    private final String fileName;

    public DownloadTask(Context context, String url, String fileName, String title) {
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Downloads to download/fileName; true once the file is complete.
     */
    public boolean start() {
        return HttpUtil.download(url, new File(PrefsUtil.getDownloadDir() + "/download/", fileName));
    }
}
