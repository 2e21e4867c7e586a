/*
 * Static helpers that store single int and string values in one shared preferences file, fetched
 * anew on each call. Missing keys return a fallback rather than failing, and writes use commit,
 * which blocks until the change is persisted.
 */
package com.zennevan.videoplayer.Extra1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * All values live in the "ConnectPreferences" file, opened with MODE_PRIVATE.
 */
public final class PrefsUtils
{
    /**
     * A missing key reads as 5, so a stored 5 and an absent key look the same.
     */
    public static int getIntPref(Context context, String key)
    {
        Log.e("Utils1", "Get:".concat(String.valueOf(key)));
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt(key, 5);
    }

    public static void putIntPref(Context context, String key, int value)
    {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putStringPref(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Same read, but a missing key gives 0.
     */
    public static int getIntPrefOrZero(Context context, String key)
    {
        Log.e("Utils1", "Get:".concat(String.valueOf(key)));
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * A missing key reads as the string "0", not null.
     */
    public static String getStringPref(Context context, String key)
    {
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getString(key, "0");
    }
}
