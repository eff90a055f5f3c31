/*
 * Shows a screen with one full-bleed background image and a header titled 维修. The only click it
 * handles, on the header's left view, closes the screen; other code opens it through the static
 * launch helper.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.util.Iutil;

/**
 * 维修
 *
 */
public class WxActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_wx);
		super.onCreate(savedInstanceState);
		ImageView ivBgs = (ImageView) findViewById(R.id.iv_bg);
		Iutil.setBgs(this, R.drawable.wx, ivBgs);
		initHeader(this, "", "维修", "", this);

	}

	/**
	 * Starts the screen from any Context without extras, so every launch looks the same.
	 */
	public static void launch(Context mContext) {
		Intent intent = new Intent(mContext, WxActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_top_bar_left:
			// Finishing pops this screen and returns to whatever screen launched it.
			finish();
			break;
		}
	}
}
