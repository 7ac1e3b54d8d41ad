/*
 * Shows a month or a Monday-to-Sunday week, with left and right arrows that step the range back or
 * forward, and reports each change to a DateListener. The current month is kept as a full
 * yyyy-MM-dd date, while the week bounds are kept in dotted yyyy.MM.dd form, so each private
 * helper parses and formats with the pattern that matches the field it touches. Both values start
 * from today when the view is built. setMode switches between them and carries the position
 * across.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SwitchTable extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until setDateListener is called; every notification checks for null first, so changes
     * made before then are shown but not reported.
     */
    private DateListener listener; // 日期切换监听器
    /**
     * Keeps its day of month through month steps, so setMode can later rebuild the week around
     * that day; only the first seven characters (yyyy-MM) are shown or reported.
     */
    private String month; // 当前月份中的日期（yyyy-MM-dd）
    /**
     * Always a Monday in yyyy.MM.dd form; endDay is kept exactly six days later.
     */
    private String startDay; // 周起始日
    private String endDay; // 周结束日
    /**
     * These are instance constants, so callers reach them through a view reference; setMode treats
     * any value other than MODE_MONTH as week mode.
     */
    public final int MODE_WEEK = 0;
    public final int MODE_MONTH = 1;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleView;
    private TextView dateView;
    private int mode = MODE_MONTH;
    private String dateFormat = "yyyy-MM-dd";
    private String displayFormat = "yyyy.MM.dd";

    public SwitchTable(Context context) {
        this(context, null);
    }

    public SwitchTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Works only on yyyy.MM.dd strings and returns the same form; Calendar.add carries across
     * month and year ends, so the last day of a year plus one gives the first day of the next
     * year.
     */
    private String addDays(String startDate, int days) {
        Date date = parseDate(startDate, displayFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return formatDate(calendar.getTime(), displayFormat);
    }

    /**
     * 取得本周周一
     */
    private String toMonday(Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        formatDate(now, displayFormat);
        // Moves back by the weekday's distance from Monday, so a Wednesday goes back 2 days and a
        // Sunday back 6; this makes weeks run Monday to Sunday instead of Calendar's Sunday-first
        // order.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                c.add(Calendar.DAY_OF_MONTH, 0);
                break;
            case Calendar.TUESDAY:
                c.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case Calendar.WEDNESDAY:
                c.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case Calendar.THURSDAY:
                c.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case Calendar.FRIDAY:
                c.add(Calendar.DAY_OF_MONTH, -4);
                break;
            case Calendar.SATURDAY:
                c.add(Calendar.DAY_OF_MONTH, -5);
                break;
            case Calendar.SUNDAY:
                c.add(Calendar.DAY_OF_MONTH, -6);
                break;
        }
        return formatDate(c.getTime(), displayFormat);
    }

    /**
     * 增加月
     */
    private String addMonths(Date date, int delta) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Calendar.add clamps the day to the target month's length, so a 31st moved into a 30-day
        // month becomes the 30th, and later steps keep the 30th.
        cd.add(Calendar.MONTH, delta); // 增加月份
        return formatDate(cd.getTime(), dateFormat);
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date, String pattern) {
        // A new formatter is built on every call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 解析字符串日期
     */
    private Date parseDate(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // Returns null when the string doesn't fit the pattern, after printing the stack
            // trace.
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void initViews() {
        // Inflated without a parent and then added as this layout's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_switch_table, null);
        leftImage = view.findViewById(R.id.img_left);
        rightImage = view.findViewById(R.id.img_right);
        titleView = view.findViewById(R.id.tv_text1);
        dateView = view.findViewById(R.id.tv_text2);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        addView(view);
        // Month and week both start from today; the title gets a fixed placeholder until a
        // listener sets it.
        month = formatDate(new Date(), dateFormat);
        titleView.setText("0.0");
        dateView.setText(month.substring(0,7));

        startDay = toMonday(parseDate(month, dateFormat));
        endDay = addDays(startDay, 6);
    }

    /**
     * 下一个月或下一周
     */
    private void next() {
        if (mode == MODE_MONTH) {
            month = addMonths(parseDate(month, dateFormat), 1);
            dateView.setText(month.substring(0,7));
            if (listener != null)
                listener.onMonthChanged(titleView, month.substring(0,7));
        } else {
            // Steps from the current end rather than the start, so the new week begins the day
            // after the old one ends and the range stays seven days long.
            startDay = addDays(endDay, 1);
            endDay = addDays(startDay, 6);
            // The dotted dates are shown, but the listener receives yyyy-MM-dd values through
            // toIsoFormat.
            dateView.setText("(" + startDay + " - " + endDay + ")");
            if (listener != null)
                listener.onWeekChanged(titleView, toIsoFormat(startDay), toIsoFormat(endDay));
        }
    }

    /**
     * 上一个月或上一周
     */
    private void previous() {
        if (mode == MODE_MONTH) {
            month = addMonths(parseDate(month, dateFormat), -1);
            dateView.setText(month.substring(0,7));
            if (listener != null)
                listener.onMonthChanged(titleView, month.substring(0,7));
        } else {
            // Steps back: the new end is the day before the old start, and the new start is six
            // days before that.
            endDay = addDays(startDay, -1);
            startDay = addDays(endDay, -6);
            dateView.setText("(" + startDay + " - " + endDay + ")");
            if (listener != null)
                listener.onWeekChanged(titleView, toIsoFormat(startDay), toIsoFormat(endDay));
        }
    }

    /**
     * 取得日期月份的最后一天
     */
    public String lastDayOfMonth(String date) {
        // Expects a yyyy-MM-dd input; the month's last day comes from getActualMaximum, so
        // February gives 28 or 29 depending on the year.
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 获取日历
        Calendar cd = Calendar.getInstance();
        cd.setTime(parseDate(date, dateFormat));
        cd.set(Calendar.DATE, 1);
        cd.set(Calendar.DATE, cd.getActualMaximum(Calendar.DATE));
        return outFormat.format(cd.getTime());
    }

    public void setMode(int mode) {
        if (mode == MODE_MONTH) {
            if (this.mode != MODE_MONTH)
                month = formatDate(parseDate(startDay, displayFormat), dateFormat);
            dateView.setText(month.substring(0,7));
            if (listener != null) {
                listener.onMonthChanged(titleView, month.substring(0,7));
            }
        } else {
            if (this.mode == MODE_MONTH) {
                // Entering week mode from month mode rebuilds the week around the stored day of
                // month, while staying in week mode keeps the current range; in every case, even
                // when the mode doesn't change, the text is refreshed and the listener fires.
                startDay = toMonday(parseDate(month, dateFormat));
                endDay = addDays(startDay, 6);
                dateView.setText("(" + startDay + " - " + endDay + ")");
            } else {
                dateView.setText("(" + startDay + " - " + endDay + ")");
            }
            if (listener != null) {
                listener.onWeekChanged(titleView, toIsoFormat(startDay), toIsoFormat(endDay));
            }
        }
        // Stored last because both branches above compare against the previous mode.
        this.mode = mode;
    }

    /**
     * Converts a yyyy.MM.dd string to yyyy-MM-dd.
     */
    public String toIsoFormat(String displayTime) {
        return formatDate(parseDate(displayTime, displayFormat), dateFormat);
    }

    /**
     * The start and end getters return the dotted form, unlike the ISO values sent to the
     * listener.
     */
    public String getEndDay() {
        return endDay;
    }

    public String getMonth() {
        return month.substring(0,7);
    }

    public String getStartDay() {
        return startDay;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onClick(View v) {
        // Only the two arrow images are given this click listener.
        switch (v.getId()) {
            case R.id.img_left:
                previous();
                break;
            case R.id.img_right:
                next();
                break;
        }
    }

    /**
     * Each callback also receives the title view, so the receiver can update the title text for
     * the new range.
     */
    public interface DateListener {
        void onMonthChanged(TextView titleView, String month);

        void onWeekChanged(TextView titleView, String startDay, String endDay);
    }

    public void setDateListener(DateListener listener) {
        this.listener = listener;
    }
}
