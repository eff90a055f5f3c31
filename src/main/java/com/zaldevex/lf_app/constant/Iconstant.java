/*
 * Province data for city selection: a full name from positioning, with PROVINCE_SUFFIX removed,
 * e.g. "广东省" to "广东", should match an entry of CITYS.
 */
package com.zaldevex.lf_app.constant;

public class Iconstant {

	/**
	 * 省份简称，城市选择框列出的项；也是 HomeBomFragment 交警电话表的键和 configs 中 "city" 存的值.
	 */
	public static String[] CITYS = { "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
			"上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西",
			"海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "青海", "甘肃", "宁夏", "新疆" };

	/**
	 * 定位得到的省份全称的后缀；去掉后即为 CITYS 中的简称，如 "内蒙古自治区" -> "内蒙古".
	 */
	public static final String PROVINCE_SUFFIX = "(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)$";
}
