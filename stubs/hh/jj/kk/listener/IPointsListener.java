/*
 * Stand-in for the offer-wall SDK core (hh.jj.kk), which is not available: only the members the
 * app calls. No SDK is loaded, so no offer data ever arrives through it.
 */
package hh.jj.kk.listener;

public interface IPointsListener {
    void onPointBalanceChange(int balance);
}
