/*
 * Message-center screen: shows the frag_discuss layout and finishes itself when the injected back
 * image is tapped.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;

/**
 * 消息中心
 */
public class MessagecenterActivity extends Activity {
	
	@InjectView(R.id.wallet_back)
	ImageView mwallet_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_discuss);
		// Runs after setContentView so the views it looks up already exist.
		ButterKnife.inject(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.wallet_back)
	void onclick(View v){
		switch (v.getId()) {
		case R.id.wallet_back:
			this.finish();
			break;

		default:
			break;
		}
	}

}
