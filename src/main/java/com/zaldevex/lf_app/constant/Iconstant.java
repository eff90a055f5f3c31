package com.zaldevex.lf_app.constant;

public class Iconstant {

	/**
	 * 省份简称，城市选择框列出的项；也是 HomeBomFragment 交警电话表的键和 configs 中 "city" 存的值.
	 */
	public static String[] CITYS = { "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
			"上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西",
			"海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "青海", "甘肃", "宁夏", "新疆" };
}
