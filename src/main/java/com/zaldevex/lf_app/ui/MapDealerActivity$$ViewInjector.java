/*
 * Binds MapDealerActivity's back image: inject finds the required view, stores it in mimg_map_back
 * and sends its clicks to target.onclick, and reset clears the field again.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class MapDealerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.ui.MapDealerActivity target, Object source) {
    View view;
    // The description string names the field and the method so that findRequiredView can report
    // which binding failed if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_map_back, "field 'mimg_map_back' and method 'onclick'");
    target.mimg_map_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(com.zaldevex.lf_app.ui.MapDealerActivity target) {
    target.mimg_map_back = null;
  }
}
