/*
 * Keeps the flag for the guide that is shown once in private SharedPreferences.
 */
package com.zaldevex.lf_app.util;

import android.content.Context;

public class SharedUtils {

	/**
	 * Kept in the app's "configs" preferences.
	 */
	private static final String WELCOME_FLAG = "welcome_flag";

	/**
	 * True once the guide has been shown.
	 */
	public static boolean getWelcomeFlag(Context context) {
		return context.getSharedPreferences("configs", Context.MODE_PRIVATE).getBoolean(WELCOME_FLAG, false);
	}

	public static void putWelcomeFlag(Context context, boolean flag) {
		// commit writes synchronously, so a read straight after sees the value.
		context.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putBoolean(WELCOME_FLAG, flag).commit();
	}
}
