/*
 * Binds the login screen's views to fields of a Login_Activity and routes taps on three of them to
 * its onClick. inject looks each view up by id through the ButterKnife finder, casts it to the
 * field's declared type and, for the clickable ones, installs a listener that forwards the clicked
 * view; reset clears every field inject assigned.
 */
package com.zaldevex.lf_app;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Login_Activity$$ViewInjector {
	
	public static void inject(ButterKnife.Finder finder, final Login_Activity target, Object source) {

		View view;
		// The description string names the field and method that depend on this id, for the finder
		// to use when it reports that the view is missing.
		view = finder.findRequiredView(source, R.id.lin_register_ctd, "field 'mlin_register_ctd' and method 'onClick'");
		target.mlin_register_ctd = (LinearLayout) view;
		// All three listeners forward to the same target.onClick, which tells them apart by the
		// clicked view's id.
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View p0) {
						target.onClick(p0);
					}
				});

		view = finder.findRequiredView(source, R.id.login_back, "field 'mlogin_back' and method 'onClick'");
		target.mlogin_back = (ImageView) view;
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View p0) {
						target.onClick(p0);
					}
				});

		target.mtxt_login = (TextView) finder.findRequiredView(source, R.id.txt_login, "field 'mtxt_login'");
		view = finder.findRequiredView(source, R.id.lin_login_ctd, "field 'mlin_login_ctd' and method 'onClick'");
		target.mlin_login_ctd = (LinearLayout) view;
		view.setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(android.view.View p0) {
						target.onClick(p0);
					}
				});

		target.mpageViewPager = (ViewPager) finder.findRequiredView(source, R.id.pageViewPager, "field 'mpageViewPager'");
		view = finder.findRequiredView(source, R.id.img_login_two, "field 'mimg_login_two'");
		target.mimg_login_two = (ImageView) view;
		view = finder.findRequiredView(source, R.id.img_login_one, "field 'mimg_login_one'");
		target.mimg_login_one = (ImageView) view;
		target.mtxt_register = (TextView) finder.findRequiredView(source, R.id.txt_register, "field 'mtxt_register'");
	
	}

	/**
	 * Nulls the eight fields inject assigned so the activity stops referencing those views; the
	 * click listeners are left attached to the views.
	 */
	public static void reset(Login_Activity target) {
		target.mlin_register_ctd = null;
		target.mlogin_back = null;
		target.mtxt_login = null;
		target.mlin_login_ctd = null;
		target.mpageViewPager = null;
		target.mimg_login_two = null;
		target.mimg_login_one = null;
		target.mtxt_register = null;
	}
}
