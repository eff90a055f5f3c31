/*
 * Connects MyGetCarInfo's fields to the views of its layout, and sends clicks on the unbind text
 * and the back image to its onclick method; reset sets those fields back to null. inject looks up
 * each view by id in source, casts it to the field's type and stores it. A layout that holds one
 * of these ids with a different view type therefore fails at the cast.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class MyGetCarInfo$$ViewInjector {
  /**
   * findRequiredView uses the quoted description in its error when an id is not found, so a layout
   * missing any of these six ids fails here rather than at a later use of the field.
   */
  public static void inject(ButterKnife.Finder finder, final MyGetCarInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txinfo_engin, "field 'mtxinfo_engin'");
    target.mtxinfo_engin = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_unbind, "field 'mtxt_unbind' and method 'onclick'");
    target.mtxt_unbind = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txinfo_name, "field 'mtxinfo_name'");
    target.mtxinfo_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.txinfo_carvin, "field 'mtxinfo_carvin'");
    target.mtxinfo_carvin = (TextView) view;
    view = finder.findRequiredView(source, R.id.carinfo_back, "field 'mcarinfo_back' and method 'onclick'");
    target.mcarinfo_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txinfo_numberplates, "field 'mtxinfo_numberplates'");
    target.mtxinfo_numberplates = (TextView) view;
  }

  public static void reset(MyGetCarInfo target) {
    target.mtxinfo_engin = null;
    target.mtxt_unbind = null;
    target.mtxinfo_name = null;
    target.mtxinfo_carvin = null;
    target.mcarinfo_back = null;
    target.mtxinfo_numberplates = null;
  }
}
