/*
 * Wraps DatePickerDialog so a screen can fill a date field in one call: the starting date is today
 * plus an offset, and the listener formats the picked day into the given TextView.
 */
package com.zaldevex.lf_app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择: a date picker that writes the chosen date into a TextView as yyyy-MM-dd, the form
 * Iutil parses reminder dates in.
 */
public class DateTimePickerDialog {

	private Activity activity;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The picker starts addYears years and addMonths months after today (the insurance reminder
	 * passes 1, 0: one insurance year ahead).
	 */
	public void dateTimePickDialog(final TextView inputDate, int addYears, int addMonths) {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.YEAR, addYears);
		// Years are added before months, and Calendar clamps a day past the end of the target
		// month to that month's last day.
		start.add(Calendar.MONTH, addMonths);
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar picked = Calendar.getInstance();
				// monthOfYear is zero-based like Calendar.MONTH, so it passes straight through;
				// the MM pattern prints it one-based.
				picked.set(year, monthOfYear, dayOfMonth);
				// A new formatter on each pick, using the default locale.
				inputDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
			}
		}, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
	}
}
