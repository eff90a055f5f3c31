/*
 * Slit effect for BaseEffects; its setupAnimation adds no animators to the view.
 */
package com.zaldevex.lf_app.view.anim;

import android.view.View;

public class Slit extends
		BaseEffects {

	@Override
	protected void setupAnimation(View view) {
	}
}
