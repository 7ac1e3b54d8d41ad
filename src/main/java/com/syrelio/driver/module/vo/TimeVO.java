package com.syrelio.driver.module.vo;

import java.util.Calendar;
import java.util.Locale;

/**
 * A point in time picked to the hour, with its parts split out for the time picker. month is
 * 1-based.
 */
public class TimeVO {

    public int year;

    public int month;

    public int day;

    public int hour;

    /**
     * The time in epoch milliseconds.
     */
    public long timeStmap;

    /**
     * Splits a timestamp into its parts; 0 or a negative value means no time and gives null.
     */
    public static TimeVO createFrom(long timeStamp) {
        if (timeStamp <= 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        TimeVO vo = new TimeVO();
        vo.year = c.get(Calendar.YEAR);
        vo.month = c.get(Calendar.MONTH) + 1;
        vo.day = c.get(Calendar.DAY_OF_MONTH);
        vo.hour = c.get(Calendar.HOUR_OF_DAY);
        vo.timeStmap = timeStamp;
        return vo;
    }

    /**
     * For example "3月8日 14:00".
     */
    public String getStrTime() {
        return String.format(Locale.CHINA, "%d月%d日 %02d:00", month, day, hour);
    }
}
