/*
 * Handles the server reply to the share notification that WXEntryActivity sends after a successful
 * WeChat send. On success it broadcasts a message to all registered handlers. For level 1 it then
 * fetches the message list with the stored credentials. For other levels it may schedule a delayed
 * message on the activity's handler.
 */
package com.ixnetro.llgj.wxapi;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserLevel;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.HandlerRegistry;

final class ShareCallback implements ResultCallback {

    final WXEntryActivity activity;

    ShareCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {

    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a UserLevel; any other type makes this cast throw ClassCastException.
        UserLevel userLevel = (UserLevel) result;
        // The broadcast goes out before the level check, so every successful reply triggers it.
        HandlerRegistry.getInstance().sendToAll(40000);
        if (userLevel.getLevel() == 1) {
            AccountApi.fetchMessageList(MessageStore.getInstance(activity), AppConfig.getInstance().getUserId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getPassword(), activity);
        } else {
            String nickName = AppConfig.getInstance().getNickname();
            // A null nickname, or one equal to "0" after trimming, schedules nothing; otherwise
            // message 0 reaches EntryHandler after 3000 ms.
            if (nickName != null && !nickName.trim().equals("0")) {
                activity.handler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

}
