/*
 * Collects the brand, model, Android release and screen size into a map that keeps insertion
 * order.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device facts the app reports after a login.
 */
public final class DeviceUtil {

    public static Map<String, String> getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, String> info = new LinkedHashMap<String, String>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        // Pixels for the current orientation, for example 1080x1920 in portrait.
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        return info;
    }
}
