/*
 * Sends every statistic through Umeng's MobclickAgent, with the application instance as context
 * and the decimal code as the event name. A page code and an event code that are equal therefore
 * share one event name.
 */
package com.ixnetro.llgj.stats;

import com.ixnetro.llgj.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's statistics (page codes such as 200000, event codes such as 200001), sent as Umeng
 * events named by their code.
 */
public final class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return instance;
    }

    public static void report(int eventId, String extra) {
        MobclickAgent.onEvent(MyApplication.getInstance(), String.valueOf(eventId), extra);
    }

    public void onPageStart(int pageId) {
        MobclickAgent.onEvent(MyApplication.getInstance(), String.valueOf(pageId));
    }

    /**
     * The time spent on the page, in milliseconds.
     */
    public void onPageEnd(int pageId, long startTime, long endTime) {
        // The duration is end minus start, cast to int and sent as the event value with no
        // attributes: a start of 1000 and an end of 3500 send 2500.
        MobclickAgent.onEventValue(MyApplication.getInstance(), String.valueOf(pageId),
                new HashMap<String, String>(), (int) (endTime - startTime));
    }

    /**
     * The result of a share started on the page: 1 sent, 0 refused, 2 cancelled.
     */
    public void report(int pageId, int result, int count, String extra) {
        // result, count and extra go as string attributes of one event named by the page code.
        Map<String, String> values = new HashMap<String, String>();
        values.put("result", String.valueOf(result));
        values.put("count", String.valueOf(count));
        values.put("extra", extra);
        MobclickAgent.onEvent(MyApplication.getInstance(), String.valueOf(pageId), values);
    }
}
