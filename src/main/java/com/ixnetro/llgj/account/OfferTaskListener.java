/*
 * Saves the offer-task result in preferences and notifies the fragment. Status 0 stores the time,
 * the total money and the "task_has_new" flag, and sets "isShowQR" to "false". A non-zero status
 * or an error sets "isShowQR" to "true". Null with code 1 is posted after every success response
 * but not after an error.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.MoneyResult;
import com.ixnetro.llgj.util.PrefsUtil;

final class OfferTaskListener implements ResultCallback {
    final AccountFragment owner;

    OfferTaskListener(AccountFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo) {
        PrefsUtil.putString(owner.activity, "isShowQR", "true");
    }

    @Override
    public final void onSuccess(Object obj) {
        MoneyResult moneyresult = (MoneyResult) obj;
        if (moneyresult.getStatus() == 0) {
            // tasktime is stored in milliseconds, unlike last_checktime in CheckTimeListener,
            // which is in seconds.
            PrefsUtil.putString(owner.activity, "tasktime", String.valueOf(System.currentTimeMillis()));
            PrefsUtil.putString(owner.activity, "task_total_money", String.valueOf(moneyresult.getTotalMoney()));
            // The flag is written on every status-0 response, so an older "true" is replaced by
            // "false".
            if (moneyresult.hasNew())
                PrefsUtil.putString(owner.activity, "task_has_new", "true");
            else
                PrefsUtil.putString(owner.activity, "task_has_new", "false");
            PrefsUtil.putString(owner.activity, "isShowQR", "false");
        } else {
            PrefsUtil.putString(owner.activity, "isShowQR", "true");
        }
        owner.postMessage(null, 1);
    }
}
