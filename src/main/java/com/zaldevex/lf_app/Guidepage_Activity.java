/*
 * Shows a splash layout for three seconds, then moves on. It opens MainActivity when the welcome
 * flag is set; otherwise it opens WelcomeGuideActivity and sets the flag, so later launches go
 * straight to MainActivity.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zaldevex.lf_app.util.SharedUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Guidepage_Activity extends Activity {

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
		setContentView(R.layout.logo_main_yindaoye);
		timer = new Timer();
		timer.schedule(new Task(), 3000);
	}

	/** Leaving the splash early cancels the move on; either way the timer's thread ends. */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	class Task extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer's background thread. getBaseContext supplies the context for
			// reading the flag and for the main-screen intent.
			if (SharedUtils.getWelcomeFlag(getBaseContext())) {
				startActivity(new Intent(getBaseContext(), MainActivity.class));
			} else {
				startActivity(new Intent(Guidepage_Activity.this, WelcomeGuideActivity.class));
				SharedUtils.putWelcomeFlag(getBaseContext(), true);
			}
			finish();
		}
	}

}
