package com.ixnetro.llgj.my;

import android.view.View;
import android.widget.TextView;

import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.DialogCallback;

/**
 * Tells that the game lock needs a wider screen.
 */
final class GameSwitchHint implements DialogCallback
{
  final SettingFragment fragment;

  GameSwitchHint(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @Override
  public final void applyTitleText(TextView textView)
  {
    textView.setText("提示");
  }

  @Override
  public final void applyContentText(TextView textView)
  {
    textView.setText("您的手机屏幕太小，暂不支持游戏锁屏");
  }

  @Override
  public final void applyCancelText(TextView textView)
  {
    textView.setVisibility(View.GONE);
  }

  @Override
  public final void applyConfirmText(TextView textView)
  {
    textView.setText("知道了");
  }

  @Override
  public final void onConfirm()
  {
    BackDialogHelper.dismiss();
  }
}
