/*
 * Fills a dialog's TextView with a fixed please-wait-while-submitting message for
 * FeedBackActivity; nothing else about the dialog is touched.
 */
package com.ixnetro.llgj.my;

import android.widget.TextView;

import com.ixnetro.llgj.util.DialogTextProvider;

final class FeedBackSubmitHint implements DialogTextProvider
{
  final FeedBackActivity  activity;

  FeedBackSubmitHint(FeedBackActivity feedBackActivity)
  {
    this.activity = feedBackActivity;
  }

  @Override
  public final void bindText(TextView text)
  {
    text.setText("正在提交,请稍等...");
  }
}
