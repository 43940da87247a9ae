/*
 * A shared singleton that formats epoch milliseconds as date and minute, in the device's default
 * time zone.
 */
package com.zalvotia.shoppingmall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time in milliseconds as "yyyy-MM-dd HH:mm".
 */
public class TimeFormatter {
    private static final TimeFormatter INSTANCE = new TimeFormatter();

    public static TimeFormatter getInstance() {
        return INSTANCE;
    }

    public String format(long millis) {
        // A new SimpleDateFormat on each call keeps the shared instance usable from any thread,
        // because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
