// Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils (outside code no registry serves).
// d and e write to android.util.Log, tagged with the calling class's simple name.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	private static String tag() {
		String name = new Throwable().getStackTrace()[2].getClassName();
		// The tag is only the caller's class name after the last dot, so a.b.Foo$1 gives Foo$1;
		// xUtils' tag also adds the method and the line number.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static void d(String content) {
		Log.d(tag(), content);
	}

	public static void e(String content) {
		Log.e(tag(), content);
	}
}
