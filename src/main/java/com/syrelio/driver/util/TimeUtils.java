package com.syrelio.driver.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the millisecond timestamps of the server for display.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Message time: HH:mm for today, MM-dd HH:mm within this year, else yyyy-MM-dd HH:mm.
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", millis);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("HH:mm", millis);
    }

    /**
     * True when the time has passed; a missing time never expires.
     */
    public static boolean isExpired(Long millis) {
        return millis != null && millis <= System.currentTimeMillis();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
