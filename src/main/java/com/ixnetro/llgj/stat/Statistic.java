/*
 * Forwards account-tab statistics to stats.StatisticsReporter: event points with their extra, page
 * starts, and page durations built from a start and an end time.
 */
package com.ixnetro.llgj.stat;

import com.ixnetro.llgj.stats.StatisticsReporter;

/**
 * The statistics under the names the account tab uses; StatisticsReporter sends them.
 */
public final class Statistic {
    private static final Statistic instance = new Statistic();

    public static Statistic getInstance() {
        return instance;
    }

    public static void recordEventPoint(int eventId, String extra) {
        StatisticsReporter.report(eventId, extra);
    }

    public static void recordPathwayPoint(int pageId) {
        StatisticsReporter.getInstance().onPageStart(pageId);
    }

    public static void recordEventDuration(int pageId, long startTime, long endTime) {
        StatisticsReporter.getInstance().onPageEnd(pageId, startTime, endTime);
    }
}
