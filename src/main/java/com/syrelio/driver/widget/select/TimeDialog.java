/*
 * Builds a bottom sheet with two NumberPickers that returns a whole-hour time: one picker for the
 * day (three days counted from today's midnight) and one for the hour. builder() must run before
 * show(). It inflates the layout, fixes firstDayMillis, fills both pickers and moves them to the
 * wanted time, or to the first hour after lowerBound(). setSelectTime only takes effect through
 * builder(). On confirm, pickedMillis() rebuilds the time from the pickers and lowerBound()
 * decides whether it is accepted. A refused pick shows a hint and leaves the dialog open; an
 * accepted one goes to the listener.
 */
package com.syrelio.driver.widget.select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.TimeVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog to pick a departure time to the hour (as TimeVO keeps it): a day among today and
 * the next two days, and an hour. The picked time must lie after now and, when a start time is
 * set, after it; otherwise the dialog stays open with a hint. Use as
 * {@code new TimeDialog(ctx, listener).setStartTime(s).setSelectTime(t).builder().show()}.
 */
public class TimeDialog extends Dialog implements View.OnClickListener {

    /**
     * Today and the two days after it.
     */
    private static final int DAY_COUNT = 3;

    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    public interface OnTimeSelectListener {
        /**
         * The dialog stays open until the listener dismisses it.
         */
        void onTimeSelected(TimeDialog dialog, TimeVO timeVO);
    }

    private final OnTimeSelectListener listener;
    private TimeVO selectTime;
    private TimeVO startTime;

    /**
     * The three views are found in builder() and stay null until it has run.
     */
    private NumberPicker npDay;
    private NumberPicker npHour;
    private TextView tvTip;

    /**
     * Midnight of the first day offered, fixed when builder() runs.
     */
    private long firstDayMillis;

    public TimeDialog(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The time shown when the dialog opens; null (or a time out of range) shows the earliest time
     * that may be picked.
     */
    public TimeDialog setSelectTime(TimeVO selectTime) {
        this.selectTime = selectTime;
        return this;
    }

    /**
     * Picked times must lie after this one, e.g. the end of a window after its start; null means
     * only after now.
     */
    public TimeDialog setStartTime(TimeVO startTime) {
        this.startTime = startTime;
        return this;
    }

    public TimeDialog builder() {
        // The title feature has to be removed before content is set; Android refuses the request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_select, null);
        setContentView(view);
        npDay = view.findViewById(R.id.np_day);
        npHour = view.findViewById(R.id.np_hour);
        tvTip = view.findViewById(R.id.tv_tip);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // c is now today at 00:00:00.000. That moment anchors both the day labels and
        // pickedMillis().
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        firstDayMillis = c.getTimeInMillis();

        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        String[] prefixes = {"今天", "明天", "后天"};
        String[] days = new String[DAY_COUNT];
        // Each label is taken before c moves on by one calendar day, so label 0 is today's date.
        for (int i = 0; i < DAY_COUNT; i++) {
            days[i] = prefixes[i] + " " + format.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format(Locale.CHINA, "%02d时", i);
        }
        setValues(npDay, days);
        setValues(npHour, hours);

        // Opens on the wanted time, or on the first full hour allowed when there is none.
        long shown = selectTime != null ? selectTime.timeStmap : 0;
        // c is now at midnight after the last day offered.
        long lastMillis = c.getTimeInMillis();
        // A null wanted time gives 0, which is always at or below the bound and so takes this
        // branch. A time equal to the bound also falls back, because picks must be strictly later.
        // Example: a bound of 14:25 is truncated to 14:00 and then moved up to 15:00. A start time
        // of exactly 16:00 gives 17:00, since 16:00 itself would be refused. A fallback beyond the
        // last day is clamped by showTime.
        if (shown <= lowerBound() || shown >= lastMillis) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(lowerBound());
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            next.add(Calendar.HOUR_OF_DAY, 1);
            shown = next.getTimeInMillis();
        }
        showTime(shown);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private void setValues(NumberPicker picker, String[] values) {
        // The old labels are cleared first, so the new range is never paired with an earlier array
        // of a different length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Without wrapping, the day list stops at its last day and the hours do not loop from 23
        // back to 0.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * Puts the pickers on the given time, clamped to the days offered.
     */
    private void showTime(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Whole 24-hour spans since the first midnight. Tomorrow at 09:00 is 33 h later, which
        // gives day 1. Anything before today or after the last day is clamped to 0 or 2.
        int day = (int) ((millis - firstDayMillis) / (24 * HOUR_MILLIS));
        npDay.setValue(Math.max(0, Math.min(DAY_COUNT - 1, day)));
        // The hour is read in local time. Minutes are dropped because the pickers only hold hours.
        npHour.setValue(c.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Time in ms the pickers show. Days are counted on the calendar, so a daylight-saving change
     * does not shift the hour.
     */
    private long pickedMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstDayMillis);
        // Day 1 with hour 9 gives tomorrow at 09:00. Minutes, seconds and milliseconds stay 0 from
        // firstDayMillis.
        c.add(Calendar.DAY_OF_MONTH, npDay.getValue());
        c.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        return c.getTimeInMillis();
    }

    /**
     * A picked time must be strictly later than this: now, or the start time when it is later.
     */
    private long lowerBound() {
        long now = System.currentTimeMillis();
        // Only a start time still in the future raises the bound; a past start leaves "now" as the
        // limit.
        if (startTime != null && startTime.timeStmap > now) {
            return startTime.timeStmap;
        }
        return now;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                long millis = pickedMillis();
                // The comparison is strict, so a pick equal to the bound is refused. The
                // end-after-start hint shows when a start time is set and not before now;
                // otherwise the after-now hint shows.
                if (millis <= lowerBound()) {
                    tvTip.setText(startTime != null && startTime.timeStmap >= System.currentTimeMillis()
                            ? "结束时间需晚于开始时间" : "请选择当前时间之后的时间");
                    tvTip.setVisibility(View.VISIBLE);
                    return;
                }
                // The listener receives the dialog itself so that it can dismiss it. With no
                // listener, confirming just closes the dialog.
                if (listener != null) {
                    listener.onTimeSelected(this, TimeVO.createFrom(millis));
                } else {
                    dismiss();
                }
                break;
        }
    }
}
