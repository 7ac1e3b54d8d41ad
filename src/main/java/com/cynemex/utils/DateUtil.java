/*
 * Turns dates and epoch milliseconds into the Chinese date texts shown on screen. Every method
 * ends in formatDateSafe, which builds a new formatter per call with Locale.CHINA. formatSmartTime
 * adds relative day names by comparing local calendar days through daysFromToday and startOfDay,
 * in the device's default time zone.
 */
package com.cynemex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the order and home screens. A new SimpleDateFormat is made per call, so these are
 * safe on any thread. A null time gives "".
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Formats the date with the pattern; "" for a null date or a bad pattern.
     */
    public static String formatDateSafe(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        try {
            // A pattern that SimpleDateFormat rejects throws IllegalArgumentException, which is
            // caught below.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String formatMillisWithPattern(String pattern, long millis) {
        // Passes the arguments to formatDateSafe in the other order.
        return formatDateSafe(new Date(millis), pattern);
    }

    /**
     * "星期一" ... "星期日".
     */
    public static String getWeekdayName(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday): a Monday gives 2, index 1, "星期一".
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "今天 14:05", "明天 14:05", "后天 14:05", "昨天 14:05"; other days "03月07日 14:05", and another
     * year "2019年03月07日 14:05".
     */
    public static String formatSmartTime(Long millis) {
        if (millis == null) {
            return "";
        }
        Date date = new Date(millis);
        String time = formatDateSafe(date, "HH:mm");
        // Days more than 1 back or more than 2 ahead fall through to the dated forms.
        switch (daysFromToday(millis)) {
            case -1:
                return "昨天 " + time;
            case 0:
                return "今天 " + time;
            case 1:
                return "明天 " + time;
            case 2:
                return "后天 " + time;
            default:
                Calendar now = Calendar.getInstance();
                Calendar then = Calendar.getInstance();
                then.setTime(date);
                // The named days are matched first, so yesterday across New Year still reads "昨天".
                // A date three days back that falls in the previous year shows the year.
                if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
                    return formatDateSafe(date, "yyyy年MM月dd日 HH:mm");
                }
                return formatDateSafe(date, "MM月dd日 HH:mm");
        }
    }

    /**
     * Departure time of a booked trip, e.g. "明天 08:30出发".
     */
    public static String formatBookingTime(Long millis) {
        if (millis == null) {
            return "";
        }
        // Appended with no space: "今天 09:00" becomes "今天 09:00出发".
        return formatSmartTime(millis) + "出发";
    }

    /**
     * Departure time in an order row, e.g. "03月07日 14:05".
     */
    public static String formatOrderTime(Long millis) {
        if (millis == null) {
            return "";
        }
        // Never relative and never with the year, unlike formatSmartTime.
        return formatDateSafe(new Date(millis), "MM月dd日 HH:mm");
    }

    /**
     * Calendar days from today to the given time (0 today, 1 tomorrow, -1 yesterday).
     */
    private static int daysFromToday(long millis) {
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        startOfDay(day);
        // Both ends were moved to local midnight, so the time of day drops out: 23:59 tonight and
        // 00:01 this morning both give 0.
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        // Rounded, so a daylight-saving day of 23 or 25 hours still counts as one day.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static void startOfDay(Calendar calendar) {
        // HOUR_OF_DAY is used, not HOUR, so afternoon times also reach midnight rather than noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
