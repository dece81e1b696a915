/*
 * Runnable that DiyAppNotifyDispatcher.notifyTaskFinished posts. Its result field holds that
 * call's code argument and is passed back as the second parameter of onTaskFinished.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.DiyAppNotify;

class TaskFinishedTask implements Runnable {
	final DiyAppNotifyDispatcher dispatcher;
	final DiyAppNotify notify;
	final int wadId;
	final int result;

	TaskFinishedTask(DiyAppNotifyDispatcher dispatcher,DiyAppNotify notify,int wadId, int result) {
		this.dispatcher = dispatcher;
		this.notify = notify;
		this.wadId = wadId;
		this.result = result;
	}

	@Override
	public void run() {
		notify.onTaskFinished(wadId, result);
	}
}
