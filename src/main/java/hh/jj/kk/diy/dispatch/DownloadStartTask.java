/*
 * Runnable that DiyAppNotifyDispatcher.notifyDownloadStart posts for one listener. Running it
 * passes the captured wadId to onDownloadStart.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.DiyAppNotify;

class DownloadStartTask implements Runnable {
	final DiyAppNotifyDispatcher dispatcher;
	final DiyAppNotify notify;
	final int wadId;

	DownloadStartTask(DiyAppNotifyDispatcher dispatcher,DiyAppNotify notify,int wadId) {
		this.dispatcher = dispatcher;
		this.notify = notify;
		this.wadId = wadId;
	}

	@Override
	public void run() {
		notify.onDownloadStart(wadId);
	}
}
