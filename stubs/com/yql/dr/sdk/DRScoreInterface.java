/*
 * Stand-in for the DR offer-wall SDK (com.yql.dr.sdk), which is not available.
 */
package com.yql.dr.sdk;

public interface DRScoreInterface {
    void scoreResultCallback(int score);

    void spendScoreCallback(boolean success);
}
