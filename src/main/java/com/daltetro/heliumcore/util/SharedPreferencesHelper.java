package com.daltetro.heliumcore.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in the "Helium" preferences file, the same file the settings
 * screen writes through.
 */
public class SharedPreferencesHelper {

    /**
     * Must stay equal to the file name the settings screen uses; otherwise values set there are
     * not seen here.
     */
    private static final String PREFS_NAME = "Helium";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(Context context, String key) {
        return getBooleanValue(context, key, false);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanValue(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk later. A read right after sees the new
        // value, but the write may be lost if the process dies first.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String key) {
        return getIntValue(context, key, 0);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void saveIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing value counts as 0, so the first increment saves 1.
     */
    public static void incrementIntValue(Context context, String key) {
        // At Integer.MAX_VALUE the next increment wraps to Integer.MIN_VALUE.
        saveIntValue(context, key, getIntValue(context, key) + 1);
    }

    public static long getLongValue(Context context, String key) {
        // A missing value reads as 0.
        return getPreferences(context).getLong(key, 0L);
    }

    public static void saveLongValue(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Never null: a missing value is the empty string.
     */
    public static String getStringValue(Context context, String key) {
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void saveStringValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
