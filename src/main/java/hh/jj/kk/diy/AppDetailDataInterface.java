/*
 * Callback for loading an offer's detail: one success method that carries the detail, and two
 * failure variants.
 */
package hh.jj.kk.diy;

import android.content.Context;

public interface AppDetailDataInterface {
    void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

    void onLoadAppDetailDataFailed();

    void onLoadAppDetailDataFailedWithErrorCode(int errorCode);
}
