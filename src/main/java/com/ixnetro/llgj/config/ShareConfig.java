/*
 * Holds the campus share page address in one public static field that is not final, so it can be
 * reassigned at runtime.
 */
package com.ixnetro.llgj.config;

public final class ShareConfig {

    public static String SHARE_CAMPUS_URL = "http://www.coupon-api.example/share/campus/index.html";
}
