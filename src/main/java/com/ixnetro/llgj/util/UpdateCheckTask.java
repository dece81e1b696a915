/*
 * Runs an update check off the calling thread: fetches update info from the server, then hands it
 * to UpdateManager.downloadUpdate.
 */
package com.ixnetro.llgj.util;

import android.content.Context;

import com.ixnetro.llgj.model.UpdateInfo;

final class UpdateCheckTask implements Runnable
{
    private final Context context;
    
    UpdateCheckTask(final Context context)
    {
        this.context = context;
    }
    
    @Override
    public final void run()
    {
        // Can be null after a failed request; downloadUpdate then returns without downloading.
        final UpdateInfo updateInfo = UpdateManager.fetchUpdateInfo(context);
        UpdateManager.downloadUpdate(this.context, updateInfo);
    }
}
