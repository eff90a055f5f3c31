/*
 * Binds the views of a ResetPasswordActivity into its fields and wires their clicks. inject looks
 * up each id through the finder, casts the view to the field's type and stores it. The reset
 * button, the verification-code image and the back image also get a listener that forwards the
 * click to target.OnClick, which tells them apart by view id. reset sets all six fields back to
 * null.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class ResetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.fragment.ResetPasswordActivity target, Object source) {
    View view;
    // The quoted text names the field, and the method where there is one, in the error raised when
    // the id is missing from source.
    view = finder.findRequiredView(source, R.id.editreset_newpasswords, "field 'meditreset_newpasswords'");
    target.meditreset_newpasswords = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_Reset, "field 'mbtn_Reset' and method 'OnClick'");
    target.mbtn_Reset = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editreset_verificationcode, "field 'meditreset_verificationcode'");
    target.meditreset_verificationcode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_resetphonenum, "field 'medit_resetphonenum'");
    target.medit_resetphonenum = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnreset_verificationcode, "field 'mbtnreset_verificationcode' and method 'OnClick'");
    target.mbtnreset_verificationcode = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_rest_back, "field 'mimg_rest_back' and method 'OnClick'");
    target.mimg_rest_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }
  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(com.zaldevex.lf_app.fragment.ResetPasswordActivity target) {
    target.meditreset_newpasswords = null;
    target.mbtn_Reset = null;
    target.meditreset_verificationcode = null;
    target.medit_resetphonenum = null;
    target.mbtnreset_verificationcode = null;
    target.mimg_rest_back = null;
  }
}
