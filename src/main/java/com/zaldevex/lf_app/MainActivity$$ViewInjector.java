/*
 * Binds MainActivity's view fields from a view source and wires its four tab radio buttons to its
 * onclick method, while reset undoes the field binding. inject looks up each id through the
 * ButterKnife finder, casts the view to the field's declared type and stores it on the target.
 * Because of that, the layout holding these ids must already be set before inject runs, which is
 * why MainActivity calls ButterKnife.inject(this) right after setContentView.
 */
package com.zaldevex.lf_app;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing and uses the quoted description to name the
   * field; a view of the wrong type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_cityname, "field 'mtxt_cityname'");
    target.mtxt_cityname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_shangcheng_gwc, "field 'mimg_shangcheng_gwc'");
    target.mimg_shangcheng_gwc = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_rb_d, "field 'mtab_rb_d' and method 'onclick'");
    target.mtab_rb_d = (android.widget.RadioButton) view;
    // The listener keeps the final target and forwards the clicked view, so a single onclick
    // method switches on the view id for all four buttons.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_rb_e, "field 'mtab_rb_e' and method 'onclick'");
    target.mtab_rb_e = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_tou_app, "field 'lin_tou_app'");
    target.lin_tou_app = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_shangcheng_ss, "field 'mimg_shangcheng_ss'");
    target.mimg_shangcheng_ss = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_rb_a, "field 'mtab_rb_a' and method 'onclick'");
    target.mtab_rb_a = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabs_rg, "field 'mrgs'");
    target.mrgs = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tab_rb_b, "field 'mtab_rb_b' and method 'onclick'");
    target.mtab_rb_b = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears each injected field so the target no longer holds its views; the click listeners set in
   * inject stay on the views.
   */
  public static void reset(com.zaldevex.lf_app.MainActivity target) {
    target.mtxt_cityname = null;
    target.mimg_shangcheng_gwc = null;
    target.mtab_rb_d = null;
    target.mtab_rb_e = null;
    target.lin_tou_app = null;
    target.mimg_shangcheng_ss = null;
    target.mtab_rb_a = null;
    target.mrgs = null;
    target.mtab_rb_b = null;
  }
}
