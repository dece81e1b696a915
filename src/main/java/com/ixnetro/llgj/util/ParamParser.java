/*
 * Builds and reads request parameters. buildBaseParams gathers the channel, version name and
 * ANDROID_ID in a fixed order, toQueryString joins any map into an encoded k=v&k=v string, and
 * parse turns such a string back into a map. The other methods read package and settings facts
 * from PackageManager and Settings.Secure and return an empty text when the package is not found.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixnetro.llgj.MyApplication;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: the base parameters every request sends, and k=v&k=v query strings.
 */
public final class ParamParser {

    public static Map<String, String> buildBaseParams(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", getChannel(context));
        params.put("ver", getVersionName(context, 1));
        // Concatenating with an empty string turns a null id into the text null instead of
        // failing.
        params.put("device_id", getDeviceId(context) + "");
        return params;
    }

    /**
     * Keys are written as they are and values are URL-encoded as UTF-8; for example, {a=x y,
     * b=null} gives a=x+y&b=.
     */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes only between pairs, so an empty map gives an empty string.
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /**
     * Reads a k=v&k=v text, such as the bin preference, into a map.
     */
    public static HashMap<String, String> parse(String query) {
        HashMap<String, String> values = new HashMap<String, String>();
        if (query == null) {
            return values;
        }
        try {
            // For example, a=1&b&=2&c=x%20y gives {a=1, c=x y}: a pair without = or without a key
            // is dropped, and a later duplicate key overwrites the earlier one; an empty text
            // gives an empty map.
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only whether the package exists, and the exception is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data and a missing key both give an empty text.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * type 1: the version name ("1.0.0"); otherwise the version code.
     */
    public static String getVersionName(Context context, int type) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Any type other than 1 gives the version code as text, so code 12 gives "12".
            return type == 1 ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * What the process watcher keeps running: the app's CoreService.
     */
    public static String buildWatcherArg() {
        // The leading dot in .CoreService stands for the package name, which gives a package/class
        // component string.
        return MyApplication.getInstance().getPackageName() + "/.CoreService";
    }

    public static Object getDeviceId(Context context) {
        // ANDROID_ID as a string, or null when the setting is not found.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
