package com.basic.android.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储: reads and writes the app's private SharedPreferences file.
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        // The application context keeps no activity alive. All callers share this one file, so
        // keys must not clash between features.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background. A read right after it already returns the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored text, or {@code defValue} when the key was never written. */
    public static String getString(Context context, String key, String defValue) {
        // A key stored with putBoolean and read here throws ClassCastException, not defValue.
        return prefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
