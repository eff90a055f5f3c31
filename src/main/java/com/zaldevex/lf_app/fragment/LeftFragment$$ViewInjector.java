/*
 * Binds the side-menu layout's views into LeftFragment's fields and routes their clicks to
 * LeftFragment.onClick. inject looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's type and stores it. For the clickable ones it also attaches a listener
 * that forwards to the fragment. reset clears the same fields. findRequiredView fails with an
 * error naming the field in its description string when a view id is absent from the layout, so
 * every id here must exist in the inflated layout.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class LeftFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_Messagecenter, "field 'mtxt_Messagecenter' and method 'onClick'");
    target.mtxt_Messagecenter = (TextView) view;
    // Every listener calls the same handler with the clicked view, so target.onClick must tell the
    // rows apart by switching on v.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    // This field has no click method, so the lookup result is cast and stored directly without
    // keeping it in view.
    target.mtxt_set = (TextView) finder.findRequiredView(source, R.id.txt_set, "field 'mtxt_set'");
    view = finder.findRequiredView(source, R.id.txt_Myinsurance, "field 'mtxt_Myinsurance' and method 'onClick'");
    target.mtxt_Myinsurance = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Setup, "field 'mtxt_Setup' and method 'onClick'");
    target.mtxt_Setup = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Mycar, "field 'mtxt_Mycar' and method 'onClick'");
    target.mtxt_Mycar = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_login, "field 'mrel_login' and method 'onClick'");
    target.mrel_login = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_Maintenancerecords, "field 'mtxt_Maintenancerecords' and method 'onClick'");
    target.mtxt_Maintenancerecords = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mtxt_mycars = (TextView) finder.findRequiredView(source, R.id.txt_mycars, "field 'mtxt_mycars'");
    view = finder.findRequiredView(source, R.id.txt_longo, "field 'mtxt_longo'");
    target.mtxt_longo = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_mylin, "field 'mtxt_mylin'");
    target.mtxt_mylin = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_Rescuerecord, "field 'mtxt_Rescuerecord' and method 'onClick'");
    target.mtxt_Rescuerecord = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mtxt_msg = (TextView) finder.findRequiredView(source, R.id.txt_msg, "field 'mtxt_msg'");
    view = finder.findRequiredView(source, R.id.txt_rescuer, "field 'mtxt_rescuer'");
    target.mtxt_rescuer = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_mainten, "field 'mtxt_mainten'");
    target.mtxt_mainten = (TextView) view;
  }

  /**
   * Nulls all fourteen injected fields. The listeners set in inject stay on the views themselves.
   */
  public static void reset(LeftFragment target) {
    target.mtxt_Messagecenter = null;
    target.mtxt_set = null;
    target.mtxt_Myinsurance = null;
    target.mtxt_Setup = null;
    target.mtxt_Mycar = null;
    target.mrel_login = null;
    target.mtxt_Maintenancerecords = null;
    target.mtxt_mycars = null;
    target.mtxt_longo = null;
    target.mtxt_mylin = null;
    target.mtxt_Rescuerecord = null;
    target.mtxt_msg = null;
    target.mtxt_rescuer = null;
    target.mtxt_mainten = null;
  }
}
