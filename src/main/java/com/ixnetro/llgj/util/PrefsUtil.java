package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationManagerCompat;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.model.ErrorInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's preferences and small helpers around them.
 */
public final class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("llgj", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static void cacheString(String key, String value) {
        putString(MyApplication.getInstance(), key, value);
    }

    /**
     * The server's error answer (an errcode other than 0) as an ErrorInfo; null for any other text.
     */
    public static ErrorInfo parseError(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!"0".equals(json.getString("errcode").trim())) {
                return new ErrorInfo(json.getInt("errcode"), "服务器错误", json.optString("msg"));
            }
        } catch (JSONException e) {
        }
        return null;
    }

    private static String md5(InputStream in) throws Exception {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } finally {
            in.close();
        }
    }

    /**
     * The lower-case hex MD5 of the text, as the server stores passwords.
     */
    public static String encodePassword(String text) {
        try {
            return md5(new java.io.ByteArrayInputStream(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getFileMd5(File file) {
        try {
            return md5(new FileInputStream(file));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as milliseconds; 0 for any other text.
     */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether the user allows the app's notifications.
     */
    public static boolean isNoticeEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The app's storage folder; downloads go to its download/ folder, banner images to llzs/.
     */
    public static String getDownloadDir() {
        return MyApplication.getInstance().getExternalFilesDir(null).getPath();
    }
}
