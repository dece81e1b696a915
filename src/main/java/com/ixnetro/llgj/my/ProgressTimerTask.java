/*
 * Each timer tick posts an empty code 2 message to SettingFragment's handler; DownloadApkRunnable
 * schedules it during the update download, and MyCouponListCallback.onError posts the same code.
 */
package com.ixnetro.llgj.my;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{
  final SettingFragment fragment;

  ProgressTimerTask(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @Override
  public final void run()
  {
    Message message = new Message();
    message.what = 2;
    fragment.handler.sendMessage(message);
  }
}
