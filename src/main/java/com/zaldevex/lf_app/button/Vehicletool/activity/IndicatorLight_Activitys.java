/*
 * Static page: it shows a layout with no title bar and closes when its back image is tapped.
 */
package com.zaldevex.lf_app.button.Vehicletool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zaldevex.lf_app.R;

/**
 * 指示灯: a fixed page of the common dashboard indicator lights. Its only behaviour is the back
 * control closing it.
 */
public class IndicatorLight_Activitys extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; called afterwards, requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_indicatorlight);
		findViewById(R.id.img_indicatorlight_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() returns to whichever screen opened this page.
				finish();
			}
		});
	}
}
