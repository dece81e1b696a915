/*
 * Supplies the update dialog's texts from the UpdateInfo it was built with: the version goes in
 * the title and the release notes in the body. Confirm and dismiss both close the dialog. Confirm
 * closes it before passing the same UpdateInfo to SettingFragment.downloadOrInstall.
 */
package com.ixnetro.llgj.my;

import android.widget.TextView;

import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.DialogCallback;

/**
 * Offers the newer version found by the update check; confirming installs or downloads it.
 */
final class UpdateDialogListener implements DialogCallback
{
  final SettingFragment fragment;
  private final UpdateInfo updateInfo;

  UpdateDialogListener(SettingFragment settingFragment, UpdateInfo updateInfo)
  {
    this.fragment = settingFragment;
    this.updateInfo = updateInfo;
  }

  @Override
  public final void applyTitleText(TextView textView)
  {
    textView.setText("流量助手更新至 v" + updateInfo.getVersion());
  }

  @Override
  public final void applyContentText(TextView textView)
  {
    textView.setText(updateInfo.getContent());
  }

  @Override
  public final void applyCancelText(TextView textView)
  {
    textView.setText("以后再说");
  }

  @Override
  public final void applyConfirmText(TextView textView)
  {
    textView.setText("立即更新");
  }

  @Override
  public final void onConfirm()
  {
    BackDialogHelper.dismiss();
    SettingFragment.downloadOrInstall(fragment, updateInfo);
  }

  @Override
  public final void onDismiss()
  {
    BackDialogHelper.dismiss();
  }
}
