/*
 * Builds the mall page: three tab labels above a ViewPager of three fragments, with a cursor image
 * a third of the screen wide. Tapping a tab sets the pager's page. Scrolling the pager moves the
 * cursor, and selecting a page recolours the labels, so both inputs end in the same state.
 */
package com.zaldevex.lf_app.button.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.IFragmentAdapter;
import com.zaldevex.lf_app.button.lf.jingping.fragment.YuanZhuang_FuJian_ThirdFragment;
import com.zaldevex.lf_app.button.lf.jingping.fragment.YuanZhuang_beijian_SecondFragment;
import com.zaldevex.lf_app.button.lf.jingping.fragment.ZaldeVex_JingPin_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城: three tabs (精品, 原装备件, 原装附件) over a pager of the three mall grids, with a cursor
 * under the selected tab, the same way as Lifaninformation_fragment.
 */
@SuppressLint("NewApi")
public class Lifanmall_fragment extends Fragment implements View.OnClickListener {
	private View view;
	private ViewPager viewPager;
	//游标
	private ImageView imageView;
	/**
	 * Array order is page order: tabs[i] is coloured for page i, and onClick sends it to page i.
	 */
	private TextView[] tabs;
	/**
	 * Width in pixels, read in onCreateView; the cursor's width and offsets are thirds of it.
	 */
	private int screenWidth;

	/**
	 * The pager is set up here, before the view is attached: a FragmentPagerAdapter set on an
	 * attached pager adds its pages at once, which would re-enter the fragment transaction that
	 * is adding this fragment.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mall, null);
		viewPager = (ViewPager) view.findViewById(R.id.mall_viewpager);
		imageView = (ImageView) view.findViewById(R.id.mall_cursor);
		tabs = new TextView[] { (TextView) view.findViewById(R.id.tv_mall1),
				(TextView) view.findViewById(R.id.tv_mall2),
				(TextView) view.findViewById(R.id.tv_mall3) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new ZaldeVex_JingPin_Fragment());
		fragments.add(new YuanZhuang_beijian_SecondFragment());
		fragments.add(new YuanZhuang_FuJian_ThirdFragment());
		// The adapter uses the activity's fragment manager, so the three pages are added to the
		// activity rather than to this fragment.
		viewPager.setAdapter(new IFragmentAdapter(getActivity().getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				// The cursor is a third of the screen wide and follows the pager's scroll.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				// Example: screenWidth 1080, position 1 and offset 0.5 give (1.5 × 1080) / 3 = 540
				// pixels, halfway between the second and third tab.
				lp.leftMargin = (int) ((position + offset) * screenWidth / 3);
				imageView.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 游标宽度: a third of the screen width
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// One third of the screen, the same step onPageScrolled moves the cursor by for each page.
		lp.width = screenWidth / 3;
		imageView.setLayoutParams(lp);
		// The listener was set after setCurrentItem(0), so no onPageSelected came for page 0; the
		// first tab is coloured here instead.
		selectTab(0);
		return view;
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == position ? Color.BLUE : Color.BLACK);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mall1:
			// Changing the page fires onPageScrolled and onPageSelected, which move the cursor and
			// recolour the tabs.
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_mall2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_mall3:
			viewPager.setCurrentItem(2);
			break;
		}
	}
}
