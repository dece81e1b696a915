/*
 * Runnable that DownloadLimitDispatcher.notifyMaxLimitReached posts for one listener. Running it
 * calls onReachAdDownloadMaxLimit with no arguments.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.AdDownloadLimitListener;

class ReachMaxLimitTask implements Runnable {
    final DownloadLimitDispatcher dispatcher;
    final AdDownloadLimitListener listener;

    ReachMaxLimitTask(DownloadLimitDispatcher dispatcher, AdDownloadLimitListener listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onReachAdDownloadMaxLimit();
    }
}
