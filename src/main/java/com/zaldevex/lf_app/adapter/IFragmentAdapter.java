/*
 * Serves each page the fragment at the same position in the list given to the constructor.
 * FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so getItem is asked
 * only for pages not yet made.
 */
package com.zaldevex.lf_app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager over a fixed list of fragments, one page per fragment, in list order.
 * MyFragmentPagerAdapter is the same adapter under the name Lifaninformation_fragment uses.
 */
public class IFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public IFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
