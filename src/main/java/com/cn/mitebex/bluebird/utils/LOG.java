/*
 * Wraps android.util.Log with a level filter. Each public method passes its level to logFilter,
 * which forwards to the matching Log call only when that level is at least logLevel. For example,
 * setting logLevel to Log.WARN silences DEBUG and INFO calls.
 */
package com.cn.mitebex.bluebird.utils;

import android.util.Log;

public class LOG {
    private final static int L_DEBUG = Log.DEBUG;
    private final static int L_INFO = Log.INFO;
    private final static int L_WARN = Log.WARN;
    private final static int L_ERROR = Log.ERROR;

    /**
     * Public and mutable; a change here affects every later call from any class.
     */
    public static int logLevel = Log.DEBUG;

    public static void DEBUG(String tag, String log) {
        logFilter(L_DEBUG, tag, log);
    }

    public static void INFO(String tag, String log) {
        logFilter(L_INFO, tag, log);
    }

    public static void WARN(String tag, String log) {
        logFilter(L_WARN, tag, log);
    }

    public static void ERROR(String tag, String log) {
        logFilter(L_ERROR, tag, log);
    }

    public static void ERROR(String tag, String log, Throwable e) {
        logFilter(L_ERROR, tag, log);
    }

    private static void logFilter(int level, String tag, String log) {
        if (level >= logLevel) {
            log(level, tag, log);
        }
    }

    /**
     * Switches on the four level constants only, so any other level value logs nothing.
     */
    private static void log(int level, String tag, String log) {
        switch (level) {
            case L_DEBUG:
                Log.d(tag, log);
                break;
            case L_INFO:
                Log.i(tag, log);
                break;
            case L_WARN:
                Log.w(tag, log);
                break;
            case L_ERROR:
                Log.e(tag, log);
                break;
            default:
                break;
        }
    }

}
