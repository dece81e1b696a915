/*
 * Forwards to stats.StatisticsReporter and chooses by argument count: two arguments send an event,
 * one sends a page start, and three send a page end with its duration.
 */
package com.ixnetro.llgj.statistics;

/**
 * The statistics under the names the task list and the my tab use; stats.StatisticsReporter
 * sends them.
 */
public final class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return instance;
    }

    public static void report(int eventId, String extra) {
        // The full name is needed because this class has the same simple name.
        com.ixnetro.llgj.stats.StatisticsReporter.report(eventId, extra);
    }

    public static void report(int pageId) {
        com.ixnetro.llgj.stats.StatisticsReporter.getInstance().onPageStart(pageId);
    }

    public static void report(int pageId, long startTime, long endTime) {
        com.ixnetro.llgj.stats.StatisticsReporter.getInstance().onPageEnd(pageId, startTime, endTime);
    }
}
