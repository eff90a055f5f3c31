/*
 * Application subclass that holds one static map from string keys to longs.
 */
package com.zaldevex.lf_app.util;

import android.app.Application;

import java.util.Map;

public class AppUtil extends Application {
	public static Map<String, Long> map;

}
