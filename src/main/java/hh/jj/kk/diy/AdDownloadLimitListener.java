/*
 * Callback interface with one method, called when the ad download limit is reached.
 */
package hh.jj.kk.diy;

public interface AdDownloadLimitListener {
    void onReachAdDownloadMaxLimit();
}
