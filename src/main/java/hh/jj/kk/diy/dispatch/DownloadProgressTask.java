/*
 * Runnable that stores one progress update (identifier, downloaded and total bytes, flage and
 * rate). DiyAppNotifyDispatcher posts it, and the listener later receives exactly these values
 * even if newer updates were reported in the meantime.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.DiyAppNotify;

class DownloadProgressTask implements Runnable {
    final DiyAppNotifyDispatcher dispatcher;
    final DiyAppNotify notify;
    final int wadId;
    final long downloadedBytes;
    final long totalBytes;
    final int flage;
    final long downloadRate;

    DownloadProgressTask(DiyAppNotifyDispatcher dispatcher,DiyAppNotify notify,int wadId,long downloadedBytes, long totalBytes, final int flage, final long downloadRate) {
        this.dispatcher = dispatcher;
        this.notify = notify;
        this.wadId = wadId;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.flage = flage;
        this.downloadRate = downloadRate;
    }

    @Override
    public void run() {
    	notify.onDownloadProgressUpdate(wadId,downloadedBytes,totalBytes,flage,downloadRate);
    }
}
