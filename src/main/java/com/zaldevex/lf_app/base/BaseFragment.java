/*
 * Gives every subclass the shared preferences through the public sp field, filled from the host
 * activity when the fragment attaches.
 */
package com.zaldevex.lf_app.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. sp is the "configs" preferences, the same file as BaseActivity.sp.
 */
public class BaseFragment extends Fragment {

	public SharedPreferences sp;

	@Override
	public void onAttach(Activity activity) {
		// Set on attach, so sp is ready from onCreate on.
		sp = activity.getSharedPreferences("configs", Context.MODE_PRIVATE);
		super.onAttach(activity);
	}
}
