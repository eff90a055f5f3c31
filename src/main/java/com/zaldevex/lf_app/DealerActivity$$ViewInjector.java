/*
 * Binds DealerActivity's view fields to their layout views and clears them again. inject looks up
 * each id in source through the ButterKnife finder, casts the view to the field's type and assigns
 * it. For the back image, the map button and the adviser text it also attaches a click listener
 * that forwards to target.onclick, where the view id picks the action. reset sets each of the
 * eleven fields back to null.
 */
package com.zaldevex.lf_app;

import android.view.View;

import butterknife.ButterKnife;

public class DealerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.DealerActivity target, Object source) {
    View view;
    // The text argument names the field, and the method where one is bound, in the error the
    // finder raises when the id has no view. The cast fails if the view is of another type.
    view = finder.findRequiredView(source, R.id.list_dealer, "field 'mListView'");
    target.mListView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.lin_top_back, "field 'mlin_top_back'");
    target.mlin_top_back = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_dealerr_beak, "field 'mimg_dealerr_beak' and method 'onclick'");
    target.mimg_dealerr_beak = (android.widget.ImageView) view;
    // The listener captures the final target, so the click reaches onclick on the same activity
    // instance, with the clicked view passed through as p0.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_company_name, "field 'mtext_company_name'");
    target.mtext_company_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_km, "field 'mtxt_km'");
    target.mtxt_km = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_sosnum, "field 'mtext_sosnum'");
    target.mtext_sosnum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ditu, "field 'mbtn_ditu' and method 'onclick'");
    target.mbtn_ditu = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_adviser, "field 'mtxt_adviser' and method 'onclick'");
    target.mtxt_adviser = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_dealer_content, "field 'mrel_dealer_content'");
    target.mrel_dealer_content = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text_servicenum, "field 'mtext_servicenum'");
    target.mtext_servicenum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text_address, "field 'mtext_address'");
    target.mtext_address = (android.widget.TextView) view;
  }

  public static void reset(com.zaldevex.lf_app.DealerActivity target) {
    // Only the fields are cleared here; the listeners attached in inject stay on their views.
    target.mListView = null;
    target.mlin_top_back = null;
    target.mimg_dealerr_beak = null;
    target.mtext_company_name = null;
    target.mtxt_km = null;
    target.mtext_sosnum = null;
    target.mbtn_ditu = null;
    target.mtxt_adviser = null;
    target.mrel_dealer_content = null;
    target.mtext_servicenum = null;
    target.mtext_address = null;
  }
}
