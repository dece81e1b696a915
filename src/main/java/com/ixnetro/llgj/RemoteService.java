package com.ixnetro.llgj;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteService extends Service{
	private final RemoteServiceStub binder = new RemoteBinder(this);
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
