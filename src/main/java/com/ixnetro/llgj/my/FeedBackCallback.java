/*
 * Relays the feedback request result to FeedBackActivity's handler: an error goes as code 0 with
 * its ErrorInfo, and success goes as code 1 with no payload, the response itself being dropped.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

final class FeedBackCallback implements ResultCallback
{
  final FeedBackActivity  activity;

  FeedBackCallback(FeedBackActivity feedBackActivity)
  {
    this.activity = feedBackActivity;
  }

  @Override
  public final void onError(ErrorInfo info)
  {
    activity.postMessage(info, 0);
  }

  @Override
  public final void onSuccess(Object t)
  {
    activity.postMessage(null, 1);
  }

}
