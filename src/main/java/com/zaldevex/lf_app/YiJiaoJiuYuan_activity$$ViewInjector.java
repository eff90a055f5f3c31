/*
 * Binds the five clickable views of YiJiaoJiuYuan_activity, the call-record text, three buttons
 * and the back image, to its fields. Each one gets a listener that passes the click to the
 * activity's onclick, and reset sets the same five fields to null.
 */
package com.zaldevex.lf_app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class YiJiaoJiuYuan_activity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails during injection, not
   * later on first use.
   */
  public static void inject(ButterKnife.Finder finder, final YiJiaoJiuYuan_activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_bodajilu, "field 'txt_bodajilu' and method 'onclick'");
    target.txt_bodajilu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The field names do not always follow the ids (mbtn_qt_jxs for btn_qt_jxs, jy_back for
    // yjjy_back); both sides have to stay in step with the annotations in the activity.
    view = finder.findRequiredView(source, R.id.btn_qt_jxs, "field 'mbtn_qt_jxs' and method 'onclick'");
    target.mbtn_qt_jxs = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yjjy_back, "field 'jy_back' and method 'onclick'");
    target.jy_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_hj_jxs, "field 'btn_hj_jxs' and method 'onclick'");
    target.btn_hj_jxs = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_zy_js, "field 'mbtn_zy_js' and method 'onclick'");
    target.mbtn_zy_js = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(YiJiaoJiuYuan_activity target) {
    target.txt_bodajilu = null;
    target.mbtn_qt_jxs = null;
    target.jy_back = null;
    target.btn_hj_jxs = null;
    target.mbtn_zy_js = null;
  }
}
