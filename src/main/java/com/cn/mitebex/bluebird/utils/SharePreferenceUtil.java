package com.cn.mitebex.bluebird.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String store for the signed-in user, backed by one private SharedPreferences file.
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "bluebird_config";

    private final SharedPreferences sp;

    public SharePreferenceUtil(Context context) {
        // The same file name gives the same cached SharedPreferences, so every instance sees the
        // others' writes.
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and the disk in the background, so a getString right after
        // sees the value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * null when the key was never written.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }
}
