/*
 * Passes everything to IFragmentAdapter, so its pages, count and caching are exactly those of that
 * class.
 */
package com.zaldevex.lf_app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The name Lifaninformation_fragment uses for IFragmentAdapter; it adds nothing.
 */
public class MyFragmentPagerAdapter extends IFragmentAdapter {

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
