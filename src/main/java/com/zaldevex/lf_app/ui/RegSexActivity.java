/*
 * Lets the user pick a sex and returns the choice to the caller. launch starts the screen for a
 * result. Tapping man or woman sets RESULT_OK with the chosen text in the "content" extra and then
 * finishes. Cancel finishes without setting a result, and the analytics agent is paired across
 * onResume and onPause.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class RegSexActivity extends BaseActivity implements View.OnClickListener{
	private TextView cancel,man,woman;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_sex);
		initViews();
	}

	/**
	 * requestCode comes back to the caller's onActivityResult along with the "content" extra.
	 */
	public static void launch(Activity context, int requestCode) {
		Intent intent = new Intent(context, RegSexActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	private void initViews() {
		cancel = (TextView) findViewById(R.id.tv_cancle);
		cancel.setOnClickListener(this);
		man = (TextView) findViewById(R.id.tv_sex_man);
		man.setOnClickListener(this);
		woman = (TextView) findViewById(R.id.tv_sex_woman);
		woman.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_sex_man:
				setDataResult("男");
				break;
			case R.id.tv_sex_woman:
				setDataResult("女");
				break;
			case R.id.tv_cancle:
				// No setResult is called here, so the caller receives the default canceled result
				// with no data.
				finish();
				break;
		}
	}

	private void setDataResult(String string) {
		Intent intent = new Intent();
		intent.putExtra("content", string);
		// setResult must come before finish so that the result is delivered with the closing
		// activity.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟
	}
}
