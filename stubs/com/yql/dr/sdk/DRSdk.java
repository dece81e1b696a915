/*
 * Stand-in for the DR offer-wall SDK (com.yql.dr.sdk), which is not available: its score query
 * has no wall behind it and answers nothing.
 */
package com.yql.dr.sdk;

import android.content.Context;

public class DRSdk {
    public static void getScore(Context context, DRScoreInterface callback) {
    }
}
