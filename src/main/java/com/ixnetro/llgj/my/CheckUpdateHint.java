/*
 * Fills the text of a waiting dialog with a notice that an update check is running.
 */
package com.ixnetro.llgj.my;

import android.widget.TextView;

import com.ixnetro.llgj.util.DialogTextProvider;

final class CheckUpdateHint implements DialogTextProvider
{
  final SettingFragment fragment;

  CheckUpdateHint(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @Override
  public final void bindText(TextView text)
  {
    text.setText("正在检查更新...");
  }
}
