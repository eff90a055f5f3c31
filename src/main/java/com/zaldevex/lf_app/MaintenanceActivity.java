/*
 * Shows two inflated pages in a ViewPager, with two labels that jump to a page and a back button
 * that closes the screen. onCreate sets the layout, injects the views, then builds the page list
 * the adapter pages through. The order of that list fixes which label opens which page.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceActivity extends Activity {
	@InjectView(R.id.maintenPager)
	ViewPager mMaintenPager;

	private ViewPagerAdapter adapter;

	private List<View> lists = new ArrayList<View>();
	@InjectView(R.id.mainten_back)
	ImageView mmainten_back;
	@InjectView(R.id.btn_by)
	TextView mbtn_by;
	@InjectView(R.id.btn_wx)
	TextView mbtn_wx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance);
		ButterKnife.inject(this);
		
		// The wx page is added first and the by page second, matching setCurrentItem(0) for btn_wx
		// and setCurrentItem(1) for btn_by in onclick.
		View v1_wx = getLayoutInflater().inflate(R.layout.activity_viewpager_wx, null);
		lists.add(v1_wx);
		View v2_by = getLayoutInflater().inflate(R.layout.activity_viewpager_by, null);
		lists.add(v2_by);
		adapter = new ViewPagerAdapter(lists);
		mMaintenPager.setAdapter(adapter);
	}

	@OnClick({ R.id.mainten_back, R.id.btn_wx, R.id.btn_by })
	void onclick(View v) {
		switch (v.getId()) {

		case R.id.mainten_back:
			finish();
			break;
		case R.id.btn_wx:
			mMaintenPager.setCurrentItem(0);

			break;
		case R.id.btn_by:
			mMaintenPager.setCurrentItem(1);

			break;
		}

	}
 
}
