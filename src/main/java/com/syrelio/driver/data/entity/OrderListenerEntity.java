/*
 * Keeps the listening setting in the form the server and JSON use, and converts the window ends to
 * numbers only when asked. The two derived getters are excluded from serialization, so writing the
 * object back does not add startTime or endTime keys. Both getters share one parser that never
 * throws.
 */
package com.syrelio.driver.data.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The driver's order listening setting: which orders to be reminded of, and an optional
 * appointment window. The window ends are epoch milliseconds as text; "" or null means no limit.
 */
public class OrderListenerEntity {

    /**
     * 提醒类型: 2, 3, 4 are the three listed choices; 0 means not set yet.
     */
    public int remindType;

    public String appointTimeStart;

    public String appointTimeEnd;

    public int getRemindType() {
        return remindType;
    }

    /**
     * Start of the appointment window in ms, 0 when not set or not a number. Not stored.
     */
    @JSONField(serialize = false)
    public long getStartTime() {
        return toMillis(appointTimeStart);
    }

    /**
     * End of the appointment window in ms, 0 when not set or not a number. Not stored.
     */
    @JSONField(serialize = false)
    public long getEndTime() {
        return toMillis(appointTimeEnd);
    }

    /**
     * Turns millisecond text into a long. Null or "" gives 0. " 1500 " is trimmed and gives 1500.
     * "abc", or a number too large for a long (parseLong also throws on overflow), gives 0 instead
     * of an exception, so 0 stands for both unset and invalid.
     */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
