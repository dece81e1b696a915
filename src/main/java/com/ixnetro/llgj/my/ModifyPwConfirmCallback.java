/*
 * Handles this callback's ModifyPwActivity request: an error goes to the handler as code 2. On
 * success it takes the returned UserInfo, stores the text currently in newPasswordEdit as its
 * password, and posts it as code 3.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;

final class ModifyPwConfirmCallback implements ResultCallback
{
  final ModifyPwActivity  activity;

  ModifyPwConfirmCallback(ModifyPwActivity modifyPwActivity)
  {
    this.activity = modifyPwActivity;
  }

  @Override
  public final void onError(ErrorInfo info)
  {
    activity.postMessage(info, 2);
  }

  @Override
  public final void onSuccess(Object t)
  {
    UserInfo user = (UserInfo) t;
    user.setPassword(activity.newPasswordEdit.getText().toString());
    activity.postMessage(user, 3);

  }

}
