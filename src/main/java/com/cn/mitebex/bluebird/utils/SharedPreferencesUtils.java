package com.cn.mitebex.bluebird.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Search history store. Values are kept as strings, so get returns a String (or the default
 * when the key is absent).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Everything is stored as a string: put(k, 5) then get gives "5". A null value removes the
        // key.
        sp.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // contains is checked first, so the default comes back only for a missing key.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return sp.getString(key, null);
    }
}
