/*
 * Helpers for toasts and simple alerts.
 */
package com.zaldevex.lf_app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.zaldevex.lf_app.application.IApplication;

public class ToastUtil {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * duration is a Toast length: 0 short, 1 long.
	 */
	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	/**
	 * Toast on the application context, for callers without a Context. Call it on the main thread.
	 */
	public static void popoToast(String msg) {
		// The application context lasts as long as the process, so the toast holds no Activity.
		Toast.makeText(IApplication.appContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 轮播图没有可打开的页面时的提示框.
	 */
	public static void GetDialog(Context context) {
		// 确定 has no listener, so it only closes the dialog.
		new AlertDialog.Builder(context)
				.setTitle("友情提示")
				.setMessage("该功能暂未开通，敬请期待")
				.setPositiveButton("确定", null).show();
	}
}
