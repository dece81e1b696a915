/*
 * Runs a loop on its own handler. onCreate registers for screen on, screen off and unlock
 * broadcasts and for call-state changes, binds RemoteService and posts itself to run at once. Each
 * run reads the stored login and the last push sync state; with a uid present it queries for newer
 * messages, and the answer schedules the next run. That next run comes after the server's timestep
 * (at least 60 seconds) on success, or after ten minutes on an error or when no one is logged in.
 * onDestroy undoes each registration in reverse order.
 */
package com.ixnetro.llgj;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.SyncState;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ResponseParser;

import java.util.HashMap;

/**
 * The background service: it follows the screen and the phone's calls, binds the remote service
 * (which starts the process watcher), and fetches the pushed messages every timestep seconds.
 */
public class CoreService extends Service implements ResultCallback, Runnable {
    int callState;
    IRemoteService remoteService;
    private final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);
    private final CallStateListener callListener = new CallStateListener(this);
    private final CoreServiceConnection connection = new CoreServiceConnection(this);
    private final Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
                PhoneStateListener.LISTEN_CALL_STATE);
        bindService(new Intent(this, RemoteService.class), connection, Context.BIND_AUTO_CREATE);
        handler.post(this);
    }

    @Override
    public void onDestroy() {
        // Pending runs are removed first so that a delayed run cannot start after the service is
        // torn down.
        handler.removeCallbacks(this);
        unbindService(connection);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
                PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Asks for the pushed messages newer than the last ones shown, when a user is logged in.
     */
    @Override
    public void run() {
        HashMap<String, String> bin = ParamParser.parse(PrefsUtil.getString(this, "bin"));
        SyncState last = ResponseParser.parseSyncState(PrefsUtil.getString(this, "push_message"));
        // Without a stored uid no request is sent, and the check repeats every ten minutes (600000
        // ms), so a later login is picked up.
        if (bin.get("uid") == null) {
            handler.postDelayed(this, 600000);
            return;
        }
        // With no stored state both max ids go out as 0; otherwise the highest uid and pid from
        // the last saved answer are sent.
        AccountApi.queryPublicMessage(this, bin.get("uid"), bin.get("user_name"), bin.get("password"),
                last == null ? "0" : last.getMaxUid() + "", last == null ? "0" : last.getMaxPid() + "",
                "https://a.app.example/pushmsg.do?", this);
    }

    @Override
    public void onSuccess(Object result) {
        SyncState state = (SyncState) result;
        // Only status 0 replaces the stored sync state; any other status keeps the old max ids for
        // the next request.
        if (state.getStatus() == 0) {
            PrefsUtil.putString(this, "push_message", ResponseParser.buildSyncParams(this, state));
        }
        // The interval is at least 60 seconds: a timestep of 30 waits 60000 ms, while a timestep
        // of 300 waits 300000 ms.
        handler.postDelayed(this, Math.max(60, state.getTimestep()) * 1000L);
    }

    @Override
    public void onError(ErrorInfo info) {
        info.handle();
        // Every error reschedules in ten minutes, so one failure does not stop the loop.
        handler.postDelayed(this, 600000);
    }
}
