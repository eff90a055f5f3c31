/*
 * Returns today's day of month and weekday name in the GMT+8 time zone. Each call writes its
 * result into the shared static field mDay or mWay before returning it.
 */
package com.zaldevex.lf_app.bean;

import java.util.Calendar;
import java.util.TimeZone;

//设置时间日期方法类
public class DataString {

	private static  String mDay;//几号
	private static  String mWay;//星期几
	
    public DataString(){}
	//获取哪一天的方法
	public  static String  StringData(){
		final Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));  
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));//获取当前天数
		 
		return 	mDay;
		}
	
	//获取星期几
	public static  String mStringDway(){
		
		final Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		
		mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));//获取是星期几
		
		// Calendar numbers Sunday as 1, so 1 maps to 天 and the method returns 星期天; 2 gives 星期一.
		if("1".equals(mWay)){
			mWay ="天";
		}else if("2".equals(mWay)){
			mWay ="一";
		}else if("3".equals(mWay)){
			mWay ="二";
		}else if("4".equals(mWay)){
			mWay ="三";
		}else if("5".equals(mWay)){
			mWay ="四";
		}else if("6".equals(mWay)){
			mWay ="五";
		}else if("7".equals(mWay)){
			mWay ="六";
		}
		
		
		
		return "星期"+mWay;
		}
	
	
}
