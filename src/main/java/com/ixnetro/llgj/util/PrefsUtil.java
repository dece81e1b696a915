/*
 * Wraps the private llgj preferences file with string getters and setters, and adds unrelated
 * helpers: error parsing of server JSON, MD5 hashing of text and files, date parsing, network and
 * notification checks, activity and app launching, unit conversion and QR code rendering. Methods
 * without a Context argument reach the application through MyApplication.getInstance, so the
 * application must be created before they are called. Every value is stored as a string, switches
 * included.
 */
package com.ixnetro.llgj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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

    /**
     * All of the app's keys share this one file, and MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("llgj", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes in the background, so a read right after sees
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * The same as putString on the application context, for callers that have no context.
     */
    public static void cacheString(String key, String value) {
        putString(MyApplication.getInstance(), key, value);
    }

    /**
     * The server's error answer (an errcode other than 0) as an ErrorInfo; null for any other text.
     */
    public static ErrorInfo parseError(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // errcode is read as a string and trimmed, so both the number 0 and the text "0" count
            // as success; a missing errcode or non-JSON text goes to the catch and gives null.
            if (!"0".equals(json.getString("errcode").trim())) {
                // For example, errcode 5 with msg x gives an ErrorInfo with code 5 and message x;
                // a non-numeric errcode makes getInt throw and also gives null.
                return new ErrorInfo(json.getInt("errcode"), "服务器错误", json.optString("msg"));
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Reads until read returns 0 or -1, and the finally block closes the stream even when hashing
     * fails.
     */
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
                // The & 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as ff;
                // the result is always 32 hex digits.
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
            // The text is hashed as UTF-8 bytes; a null text throws, and that is wrapped like any
            // other failure.
            return md5(new java.io.ByteArrayInputStream(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getFileMd5(File file) {
        try {
            return md5(new FileInputStream(file));
        } catch (Exception e) {
            // A missing or unreadable file gives an empty text instead of an exception.
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as milliseconds; 0 for any other text.
     */
    public static long toTimestamp(String time) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // the time is read in the device's default time zone, and Locale.US fixes the digits.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            // Null and wrongly formatted text both end here, so a result of 0 cannot be told apart
            // from the epoch itself.
            return 0;
        }
    }

    public static boolean isNotEmpty(String text) {
        // Text made only of spaces counts as empty.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network and a connected mobile network both give false.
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
        // App-specific external storage, which needs no storage permission and is removed with the
        // app.
        return MyApplication.getInstance().getExternalFilesDir(null).getPath();
    }

    /**
     * The switches of the my tab: game lock off, vibration on until changed.
     */
    public static void saveSetting(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getGameSwitch(Context context) {
        return getString(context, "game_switch", "0");
    }

    public static String getVibrateSwitch(Context context) {
        return getString(context, "vibrate_switch", "1");
    }

    /**
     * Width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean checkPermission(Context context, String permission) {
        // Outside an IPC call this checks the app's own permission.
        return context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's page in the app store, to install it.
     */
    public static void openExternal(Context context, String packageName) {
        // NEW_TASK lets a non-activity context start it; with no app to handle market links,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void uninstallApp(Context context, String packageName) {
        // The system shows its own uninstall screen, and the user confirms there.
        context.startActivity(new Intent(Intent.ACTION_DELETE, android.net.Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivity(Context context, Class<?> target) {
        // Flag 0 and null extras mean a plain start; a non-activity context must pass
        // FLAG_ACTIVITY_NEW_TASK through the four-argument form.
        startActivity(context, target, 0, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, 0, extras);
    }

    public static void startActivity(Context context, Class<?> target, int flags, Bundle extras) {
        Intent intent = new Intent(context, target).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the installed app; false when it has no launcher screen here.
     */
    public static boolean launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static void showToast(Activity activity, String text) {
        ToastHelper.show(activity, text, android.widget.Toast.LENGTH_SHORT);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 5,
        // where truncation alone would give 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether the invite link uses the server's share template (server_control "1").
     */
    public static boolean isTemplateEnabled(Context context) {
        // Reads the flag from the application's lock config on every call, so a changed config
        // takes effect at once.
        return "1".equals(((MyApplication) context.getApplicationContext()).getLockConfig().getServerControl());
    }

    public static String formatScore(int mb) {
        // The value is already in megabytes, so 50 gives 50MB.
        return mb + "MB";
    }

    /**
     * A QR code of the text, black on white.
     */
    public static Bitmap createQrCode(Context context, String text) {
        // 160 dip in pixels, for example 480 at density 3, and the matrix is requested at exactly
        // that size.
        int size = dipToPx(context, 160);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix is indexed by x then y while the pixels are stored row by row, so
                    // the index is y * size + x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text the writer cannot encode comes out as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Dims a pressed view; the click itself goes on to its click listener.
     */
    public static View.OnTouchListener createTouchListener(Activity activity) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // DOWN dims the view, MOVE keeps it dimmed, and UP, CANCEL and every other action
                // restore full alpha.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setAlpha(0.6f);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    view.setAlpha(1f);
                }
                return false;
            }
        };
    }
}
