/*
 * Runnable that AppDetailDispatcher posts off the main thread to deliver a loaded detail. The
 * context comes from the dispatcher's appContext at run time, so it reflects the latest
 * setContext.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.AppDetailDataInterface;
import hh.jj.kk.diy.AppDetailObject;

class AppDetailSuccessTask implements Runnable {
    final AppDetailDispatcher dispatcher;
    final AppDetailDataInterface listener;
    final AppDetailObject detail;

    AppDetailSuccessTask(AppDetailDispatcher dispatcher, AppDetailDataInterface listener, AppDetailObject detail) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void run() {
        listener.onLoadAppDetailDataSuccess(dispatcher.appContext, detail);
    }
}
