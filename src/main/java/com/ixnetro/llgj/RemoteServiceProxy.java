/*
 * Client side of IRemoteService for a binder in another process. startWork writes the interface
 * token, sends transaction code 1 and rethrows any exception the remote side wrote to the reply.
 * The code and token must match RemoteServiceStub.onTransact.
 */
package com.ixnetro.llgj;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * RemoteService接口的代理类，用于获取远程服务的接口功能
 */
final class RemoteServiceProxy implements IRemoteService {

    private IBinder binder;

    RemoteServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final void startWork() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.ixnetro.llgj.IRemoteService");
            // Flags 0 makes this a two-way call that waits for the reply before readException
            // checks it.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Runs even when transact or readException throws, so both parcels always go back to
            // the pool.
            reply.recycle();
            data.recycle();
        }
    }

    public final IBinder asBinder() {
        return binder;
    }
}
