/*
 * Forwards each click to NewExchangeListActivity's static back handler, passing the activity
 * instance given at construction.
 */
package com.ixnetro.llgj.my;

import android.view.View;

final class ExchangeBackClickListener implements View.OnClickListener
{
  final NewExchangeListActivity  activity;

  ExchangeBackClickListener(NewExchangeListActivity newExchangeListActivity)
  {
    this.activity = newExchangeListActivity;
  }

  @Override
  public final void onClick(View v)
  {
    // The clicked view is ignored; only the stored activity is passed on.
    NewExchangeListActivity.handleBack(activity);
  }
}
