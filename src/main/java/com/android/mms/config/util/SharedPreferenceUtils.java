/*
 * Static wrapper around the app's default SharedPreferences, used here for typed reads and writes
 * by key. intiailize must run first, because every other method dereferences the field it sets.
 */
package com.android.mms.config.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class SharedPreferenceUtils {
    /**
     * Null until intiailize is called; a getValue or setValue call before that throws a
     * NullPointerException.
     */
    private static SharedPreferences sSharedPreferences;

    public static void intiailize(Context context) {
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Get
    public static String getValue(String key, String defaultValue) {
        return sSharedPreferences.getString(key, defaultValue);
    }

    public static int getValue(String key, int defaultValue) {
        return sSharedPreferences.getInt(key, defaultValue);
    }

    public static boolean getValue(String key, boolean defaultValue) {
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    public static float getValue(String key, float defaultValue) {
        return sSharedPreferences.getFloat(key, defaultValue);
    }

    public static long getValue(String key, long defaultValue) {
        return sSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * A missing key yields a new empty HashSet rather than null.
     */
    public static Set<String> getValue(String key) {
        return sSharedPreferences.getStringSet(key, new HashSet<String>());
    }

    // Set
    public static boolean setValue(String key, String value) {
        // Each setValue writes through commit, so it blocks until the write finishes and returns
        // whether it succeeded.
        return sSharedPreferences.
                edit().
                putString(key, value).
                commit();
    }

    public static boolean setValue(String key, boolean value) {
        return sSharedPreferences.
                edit().
                putBoolean(key, value).
                commit();
    }

    public static boolean setValue(String key, int value) {
        return sSharedPreferences.
                edit().
                putInt(key, value).
                commit();
    }

    public static boolean setValue(String key, float value) {
        return sSharedPreferences.
                edit().
                putFloat(key, value).
                commit();
    }

    public static boolean setValue(String key, long value) {
        return sSharedPreferences.
                edit().
                putLong(key, value).
                commit();
    }

    public static boolean setValue(String key, Set<String> valueSet) {
        return sSharedPreferences.
                edit().
                putStringSet(key, valueSet).
                commit();
    }

    /**
     * Uses apply, so the clear runs asynchronously and no success result is returned.
     */
    public static void clear() {
        sSharedPreferences.edit().clear().apply();
    }
}
