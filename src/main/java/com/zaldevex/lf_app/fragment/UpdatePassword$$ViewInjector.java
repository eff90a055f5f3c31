/*
 * Binds UpdatePassword's views for ButterKnife. inject looks up each id in source through finder
 * and stores the view in the matching field. For the cancel button, the back image and the confirm
 * button, it also attaches a listener that forwards the click to target.OnClick. findRequiredView
 * fails when an id is absent and uses the description string in its error, so the layout must
 * contain all six ids. reset sets the same six fields back to null.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class UpdatePassword$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.fragment.UpdatePassword target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_Cancelmodification, "field 'mbtn_Cancelmodification' and method 'OnClick'");
    target.mbtn_Cancelmodification = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_revisions_back, "field 'mimg_revisions_back' and method 'OnClick'");
    target.mimg_revisions_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The three password fields get no listener; their text is read only when confirm is pressed.
    target.medit_newpasswords = (EditText) finder.findRequiredView(source, R.id.edit_newpasswords, "field 'medit_newpasswords'");
    view = finder.findRequiredView(source, R.id.btn_Confirmmodification, "field 'mbtn_Confirmmodification' and method 'OnClick'");
    target.mbtn_Confirmmodification = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.medit_qrnewpasswords = (EditText) finder.findRequiredView(source, R.id.edit_qrnewpasswords, "field 'medit_qrnewpasswords'");
    target.medit_oldpasswords = (EditText) finder.findRequiredView(source, R.id.edit_oldpasswords, "field 'medit_oldpasswords'");
  }

  /**
   * After reset, any access to these fields sees null until inject runs again.
   */
  public static void reset(com.zaldevex.lf_app.fragment.UpdatePassword target) {
    target.mbtn_Cancelmodification = null;
    target.mimg_revisions_back = null;
    target.medit_newpasswords = null;
    target.mbtn_Confirmmodification = null;
    target.medit_qrnewpasswords = null;
    target.medit_oldpasswords = null;
  }
}
