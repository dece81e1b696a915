/*
 * Runs on the worker thread that SettingFragment.downloadOrInstall starts. It starts a progress
 * timer and blocks in UpdateManager.downloadApk, then either opens the package installer on
 * apkFile or posts code 3 to the fragment's handler, stopping the timer in both cases.
 */
package com.ixnetro.llgj.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.util.UpdateManager;

import java.io.File;
import java.util.Timer;

final class DownloadApkRunnable implements Runnable
{
  private final UpdateInfo  coupon;
  private final File   apkFile;
  final SettingFragment fragment;

  DownloadApkRunnable(SettingFragment settingFragment, UpdateInfo coupon, File apkFile)
  {
    this.fragment = settingFragment;
    this.coupon = coupon;
    this.apkFile = apkFile;
  }

  @Override
  public final void run()
  {
      // Daemon timer kept on the fragment; ProgressTimerTask first fires after 1000 ms and then
      // every 300 ms while the download call below blocks.
      fragment.timer = new Timer(true);
    ProgressTimerTask progressTimerTask = new ProgressTimerTask(fragment);
      fragment.timer.schedule(progressTimerTask, 1000, 300);
    if (UpdateManager.downloadApk(fragment.activity, coupon))
    {
      fragment.progressDialog.cancel();
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // Installs from apkFile, the path downloadOrInstall built, not from anything downloadApk
      // returns.
      intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
      fragment.startActivity(intent);
    }
    else
    {
      Message message = new Message();
      message.what = 3;
        fragment.handler.sendMessage(message);
    }
      fragment.timer.cancel();
    progressTimerTask.cancel();
  }
}
