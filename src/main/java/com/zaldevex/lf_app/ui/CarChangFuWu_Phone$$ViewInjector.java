/*
 * Binds the two views of CarChangFuWu_Phone's layout into its fields and sends clicks on the
 * header image to the activity's Onclick method; reset sets both fields back to null. inject must
 * run after the layout is set, because findRequiredView looks each id up in source.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class CarChangFuWu_Phone$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.zaldevex.lf_app.ui.CarChangFuWu_Phone target, Object source) {
    View view;
    // The description string is only used in the error findRequiredView raises when the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.img_carchang_fuwu, "field 'mimg_carchang_fuwu' and method 'Onclick'");
    target.mimg_carchang_fuwu = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_list_fuwu, "field 'car_list_fuwu'");
    target.car_list_fuwu = (ListView) view;
  }

  public static void reset(com.zaldevex.lf_app.ui.CarChangFuWu_Phone target) {
    target.mimg_carchang_fuwu = null;
    target.car_list_fuwu = null;
  }
}
