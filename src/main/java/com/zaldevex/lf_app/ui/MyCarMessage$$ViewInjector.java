/*
 * Binds MyCarMessage's views: inject finds six required views by id and casts each into its field.
 * The bind text and the back image also get click listeners that call target.onclick, which tells
 * them apart by view id. reset sets the same six fields back to null.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class MyCarMessage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.ui.MyCarMessage target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // in the error.
    view = finder.findRequiredView(source, R.id.txt_bind, "field 'mtxt_bind' and method 'onclick'");
    target.mtxt_bind = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // The edit fields only get their field assigned, with no listener.
    target.medit_name = (EditText) finder.findRequiredView(source, R.id.edit_name, "field 'medit_name'");
    view = finder.findRequiredView(source, R.id.edit_carvin, "field 'medit_carvin'");
    target.medit_carvin = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_engin, "field 'medit_engin'");
    target.medit_engin = (EditText) view;
    // The back image uses the same onclick route as the bind text.
    view = finder.findRequiredView(source, R.id.carmes_back, "field 'mcarmes_back' and method 'onclick'");
    target.mcarmes_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.medit_numberplates = (EditText) finder.findRequiredView(source, R.id.edit_numberplates, "field 'medit_numberplates'");
  }

  /**
   * Only the fields are cleared here, and the listeners stay on the views.
   */
  public static void reset(com.zaldevex.lf_app.ui.MyCarMessage target) {
    target.mtxt_bind = null;
    target.medit_name = null;
    target.medit_carvin = null;
    target.medit_engin = null;
    target.mcarmes_back = null;
    target.medit_numberplates = null;
  }
}
