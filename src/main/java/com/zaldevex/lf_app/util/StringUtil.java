/*
 * Small string helpers, plus the onRe counter that the dealer screens share.
 */
package com.zaldevex.lf_app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class StringUtil {

	/**
	 * DealerActivity.onResume reloads the bound dealer only while this is not 1, counting it back
	 * down each time; RepDealerActivity adds one after a successful bind. Starting at 1, the first
	 * onResume does not repeat the request onCreate just made, and the return from a rebinding
	 * reloads once.
	 */
	public static int onRe = 1;

	public static boolean isNullOrEmpty(String str) {
		// True for null and for length 0; a string of spaces is not empty.
		return TextUtils.isEmpty(str);
	}

	/**
	 * The app's versionName, sent as "version"; "" when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// versionName can itself be null when the manifest sets none.
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
