/*
 * Binds the news detail screen's four views into the activity's fields and sends taps on the back
 * image to the activity's onclick. inject runs once per layout, and reset later clears the same
 * four fields.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class NewsGetInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through the finder against source. The quoted text names the field and
   * method, so a missing view can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final NewsGetInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_newstime, "field 'mtxt_newstime'");
    target.mtxt_newstime = (TextView) view;
    view = finder.findRequiredView(source, R.id.newinfo_beak, "field 'mnewinfo_beak' and method 'onclick'");
    target.mnewinfo_beak = (ImageView) view;
    // The clicked view is passed on so that onclick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.txt_newscontent, "field 'mtxt_newscontent'");
    target.mtxt_newscontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_newsname, "field 'mtxt_newsname'");
    target.mtxt_newsname = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity stops holding its views.
   */
  public static void reset(NewsGetInfoActivity target) {
    target.mtxt_newstime = null;
    target.mnewinfo_beak = null;
    target.mtxt_newscontent = null;
    target.mtxt_newsname = null;
  }
}
