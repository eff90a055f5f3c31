/*
 * Holds one AnimatorSet and a duration for subclasses; setupAnimation fills the set for a view,
 * and getAnimatorSet hands out that same instance.
 */
package com.zaldevex.lf_app.view.anim;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the dialog effects: each one adds its animators to the shared set in setupAnimation.
 */
public abstract class BaseEffects {

	/**
	 * Length of the main animators, in ms.
	 */
	protected long mDuration = 400;

	private AnimatorSet mAnimatorSet = new AnimatorSet();

	protected abstract void setupAnimation(View view);

	public AnimatorSet getAnimatorSet() {
		return mAnimatorSet;
	}
}
