/*
 * Reads and writes strings in a private SharedPreferences file named after the app_name string,
 * through static methods using the context that getInstance stores. get returns an empty string
 * when no context is stored or the key is missing; put has no such check, so getInstance must run
 * first.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennevan.videoplayer.R;

public final class Prefs {

    public static String prefsName;

    private static Context context;

    private static Prefs instance;

    public Prefs() {}

    public static Prefs getInstance(Context context) {
        Prefs.context = context;
        prefsName = context.getString(R.string.app_name);

        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    public static String get(String key) {
        if (context != null)
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
        else
            return "";
    }

    public static void put(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }
}
