/*
 * Reads and writes int and long values in one app-private SharedPreferences file. Every method
 * reopens the file by name and writes with commit, so changes are on disk before the call returns.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper
{
    /**
     * Public and mutable, so changing it redirects every later call to another preferences file.
     */
    public static String preferencesName = "DiscoveryPreferences";

    public static boolean resetInt(Context context, String key)
    {
        SharedPreferences pref = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, 0);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value)
    {
        SharedPreferences pref = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Gives -1 for an absent key, which tells it apart from a key that resetInt set to 0.
     */
    public static int getInt2(Context context, String key)
    {
        int turnId = -1;
        SharedPreferences pref = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        turnId = pref.getInt(key, -1);
        return turnId;
    }
}
