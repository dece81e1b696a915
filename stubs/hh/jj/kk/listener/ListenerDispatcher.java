/*
 * Stand-in for the offer-wall SDK core (hh.jj.kk), which is not available: only the members the
 * app calls. No SDK is loaded, so no offer data ever arrives through it.
 */
package hh.jj.kk.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerDispatcher {
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    protected List getListeners() {
        return listeners;
    }
}
