/*
 * Fills a dialog's TextView with a fixed please-wait-while-submitting message for
 * ModifyPwActivity, matching FeedBackSubmitHint apart from its spacing.
 */
package com.ixnetro.llgj.my;

import android.widget.TextView;

import com.ixnetro.llgj.util.DialogTextProvider;

final class ModifyPwSubmitHint implements DialogTextProvider
{
  final ModifyPwActivity  activity;

  ModifyPwSubmitHint(ModifyPwActivity modifyPwActivity)
  {
    this.activity = modifyPwActivity;
  }

  @Override
  public final void bindText(TextView text)
  {
    text.setText("正在提交 ，请稍等...");
  }
}
