/*
 * Binds five LinearLayout views of a Vehicletool_fragment to its fields and sends a click on any
 * of them to the fragment's one OnClick method. The fragment's ButterKnife.inject call runs inject
 * with its inflated view as the source. reset nulls the same five fields again. The fields and
 * OnClick are read and called directly from here, so they must stay non-private and in this
 * package.
 */
package com.zaldevex.lf_app.button.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Vehicletool_fragment$$ViewInjector {
  /**
   * Each id goes through the same steps: the view is looked up in source, cast to LinearLayout and
   * stored, then given a listener that passes the clicked view on to OnClick.
   */
  public static void inject(final ButterKnife.Finder finder, final Vehicletool_fragment target, Object source) {
    View view;
    // The description names the field and the method, so a lookup that finds no view fails with a
    // message pointing at them.
    view = finder.findRequiredView(source, R.id.lin_gg_friet, "field 'mlin_gg_friet' and method 'OnClick'");
    target.mlin_gg_friet = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gg_two, "field 'mlin_gg_two' and method 'OnClick'");
    target.mlin_gg_two = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gg_fiste, "field 'mlin_gg_fiste' and method 'OnClick'");
    target.mlin_gg_fiste = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gg_one, "field 'mlin_gg_one' and method 'OnClick'");
    target.mlin_gg_one = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_gg_three, "field 'mlin_gg_three' and method 'OnClick'");
    target.mlin_gg_three = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(Vehicletool_fragment target) {
    target.mlin_gg_friet = null;
    target.mlin_gg_two = null;
    target.mlin_gg_fiste = null;
    target.mlin_gg_one = null;
    target.mlin_gg_three = null;
  }
}
