/*
 * Null-tolerant getters for org.json objects. Each typed getter returns a fixed default (empty
 * string, false, 0, or a caller-supplied int) when the object is null, the key is absent, or the
 * value cannot be converted, and it swallows the exception. getJsonArray falls back to a new empty
 * array, while getJsonObject falls back to null. Because the getters accept a null object, callers
 * can chain them through nested responses without checks.
 */
package com.zaldevex.lf_app.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * 获取Json数据String类型字段值
	 * 
	 * @param jsonObject
	 * @param name
	 * @return
	 */
	public static String getJsonString(JSONObject jsonObject, String name) {
		String str = "";
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				// org.json's getString also returns non-string values in string form, such as a
				// number 5 as "5".
				str = jsonObject.getString(name);
			}
		} catch (Exception e) {
		}
		return str;
	}

	public static boolean getJsonBoolean(JSONObject jsonObject, String name) {
		boolean ret = false;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				// Boolean values and the strings "true" or "false" convert; anything else leaves
				// false.
				ret = jsonObject.getBoolean(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param name
	 * @param defaultVal 获取int类型数据
	 * @return
	 */
	public static int getJsonInt(JSONObject jsonObject, String name, int defaultVal) {
		int ret = defaultVal;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				// Numbers and numeric strings convert, with decimals truncated (3.7 gives 3). Any
				// failure leaves defaultVal.
				ret = jsonObject.getInt(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param name
	 * @return 获取int类型数据
	 */
	public static int getJsonInt(JSONObject jsonObject, String name) {
		// Same as the three-argument form, with 0 as the default.
		int ret = 0;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				ret = jsonObject.getInt(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param name
	 * @return 获取float类型数据
	 */
	public static float getJsonFloat(JSONObject jsonObject, String name) {
		float ret = 0f;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				// The double is narrowed to float, so large or very precise values lose precision.
				ret = (float) jsonObject.getDouble(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param name
	 * @return
	 */
	public static Double getJsonDouble(JSONObject jsonObject, String name) {
		// The boxed result is never null here; failures give 0.0.
		Double ret = 0.0;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				ret = jsonObject.getDouble(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 
	 * @param jsonObject
	 * @param name
	 * @return 获取long类型字段值
	 */
	public static long getJsonLong(JSONObject jsonObject, String name) {
		long ret = 0;
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				// Decimals are truncated as with getJsonInt; failures give 0.
				ret = jsonObject.getLong(name);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static JSONArray getJsonArray(JSONObject jsonObject, String name) {
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				return jsonObject.getJSONArray(name);
			}
		} catch (Exception e) {
		}
		// A fresh empty array is returned on any failure, so callers can loop over the result
		// without a null check.
		return new JSONArray();
	}

	/**
	 * 判断字段是否存在且不为空
	 * 
	 * @param jsonObject
	 * @param name
	 * @return
	 */
	public static boolean isNotEmpty(JSONObject jsonObject, String name) {
		try {
			if (jsonObject != null) {
				// Returns true only when the key exists and its value is not JSON null; an empty
				// string still counts as present.
				if (jsonObject.isNull(name) || !jsonObject.has(name)) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;

	}

	/**
	 * 获取JSONObject类型字段值
	 * 
	 * @param jsonObject
	 * @param name
	 * @return
	 */
	public static JSONObject getJsonObject(JSONObject jsonObject, String name) {
		try {
			if (jsonObject != null && jsonObject.has(name)) {
				return jsonObject.getJSONObject(name);
			}
		} catch (Exception e) {
		}
		// Unlike getJsonArray, failure yields null, so the result must be checked before use
		// unless it is passed back into these null-tolerant getters.
		return null;
	}
}
