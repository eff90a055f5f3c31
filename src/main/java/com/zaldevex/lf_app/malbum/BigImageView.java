/*
 * A NetworkImageView whose only change is the level it loads, set in init.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The large picture of the viewer page (adapter_image_show_item): a NetworkImageView that shows
 * the original picture rather than a thumbnail.
 */
public class BigImageView extends NetworkImageView {

	public BigImageView(Context context) {
		super(context);
	}

	public BigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BigImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		super.init();
		// Runs after super.init so that this level replaces whatever the base init assigned.
		level = Level.ORIGINAL;
	}
}
