/*
 * Shows a Monday-to-Sunday week as two yyyy-MM-dd dates joined by a localized separator string,
 * with left and right arrows that step one week back or forward. The range starts at the current
 * week when the view is built. After each arrow click, the new bounds go to the DateListener if
 * one is set.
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

public class TimeTable extends RelativeLayout implements View.OnClickListener {

	private ImageView leftImage;
	private ImageView rightImage;
	private TextView dateView;
	private String startDate;
	private String endDate;
	private DateListener listener;
	
	public TimeTable(Context context) {
		this(context, null);
	}

	public TimeTable(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimeTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Parses and returns yyyy-MM-dd strings; Calendar.add rolls over month and year ends.
	 */
	private String addDays(String startDate, int days) {
		Date date = parseDate(startDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return formatDate(calendar.getTime());
	}

	/**
	 * 取得本周周一
	 */
	private String toMonday(Date now) {
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		// Applies weekday offsets back to Monday, from Tuesday -1 through Sunday -6, since
		// Calendar counts Sunday as the first day of the week.
		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			c.add(Calendar.DATE, 0);
			break;
		case Calendar.TUESDAY:
			c.add(Calendar.DATE, -1);
			break;
		case Calendar.WEDNESDAY:
			c.add(Calendar.DATE, -2);
			break;
		case Calendar.THURSDAY:
			c.add(Calendar.DATE, -3);
			break;
		case Calendar.FRIDAY:
			c.add(Calendar.DATE, -4);
			break;
		case Calendar.SATURDAY:
			c.add(Calendar.DATE, -5);
			break;
		case Calendar.SUNDAY:
			c.add(Calendar.DATE, -6);
			break;
		}
		return formatDate(c.getTime());
	}
	
	/**
	 * 解析字符串日期
	 */
	private Date parseDate(String dateStr) {
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// Gives null for any input not in yyyy-MM-dd form.
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 格式化日期以供显示
	 */
	private String formatDate(Date date) {
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	/**
	 * 下一周
	 */
	private void next() {
		// The next week starts the day after the current end, which keeps a seven-day span.
		startDate = addDays(endDate, 1);
		endDate = addDays(startDate, 6);
		dateView.setText(startDate + getResources().getString(R.string.to) + endDate);
	}

	/**
	 * 上一周
	 */
	private void previous() {
		// The previous week ends the day before the current start.
		endDate = addDays(startDate, -1);
		startDate = addDays(endDate, -6);
		dateView.setText(startDate + getResources().getString(R.string.to) + endDate);
	}

	public void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_time_table, null);
		leftImage = view.findViewById(R.id.img_left);
		rightImage = view.findViewById(R.id.img_right);
		dateView = view.findViewById(R.id.tv_date);
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		addView(view);
		
		// endDate stays six days after startDate through every step.
		startDate = toMonday(new Date());
		endDate = addDays(startDate, 6);
		dateView.setText(startDate + getResources().getString(R.string.to) + endDate);
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_left:
			previous();
			break;
		case R.id.img_right:
			next();
			break;
		}
		// Runs after either arrow click, once the bounds have already been updated.
		if (listener != null)
			listener.onDateRangeChanged(startDate, endDate);
	}

	public interface DateListener {
		void onDateRangeChanged(String startDate, String endDate);
	}

	public void setDateListener(DateListener listener) {
		this.listener = listener;
	}
}
