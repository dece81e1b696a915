/*
 * Checks whether any network reports a connected state, and on first getInstance registers a
 * ConnectivityReceiver for connectivity changes. The availability check is static and does not
 * depend on the singleton or its receiver.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnetro.llgj.MyApplication;

public final class NetworkHelper
{
  private static NetworkHelper instance = null;
  private static Context context = null;
  private ConnectivityReceiver connectivityReceiver = null;
  
  /**
   * Only the first call registers the receiver, against the application context; the shown code
   * never unregisters it.
   */
  public static NetworkHelper getInstance()
  {
    if (instance == null)
    {
      instance = new NetworkHelper();
      context = MyApplication.getInstance();
      instance.connectivityReceiver = new ConnectivityReceiver();
      context.registerReceiver(instance.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    return instance;
  }

  /**
   * True as soon as any network reports CONNECTED; false when there is no connectivity service, no
   * network info array, or no connected network.
   */
  public static boolean isNetworkAvailable() {
    Context context = MyApplication.getInstance();
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity == null) {
      return false;
    }
    NetworkInfo[] info = connectivity.getAllNetworkInfo();
    if (info != null) {
      int i = 0;
      while (i < info.length) {
        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
          return true;
        }
        i++;
      }
      return false;
    }
    return false;
  }

}
