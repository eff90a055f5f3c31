/*
 * One static helper that fills a DisplayMetrics from the default display, for callers that hold
 * only a Context.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen helpers for classes that are not an Activity (BaseActivity has its own getScreenPixel).
 */
public class ActivityUtil {

	/**
	 * The screen size in pixels, read from the default display of the context's window manager.
	 */
	public static DisplayMetrics getScreenPixel(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// getMetrics fills the caller's new DisplayMetrics in place, which is then returned.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
