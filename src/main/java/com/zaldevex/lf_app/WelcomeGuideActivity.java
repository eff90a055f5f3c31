/*
 * Builds a swipeable guide from the pics array: one inflated page per drawable, handed to a
 * ViewPager through ViewPagerAdapter. The start button is made visible and wired only on the final
 * page.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zaldevex.lf_app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: shown once, on the first run. One page per guide picture; the last page's button opens
 * MainActivity and closes the guide.
 */
public class WelcomeGuideActivity extends Activity {

	/**
	 * Page order follows this array; adding a drawable adds a page, and the button moves to
	 * whichever entry is last.
	 */
	private int[] pics = { R.drawable.yd_one, R.drawable.yd_two };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; called afterwards, requestWindowFeature throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome_guide);

		List<View> views = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < pics.length; i++) {
			View page = inflater.inflate(R.layout.item_welcome_guide, null);
			((ImageView) page.findViewById(R.id.iv_guide)).setImageResource(pics[i]);
			if (i == pics.length - 1) {
				Button start = (Button) page.findViewById(R.id.btn_guide_start);
				start.setVisibility(View.VISIBLE);
				start.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
						// Finishing takes the guide off the back stack, so Back from MainActivity
						// does not return here.
						finish();
					}
				});
			}
			views.add(page);
		}
		ViewPager vp = (ViewPager) findViewById(R.id.vp_guide);
		vp.setAdapter(new ViewPagerAdapter(views));
	}
}
