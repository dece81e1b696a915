/*
 * Listener handed to sendSignInActionType. A failure reports a code and a sub-code.
 */
package hh.jj.kk.diy;

import android.content.Context;

public interface SignInInterface {
	public void onSignInSuccessed(Context context);
	public void onSignInFailed(Context context,int code,int subCode);
}
