/*
 * Binds the views of RepDealerActivity to its fields and sends clicks on the save button and the
 * back image to its onclick method. inject looks up each view by id with findRequiredView, casts
 * it to the field's widget type and assigns it. reset clears the same seven fields to null so the
 * activity no longer holds the views.
 */
package com.zaldevex.lf_app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RepDealerActivity$$ViewInjector {
  /**
   * The description passed with each id names the field, and the method where there is one, so a
   * missing view fails with a message that says which binding needs it.
   */
  public static void inject(ButterKnife.Finder finder, final RepDealerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_repservicenum, "field 'mtext_repservicenum'");
    target.mtext_repservicenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_repdealer, "field 'mlist_repdealer'");
    target.mlist_repdealer = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_repkeep, "field 'mbtn_repkeep' and method 'onclick'");
    target.mbtn_repkeep = (Button) view;
    // Both clickable views get a listener that passes on the clicked view itself, so onclick tells
    // them apart only by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.mtext_repdeal_address = (TextView) finder.findRequiredView(source, R.id.text_repdeal_address, "field 'mtext_repdeal_address'");
    view = finder.findRequiredView(source, R.id.text_repdeal_name, "field 'mtext_repdeal_name'");
    target.mtext_repdeal_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_repsosnum, "field 'mtext_repsosnum'");
    target.mtext_repsosnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_repdealerr_beak, "field 'mimg_repdealerr_beak' and method 'onclick'");
    target.mimg_repdealerr_beak = (ImageView) view;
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

  public static void reset(RepDealerActivity target) {
    target.mtext_repservicenum = null;
    target.mlist_repdealer = null;
    target.mbtn_repkeep = null;
    target.mtext_repdeal_address = null;
    target.mtext_repdeal_name = null;
    target.mtext_repsosnum = null;
    target.mimg_repdealerr_beak = null;
  }
}
