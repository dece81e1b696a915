/*
 * Connection callback for CoreService: once bound, it wraps the binder as an IRemoteService,
 * stores it in the service and starts work on it at once.
 */
package com.ixnetro.llgj;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

final class CoreServiceConnection implements ServiceConnection {
    final CoreService service;

    CoreServiceConnection(CoreService coreService) {
        this.service = coreService;
    }

    /**
     * 服务绑定成功后调用
     */
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        this.service.remoteService = RemoteServiceStub.asInterface(service);
        try {
            // asInterface gives a local object or a proxy, so startWork runs either directly or as
            // a binder call; a RemoteException from it is only printed.
            this.service.remoteService.startWork();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务断开后掉用
     */
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
