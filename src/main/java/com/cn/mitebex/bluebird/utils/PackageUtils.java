package com.cn.mitebex.bluebird.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and system version information.
 */
public class PackageUtils {

    public static String getAppName(Context context) {
        // This is the manifest label in the current locale, or the package name when there is no
        // label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The app's versionName; "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 loads no component lists; only versionName is read. It is this app's own
            // package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getSystemVersionNo() {
        return Build.VERSION.RELEASE;
    }
}
