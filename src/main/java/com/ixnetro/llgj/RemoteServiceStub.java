/*
 * Binder base for the service side of IRemoteService. A subclass supplies startWork, and the
 * constructor registers this object under the interface name. asInterface in the same process then
 * finds the object itself instead of wrapping it in a proxy. onTransact turns incoming
 * transactions into method calls.
 */
package com.ixnetro.llgj;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/***
 * 远程服务的Binder基类
 *
 */
public abstract class RemoteServiceStub extends Binder implements IRemoteService {

    /**
     * Returns the in-process object when it implements IRemoteService, otherwise a proxy. A null
     * binder gives null.
     */
    public static IRemoteService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localIInterface = iBinder.queryLocalInterface("com.ixnetro.llgj.IRemoteService");
        if (localIInterface != null && (localIInterface instanceof IRemoteService)) {
            return (IRemoteService) localIInterface;
        }
        return new RemoteServiceProxy(iBinder);
    }

    public IBinder asBinder() {
        return this;
    }

    public RemoteServiceStub() {
        // Registers the object under the same name that asInterface queries, so local callers skip
        // the binder.
        attachInterface(this, "com.ixnetro.llgj.IRemoteService");
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rejects a parcel whose interface token differs from the one RemoteServiceProxy
                // writes.
                data.enforceInterface("com.ixnetro.llgj.IRemoteService");
                startWork();
                // Pairs with readException in RemoteServiceProxy, which then returns normally.
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                // Answers the standard descriptor query with the interface name.
                reply.writeString("com.ixnetro.llgj.IRemoteService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
