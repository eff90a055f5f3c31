/*
 * Turns the current time, epoch values and chat timestamps into display strings in the device's
 * default time zone. String inputs are taken as seconds and scaled to milliseconds, except in
 * string2AllTime, and formatChatTime gives a time, "昨天" or a month-day label depending on age.
 */
package com.zaldevex.lf_app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 和时间有关的操作
 * 
 */
public class TimeRender {

	/**
	 * Used only by getDate(String); each call replaces it with a new formatter.
	 */
	private static SimpleDateFormat formatBuilder;

	/** 以字符串的形式返回按照给定格式所格式化的系统时间 */
	public static String getDate(String mode) {
		formatBuilder = new SimpleDateFormat(mode);
		return formatBuilder.format(new Date());
	}

	/** 以字符串的形式返回 MM/dd HH:mm:ss 格式的系统时间 */
	public static String getDate1() {
		return getDate("MM/dd HH:mm:ss");

	}

	/** 以字符串的形式返回毫秒数 */
	public static String getDate() {

		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * mill 2 string :MM/dd HH:mm:ss
	 */
	public static String mill2String(long mills) {
		Date date = new Date(mills);
		SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * s 2 string :yyyy-MM-dd
	 */
	public static String mill2String(String mills) {
		// An empty string, null or the literal "null" gives ""; otherwise the seconds are
		// multiplied by 1000, so "60" becomes 60000 ms, and non-numeric text throws
		// NumberFormatException.
		String s = "";
		if (!TextUtils.isEmpty(mills) && !mills.equals("null")) {
			long mill = Long.parseLong(mills) * 1000L;
			Date date = new Date(mill);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			s = format.format(date);
		}
		return s;
	}

	public static String string2AllTime(String mills) {
		String s = "";
		if (!TextUtils.isEmpty(mills) && !mills.equals("null")) {
			// Unlike mill2String(String), the value is taken as milliseconds and is not scaled.
			long mill = Long.parseLong(mills);
			Date date = new Date(mill);
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			s = format.format(date);
		}
		return s;
	}

	/**
	 * s 2 string :MM/dd
	 */
	public static String mill2Data(String mills) {
		// No empty or "null" check here, so such input throws NumberFormatException.
		long mi = Long.parseLong(mills) * 1000L;
		Date date = new Date(mi);
		SimpleDateFormat format = new SimpleDateFormat("MM/dd");
		return format.format(date);
	}

	/**
	 * mill 2 string :hh:mm
	 */
	public static String mill3String(long mills) {
		Date date = new Date(mills);
		// "hh" is a 12-hour clock with no AM/PM marker.
		SimpleDateFormat format = new SimpleDateFormat("hh:mm");
		return format.format(date);
	}

	/**
	 * @param posttime
	 *            : 发帖的时间戳
	 * @return 时间描述
	 */
	public static String formatChatTime(long posttime) {
		// The variable minute ends up holding whole hours. A post 30 hours old gives 1800 minutes,
		// then 30 hours, and so "昨天"; 50 hours gives a month-day label; 3 hours, exactly 24, or a
		// future time gives "HH:mm"; exactly 48 gives "昨天".
		long currtime = System.currentTimeMillis();
		// 计算时间差
		long realtime = currtime - posttime;
		// 计算出多少分钟
		int minute = Integer.parseInt(realtime / 1000 / 60 + "");
		// 换算成小时
		minute = minute / 60;
		String returnTime = null;
		if (minute > 48) {
			// 超过48小时
			SimpleDateFormat format = new SimpleDateFormat("MM-dd");
			String timeMonth = format.format(new Date(posttime));
			returnTime = getMonthAndDay(timeMonth);
		} else if (minute > 24) {
			// 超过24小时
			returnTime = "昨天";
		} else {
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			returnTime = format.format(new Date(posttime));
		}
		return returnTime;
	}

	/*** 01-22 转换成 1-22 ** */
	public static String getMonthAndDay(String time) {
		// Parsing the month drops its leading zero but leaves the day as it is, so "03-05" becomes
		// "3-05"; input without "-" throws.
		final String[] times = time.split("-");
		final int month = Integer.parseInt(times[0]);
		return month + "-" + times[1];
	}

	public static Date getlate() {
		// Now plus two hours; Calendar carries any overflow into the next day.
		final Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR_OF_DAY, 2);
		return c.getTime();
	}
}
