/*
 * Binds the wallet_back ImageView into MessagecenterActivity.mwallet_back and forwards its clicks
 * to target.onclick. reset clears the field.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class MessagecenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessagecenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wallet_back, "field 'mwallet_back' and method 'onclick'");
    target.mwallet_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the field reference is cleared. The listener stays on the view.
   */
  public static void reset(MessagecenterActivity target) {
    target.mwallet_back = null;
  }
}
