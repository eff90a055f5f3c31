package com.zaldevex.lf_app.adapter;

/**
 * A pager adapter implements this so each page can be drawn with an icon. getCount gives the
 * number of pages.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	int getCount();
}
