/*
 * Answers startWork by sending the remote_start broadcast restricted to this app's own package, so
 * only receivers inside the app can receive it.
 */
package com.ixnetro.llgj;

import android.content.Intent;

/**
 * The remote service's work: it asks RemoteReceive (remote_start) to start the process watcher.
 */
final class RemoteBinder extends RemoteServiceStub {
    final RemoteService service;

    RemoteBinder(RemoteService service) {
        this.service = service;
    }

    @Override
    public final void startWork() {
        service.sendBroadcast(new Intent("remote_start").setPackage(service.getPackageName()));
    }
}
