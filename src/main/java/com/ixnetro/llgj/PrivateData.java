package com.ixnetro.llgj;

public class PrivateData {
	private static PrivateData instance;
	private PrivateData() {
	}

	public static PrivateData getInstance() {
		if (instance == null) {
			instance = new PrivateData();
		}
		return instance;
	}
	
	static {
		System.loadLibrary("process");
	}

	public native String getSignToken();
	
	public native String getClassName();
	
	public native String getDL();
	
	public native String getDLW();
	
	public native String getWallUrl(int type);
	
	public native String getEncodePreString();
}
