/*
 * Dialog helpers: one shared progress dialog that showProgressDialog replaces and
 * closeProgressDialog dismisses, plus a login prompt.
 */
package com.zaldevex.lf_app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaldevex.lf_app.Login_Activity;

public class DialogUtil {

	/**
	 * The one progress dialog shown while a request runs; closeProgressDialog closes it.
	 */
	private static Dialog progressDialog;

	/**
	 * Shows the app's loading dialog (Iutil.createLoadingDialog) with msg. A dialog still showing
	 * from an earlier call is closed first.
	 */
	public static void showProgressDialog(Context context, String msg) {
		closeProgressDialog();
		progressDialog = Iutil.createLoadingDialog(context, msg);
		// Touches outside the dialog do not close it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Cleared even when the dialog was no longer showing, so a second close does nothing
			// and the old dialog is no longer held.
			progressDialog = null;
		}
	}

	/**
	 * 未登录提示框：“登录”打开登录页.
	 */
	public static void GetDialogs(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("友情提示")
				.setMessage("您还未登录，请先登录")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Starts Login_Activity from the context given; 取消 has no listener and
						// only closes the dialog.
						context.startActivity(new Intent(context, Login_Activity.class));
					}
				}).setNegativeButton("取消", null).show();
	}
}
