/*
 * Wraps one private SharedPreferences file with a single long-lived editor. Writes collect in that
 * editor and reach the file, and later getString calls, only when commit() or clearData() runs.
 */
package com.zaldevex.lf_app.Db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file. putString calls are held in one editor until commit().
 */
public class SharedPrefUtil {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharedPrefUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void commit() {
		editor.commit();
	}

	/**
	 * 清空整个文件，立即写入.
	 */
	public void clearData() {
		editor.clear().commit();
	}
}
