/*
 * Callback for loading the offer list: success carries the list, and failure comes with or without
 * an error code.
 */
package hh.jj.kk.diy;

import android.content.Context;

public interface AppSummaryDataInterface {
    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList adList);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
