/*
 * Fall effect: the view shrinks from twice its size through 1.5 to normal while fading in from
 * transparent.
 */
package com.zaldevex.lf_app.view.anim;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("NewApi")
public class Fall extends
		BaseEffects {

	@Override
	protected void setupAnimation(View view) {
		// The fade runs half again as long as the scaling; for example, mDuration 300 gives 450.
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
		);
	}
}
