package com.dc.angry.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates formatted in the default time zone, with ASCII digits whatever the locale.
 */
public class DateUtil {

    private DateUtil() {
    }

    public static String date(String pattern) {
        return date(new Date(), pattern);
    }

    public static String date(long millis, String pattern) {
        return date(new Date(millis), pattern);
    }

    public static String date(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * The current time since the epoch, in milliseconds or in seconds.
     */
    public static long timestamp(boolean inMillis) {
        long now = System.currentTimeMillis();
        return inMillis ? now : now / 1000;
    }

    /**
     * For example "2024-05-01T13:45:30.123+08:00".
     */
    public static String getISO8601Timestamp(Date date) {
        return date(date, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }
}
