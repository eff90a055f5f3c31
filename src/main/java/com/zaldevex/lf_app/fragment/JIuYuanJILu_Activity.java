/*
 * Shows the frag_settings layout and nothing else; onDestroy only defers to the superclass.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.zaldevex.lf_app.R;

public class JIuYuanJILu_Activity extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_settings);
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
