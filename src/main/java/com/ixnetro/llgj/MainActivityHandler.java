/*
 * Updates MainActivity's views according to each message's what code. Code 0 shows a fixed
 * notification that opens MainActivity, and 1 updates the earn-traffic tab and notice from an
 * Integer. Codes 2 and 4 show the network title bar, and 3 hides it and sends 12288 to every
 * handler in HandlerRegistry. Other codes are ignored.
 */
package com.ixnetro.llgj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.NotificationHelper;
import com.ixnetro.llgj.util.PrefsUtil;

final class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                NotificationHelper.show(this.activity, "请继续支持流量助手", "谢谢您的分享", "请继续支持流量助手", MainActivity.class);
                return;
            case 1:
                // message.obj must be an Integer; it is also saved in AppConfig as rule text, so 3
                // is stored as "3".
                int intValue = ((Integer) message.obj).intValue();
                AppConfig.getInstance().setRuleText(String.valueOf(intValue));
                // Zero hides the notice and leaves the tab text as it was. Any other value renames
                // the tab and shows the notice only when PrefsUtil.isNoticeEnabled returns true.
                if (intValue == 0) {
                    this.activity.getMoneyNotice.setVisibility(View.GONE);
                    return;
                }
                this.activity.getMoneyTab.setText("赚流量");
                if (PrefsUtil.isNoticeEnabled(this.activity)) {
                    this.activity.getMoneyNotice.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.activity.getMoneyNotice.setVisibility(View.GONE);
                    return;
                }
            case 2:
                this.activity.netTitleLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                // INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the
                // notice.
                this.activity.netTitleLayout.setVisibility(View.INVISIBLE);
                HandlerRegistry.getInstance().sendToAll(12288);
                return;
            case 4:
                this.activity.netTitleLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
