/*
 * Receives connectivity-change broadcasts once NetworkHelper registers it, and only writes a debug
 * log line for them.
 */
package com.ixnetro.llgj.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

final class ConnectivityReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        if ((intent != null) && (context != null))
        {
            final String action = intent.getAction();
            // No state is stored and no listener is told; the action check ignores any other
            // broadcast sent to this receiver.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
            {
                Logger.debug("RsNetStateHelpers", "notify connect action");
            }
        }
    }
}
