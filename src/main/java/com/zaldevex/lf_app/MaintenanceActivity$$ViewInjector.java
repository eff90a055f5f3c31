/*
 * Binds MaintenanceActivity's pager, back button and two tab labels, and sends clicks on the last
 * three to its onclick method; reset clears those fields again. Each id is looked up through the
 * finder, cast to the field's type and assigned, so the layout must be set before inject runs.
 */
package com.zaldevex.lf_app;

import android.view.View;

import butterknife.ButterKnife;

public class MaintenanceActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent and names the field from the description string.
   */
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.MaintenanceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maintenPager, "field 'mMaintenPager'");
    target.mMaintenPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.mainten_back, "field 'mmainten_back' and method 'onclick'");
    target.mmainten_back = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_by, "field 'mbtn_by' and method 'onclick'");
    target.mbtn_by = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'mbtn_wx' and method 'onclick'");
    target.mbtn_wx = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  public static void reset(com.zaldevex.lf_app.MaintenanceActivity target) {
    target.mMaintenPager = null;
    target.mmainten_back = null;
    target.mbtn_by = null;
    target.mbtn_wx = null;
  }
}
