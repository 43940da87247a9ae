/*
 * Thin static wrappers over android.util.Log: log writes at info level, logError at error level
 * and d at debug level.
 */
package com.zalvotia.shoppingmall.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
