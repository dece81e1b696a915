/*
 * Runnable that AppDetailDispatcher posts when not on the main thread. It holds the code given to
 * notifyLoadFailedWithErrorCode and passes it to the listener when run.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.AppDetailDataInterface;

class AppDetailFailedWithCodeTask implements Runnable {
    final AppDetailDispatcher dispatcher;
    final AppDetailDataInterface listener;
    final int errorCode;

    AppDetailFailedWithCodeTask(AppDetailDispatcher dispatcher, AppDetailDataInterface listener, int errorCode) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        listener.onLoadAppDetailDataFailedWithErrorCode(errorCode);
    }
}
