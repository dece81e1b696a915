/*
 * Stand-in for the DOW offer-wall SDK (cn.dow.android), which is not available.
 */
package cn.dow.android.listener;

public interface DataListener {
    void onResponse(Object... data);

    void onError(String message);
}
