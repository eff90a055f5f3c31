/*
 * Binds the back view and the topic list into the activity's fields and sends taps on the back
 * view to Onclick. reset nulls both fields.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Vehicletool_yhxcs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Vehicletool_yhxcs target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_yhxcs_back, "field 'mtxt_yhxcs_back' and method 'Onclick'");
    // The view under txt_yhxcs_back is cast to ImageView, so that layout id must hold an ImageView
    // or the cast throws ClassCastException.
    target.mtxt_yhxcs_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.Onclick(p0);
        }
      }
    );
    // The list is a plain field. Its adapter and item listener are set by the activity, not here.
    view = finder.findRequiredView(source, R.id.list_yhcs, "field 'mlist_yhcs'");
    target.mlist_yhcs = (ListView) view;
  }

  public static void reset(Vehicletool_yhxcs target) {
    target.mtxt_yhxcs_back = null;
    target.mlist_yhcs = null;
  }
}
