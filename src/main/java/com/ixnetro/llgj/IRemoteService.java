package com.ixnetro.llgj;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 远程服务接口
 */
public interface IRemoteService extends IInterface {
    /**
     * 启动服务
     */
    public void startWork() throws RemoteException;
}
