/*
 * Looks up MyInsurance's back image, title text and list by id from source, casts each one into
 * its field, and sends back-image clicks to onClick; reset sets the three fields back to null.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class MyInsurance$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyInsurance target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if call_back1 is not in the layout, and
    // each later lookup fails the same way for its own id.
    view = finder.findRequiredView(source, R.id.call_back1, "field 'mweibao_back' and method 'onClick'");
    target.mweibao_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_titety1, "field 'mtx_titety'");
    target.mtx_titety = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_tonghua1, "field 'mlist_tonghua'");
    target.mlist_tonghua = (ListView) view;
  }

  public static void reset(MyInsurance target) {
    target.mweibao_back = null;
    target.mtx_titety = null;
    target.mlist_tonghua = null;
  }
}
