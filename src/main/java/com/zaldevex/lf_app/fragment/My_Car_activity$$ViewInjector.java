/*
 * Binds My_Car_activity's list, add-car text and back image. It forwards clicks on the latter two
 * to target.onclick. reset clears all three fields.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class My_Car_activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final My_Car_activity target, Object source) {
    View view;
    // The list gets no click listener here. My_Car_activity sets its item-click listener itself
    // after injection.
    view = finder.findRequiredView(source, R.id.list_binglist, "field 'mlist_binglist'");
    target.mlist_binglist = (ListView) view;
    view = finder.findRequiredView(source, R.id.txt_add_car, "field 'mtxt_add_car' and method 'onclick'");
    target.mtxt_add_car = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_car_back, "field 'mmy_car_back' and method 'onclick'");
    target.mmy_car_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears the three field references. Listeners remain attached to the views.
   */
  public static void reset(My_Car_activity target) {
    target.mlist_binglist = null;
    target.mtxt_add_car = null;
    target.mmy_car_back = null;
  }
}
