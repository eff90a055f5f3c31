/*
 * Binds the back image of the vehicle screen into its field and forwards taps to the activity's
 * Onclick. reset nulls that single field.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Vehicletool_sbzc$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Vehicletool_sbzc target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_sbzc_back, "field 'mimg_sbzc_back' and method 'Onclick'");
    target.mimg_sbzc_back = (ImageView) view;
    // The tapped view is passed on so that Onclick can match its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      }
    );
  }

  public static void reset(Vehicletool_sbzc target) {
    target.mimg_sbzc_back = null;
  }
}
