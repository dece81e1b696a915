/*
 * Relays the password-change request result to ModifyPwActivity's handler, as code 0 with the
 * ErrorInfo or as code 1 with the response cast to BaseModel. ModifyPwConfirmCallback uses codes 2
 * and 3, so the handler can tell the two requests apart.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.BaseModel;
import com.ixnetro.llgj.model.ErrorInfo;

final class ModifyPwCallback implements ResultCallback
{
  final ModifyPwActivity  activity;

  ModifyPwCallback(ModifyPwActivity modifyPwActivity)
  {
    this.activity = modifyPwActivity;
  }

  @Override
  public final void onError(ErrorInfo info)
  {
    activity.postMessage(info, 0);
  }

  @Override
  public final void onSuccess( Object t)
  {
    BaseModel result = (BaseModel) t;
    activity.postMessage(result, 1);

  }

}
