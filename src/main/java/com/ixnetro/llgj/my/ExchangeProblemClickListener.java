/*
 * Opens WebActivity in a new task when tapped, passing a Bundle with web_type 2 and a fixed page
 * url, with the NewExchangeListActivity as the starting context.
 */
package com.ixnetro.llgj.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnetro.llgj.activity.WebActivity;
import com.ixnetro.llgj.util.PrefsUtil;

final class ExchangeProblemClickListener implements View.OnClickListener
{
  final NewExchangeListActivity  activity;

  ExchangeProblemClickListener(NewExchangeListActivity newExchangeListActivity)
  {
    this.activity = newExchangeListActivity;
  }

  @Override
  public final void onClick(View v)
  {
    Bundle bundle = new Bundle();
    bundle.putInt("web_type", 2);
    bundle.putString("url", "http://a.app.example/exchange/problem.html");
    PrefsUtil.startActivity(activity, WebActivity.class,
        Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
  }
}
