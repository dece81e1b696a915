package com.ixnetro.llgj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixnetro.llgj.util.ParamParser;

public class RemoteReceive extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent it = intent;
		if (it.getAction().equals("remote_start")) {
			String all =  ParamParser.buildWatcherArg();
			createWatcher(all,Build.VERSION.SDK_INT);
		}
	}
	static {
		System.loadLibrary("monitor");
	}
	private native boolean createWatcher(String all, int sdkVersion);
}
