/*
 * Wires the five views of CarChang_JIuYuan's layout. Each view is cast to its field's type and
 * given a click listener that forwards to the activity's single Onclick method, which branches on
 * the view id. inject has to run after setContentView, since every lookup is required and each
 * cast assumes the layout's widget type. reset sets all five fields back to null.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class CarChang_JIuYuan$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zaldevex.lf_app.ui.CarChang_JIuYuan target, Object source) {
    View view;
    // The text names the field and the method so that a missing id gives a readable error.
    view = finder.findRequiredView(source, R.id.btn_genghuan_jxs, "field 'mbtn_genghuan_jxs' and method 'Onclick'");
    target.mbtn_genghuan_jxs = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_ccjy_back, "field 'mtxt_ccjy_back' and method 'Onclick'");
    // The cast must match the layout: the view at txt_ccjy_back has to be an ImageView, or this
    // line throws ClassCastException.
    target.mtxt_ccjy_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_carchang, "field 'mimg_carchang' and method 'Onclick'");
    target.mimg_carchang = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_genghuan_carchang, "field 'mbtn_genghuan_carchang' and method 'Onclick'");
    target.mbtn_genghuan_carchang = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_jinxiaoshang, "field 'mimg_jinxiaoshang' and method 'Onclick'");
    target.mimg_jinxiaoshang = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped here; the click listeners stay on the views themselves.
   */
  public static void reset(com.zaldevex.lf_app.ui.CarChang_JIuYuan target) {
    target.mbtn_genghuan_jxs = null;
    target.mtxt_ccjy_back = null;
    target.mimg_carchang = null;
    target.mbtn_genghuan_carchang = null;
    target.mimg_jinxiaoshang = null;
  }
}
