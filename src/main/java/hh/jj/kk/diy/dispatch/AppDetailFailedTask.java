/*
 * Runnable that AppDetailDispatcher.notifyLoadFailed posts when not on the main thread. Running it
 * calls onLoadAppDetailDataFailed on the captured listener.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.AppDetailDataInterface;

class AppDetailFailedTask implements Runnable {
    final AppDetailDispatcher dispatcher;
    final AppDetailDataInterface listener;

    AppDetailFailedTask(AppDetailDispatcher dispatcher, AppDetailDataInterface listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoadAppDetailDataFailed();
    }
}
