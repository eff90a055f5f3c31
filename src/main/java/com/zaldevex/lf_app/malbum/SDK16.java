/*
 * Wraps View.postOnAnimation, an API 16 call, to run a task on the next animation frame.
 */
package com.zaldevex.lf_app.malbum;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 放置API 16的有关内容
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

}
