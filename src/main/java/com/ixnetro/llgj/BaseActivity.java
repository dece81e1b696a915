/*
 * onCreate registers the screen with AppExiter before calling initViews, and onDestroy unregisters
 * it. Views wired to this listener are routed to controlClick. postMessage packs an object and a
 * code into a message on the handler, so work done off the main thread can deliver results to
 * handleMessage.
 */
package com.ixnetro.llgj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Base of the app's screens: initViews builds the screen, clicks go to controlClick, and messages
 * posted from other threads reach handleMessage on the main thread.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected final Handler handler = new BaseActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppExiter.add(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        AppExiter.remove(this);
        super.onDestroy();
    }

    public abstract void initViews();

    public abstract void controlClick(View view);

    public abstract void handleMessage(Message message);

    @Override
    public final void onClick(View view) {
        controlClick(view);
    }

    public final void postMessage(Object obj, int what) {
        // obtainMessage stores what and obj, so handleMessage reads them back as message.what and
        // message.obj.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void closeActivity(Activity activity) {
        activity.finish();
    }
}
