/*
 * Base activity for the app's screens: it opens the private "configs" preferences, wires a shared
 * top bar and manages one loading dialog. The dialog field is shared by four methods. mShowDialog
 * reuses one instance, mShowDialogWithMsg replaces it with a new one carrying a message,
 * mDismissDialogWithMsg drops the reference so the next show builds a fresh one, and
 * mDismissDialog hides it but keeps it for reuse. Each show or dismiss is skipped once the
 * activity is finishing, and onDestroy hides any dialog still showing.
 */
package com.zaldevex.lf_app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.StringUtil;

public class BaseActivity extends FragmentActivity{

	/**
	 * The single loading dialog; null until first shown, and set back to null only by
	 * mDismissDialogWithMsg.
	 */
	private Dialog dialog;
	public SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses call super.onCreate first, so sp is ready before their own setup runs.
		sp = getSharedPreferences("configs",MODE_PRIVATE);
		super.onCreate(savedInstanceState);
		
	}


	/**
	 * 统一设置头部
	 */
	protected void initHeader(Activity activity,Object left,String middle,Object right,View.OnClickListener listener) {
		// Views are looked up in the given activity, so its layout must hold the top-bar ids. Left
		// and right pick a mode by type: an Integer is a drawable resource for the image button, a
		// String is text for the text view, and anything else, null included, leaves both views as
		// they were.
		TextView tvLeft = (TextView) activity.findViewById(R.id.tv_top_bar_left);
		ImageButton ibLeft = (ImageButton) activity.findViewById(R.id.ib_top_bar_left);
		ImageButton ibRight = (ImageButton) activity.findViewById(R.id.ib_top_bar_right);
		
		if(left instanceof Integer){
			ibLeft.setImageResource(((Integer)left));
			tvLeft.setVisibility(View.GONE);
			ibLeft.setVisibility(View.VISIBLE);
		}else if(left instanceof String){
			tvLeft.setVisibility(View.VISIBLE);
			ibLeft.setVisibility(View.GONE);
			String le = (String) left;
			// An empty left label falls back to the default back text.
			if(TextUtils.isEmpty(le)){
				le="返回";
			}
			tvLeft.setText(le);
		}

		TextView tvMiddle = (TextView) activity.findViewById(R.id.tv_top_bar_middle);
		tvMiddle.setText(middle);

		final TextView tvRight = (TextView) activity.findViewById(R.id.tv_top_bar_right);
		if(right instanceof Integer){
			ibRight.setImageResource(((Integer)right));
			tvRight.setVisibility(View.GONE);
			ibRight.setVisibility(View.VISIBLE);
		}else if(right instanceof String){
			tvRight.setVisibility(View.VISIBLE);
			ibRight.setVisibility(View.GONE);
			tvRight.setText(((String)right));
			// An empty right string hides the text view too, so the right side shows nothing.
			if(TextUtils.isEmpty(((String)right))){
				tvRight.setVisibility(View.GONE);
			}
		}

		// One listener serves all four views, so it has to tell them apart by view id.
		tvLeft.setOnClickListener(listener);
		tvRight.setOnClickListener(listener);
		ibLeft.setOnClickListener(listener);
		ibRight.setOnClickListener(listener);
	}

	public void mShowDialog() {
		// Built once with an empty message and reused on later calls.
		if (dialog == null) {
			dialog = Iutil.createLoadingDialog(BaseActivity.this, "");
			dialog.setCanceledOnTouchOutside(false);
		}
		if (dialog != null)
			if (!isFinishing())
				dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	public void mShowDialogWithMsg(String msg) {
		// Hides the current dialog, then always builds a new one so the message appears; the old
		// instance is no longer referenced.
		mDismissDialog();
		dialog =Iutil.createLoadingDialog(BaseActivity.this, msg);
		if (dialog != null)
			if (!isFinishing())
				dialog.show();
	}

	public void mDismissDialogWithMsg() {
		if (dialog != null && dialog.isShowing())
			if (!isFinishing()) {
				dialog.dismiss();
				// With the reference cleared, the next mShowDialog builds a new empty-message
				// dialog instead of reusing this one.
				dialog = null;
			}
	}

	/**
	 * Hides without clearing the reference, so mShowDialog shows the same instance again.
	 */
	public void mDismissDialog() {
		if (dialog != null && dialog.isShowing())
			if (!isFinishing())
				dialog.dismiss();
		if (dialog != null)
			dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * A dismiss skipped while the activity was finishing is done here, so its window is not leaked.
	 */
	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	/**
	 * 获取手机分辨率
	 */
	protected DisplayMetrics getScreenPixel() {
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 描述：定义了获取版本号的方法
	 * @param context
	 * @return -1 代表异常 如果大于0 说明获取版本号成功
	 */
	protected int getVersionCode(Context context) {
		// Stays -1 if the package name is not found; otherwise it becomes the installed
		// versionCode.
		int versionCode = -1;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	//获取versionName方法，注意此处return后面接的是versionName
	protected String getVersionName(Context context) {
		return StringUtil.getVersionName(context);
	}

}
