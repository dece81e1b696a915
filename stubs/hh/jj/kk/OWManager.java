/*
 * Stand-in for the offer-wall SDK core (hh.jj.kk), which is not available: only the members the
 * app calls. No SDK is loaded, so no offer data ever arrives through it.
 */
package hh.jj.kk;

import android.content.Context;

import hh.jj.kk.listener.IPointsListener;

import java.util.ArrayList;
import java.util.List;

public class OWManager {
    private static OWManager instance;
    private final List<IPointsListener> listeners = new ArrayList<IPointsListener>();

    public static synchronized OWManager getInstance(Context context) {
        if (instance == null) {
            instance = new OWManager();
        }
        return instance;
    }

    public void setCustomUserId(String customUserId) {
    }

    public void setUsingServerCallBack(boolean usingServerCallBack) {
    }

    public void registerPointsChangeListener(IPointsListener listener) {
        listeners.add(listener);
    }

    public void unRegisterPointsChangeListener(IPointsListener listener) {
        listeners.remove(listener);
    }
}
