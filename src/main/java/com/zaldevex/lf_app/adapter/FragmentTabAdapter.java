/*
 * Keeps a RadioGroup and a fragment container in step. The constructor shows the first fragment
 * and then registers itself. Each later check change maps the checked button to its child index,
 * asks Iutil.change2 to show the fragment at that index, then tells the optional extra listener.
 */
package com.zaldevex.lf_app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.zaldevex.lf_app.util.Iutil;

import java.util.List;

/**
 * Tabs of fragments in one container, switched by a RadioGroup: the checked button's index among
 * the group's children picks the fragment to show, and the others are hidden (Iutil.change2).
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Told after the fragment for a newly checked button is shown.
	 */
	public interface OnRgsExtraCheckedChangedListener {
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}

	private FragmentActivity fragmentActivity;
	private List<Fragment> fragments;
	private int fragmentContentId;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	/**
	 * Shows fragments[0] in fragmentContentId and starts listening to rgs.
	 */
	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
			int fragmentContentId, RadioGroup rgs) {
		this.fragmentActivity = fragmentActivity;
		this.fragments = fragments;
		this.fragmentContentId = fragmentContentId;
		// The first fragment is shown before the listener is registered, so it appears even though
		// no check change fires for it.
		Iutil.change2(0, fragments, fragmentActivity.getSupportFragmentManager(), fragmentContentId);
		rgs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The index counts every child of the group, so the group must hold only the tab buttons,
		// in the same order as fragments. For example, checking the third button gives index 2 and
		// the fragment at position 2.
		int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
		// -1 when the check was cleared.
		if (index < 0) {
			return;
		}
		Iutil.change2(index, fragments, fragmentActivity.getSupportFragmentManager(), fragmentContentId);
		if (onRgsExtraCheckedChangedListener != null) {
			onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
		}
	}

	public void setOnRgsExtraCheckedChangedListener(
			OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}
}
