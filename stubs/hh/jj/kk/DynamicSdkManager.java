/*
 * Stand-in for the offer-wall SDK core (hh.jj.kk), which is not available: only the members the
 * app calls. No SDK is loaded, so no offer data ever arrives through it.
 */
package hh.jj.kk;

import android.content.Context;

public class DynamicSdkManager {
    private static DynamicSdkManager instance;

    public static synchronized DynamicSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicSdkManager();
        }
        return instance;
    }

    /**
     * Nothing is loaded dynamically: the SDK is whatever the class loader holds.
     */
    public boolean isSdkLoadComplete() {
        return true;
    }

    /**
     * The SDK would wire its callbacks into the dispatchers here; there is no SDK to wire.
     */
    public void initCommonHandlerManager() {
    }
}
