/*
 * Handles messages posted for the my tab and writes straight into SettingFragment's package fields
 * and views. Each case relies on the fragment state it touches: progressDialog for cases 2 and 3,
 * the coupon fields for 200, and app with mbLevelText for 20000.
 */
package com.ixnetro.llgj.my;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixnetro.llgj.model.Coupon;
import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.ToastHelper;
import com.ixnetro.llgj.util.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The my tab's messages: 1 the update check's answer, 2 a download tick (or the coupon list's
 * failure), 3 a failed download, 200 the user's coupons, 20000 a refreshed balance.
 */
final class SettingHandler extends Handler
{
  final SettingFragment fragment;

  SettingHandler(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case 1:
        // The checking dialog closes first. The update is offered only when the answer is valid
        // and a newer version exists; otherwise the user is told the app is already current.
        BackDialogHelper.dismiss();
        UpdateInfo info = (UpdateInfo) msg.obj;
        if (UpdateManager.isValidUpdate(info) && UpdateManager.isNewerVersionAvailable(fragment.activity)) {
          fragment.requestUpdate(info);
        } else {
          ToastHelper.show(fragment.activity, "已是最新版本", Toast.LENGTH_SHORT);
        }
        break;
      case 2:
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
          // Each tick adds 1 and stops at 99: 98 becomes 99 and 99 stays 99, so ticks alone never
          // reach 100. A dialog that is missing or hidden is left alone.
          fragment.progressDialog.setProgress(Math.min(99, fragment.progressDialog.getProgress() + 1));
        }
        break;
      case 3:
        fragment.progressDialog.cancel();
        ToastHelper.show(fragment.activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT);
        break;
      case 200:
        // The copy lets the sort work on the fragment's own list. The label then shows the
        // expiring count, or nothing when the count is 0.
        fragment.couponList = new ArrayList<Coupon>((List<Coupon>) msg.obj);
        fragment.sortAndCountExpiring();
        fragment.couponNumText.setText(fragment.expiringCount > 0 ? fragment.expiringCount + "张即将过期" : "");
        break;
      case 20000:
        fragment.mbLevelText.setText(fragment.app.getUserInfo().getPoints());
        break;
      default:
        break;
    }
  }
}
