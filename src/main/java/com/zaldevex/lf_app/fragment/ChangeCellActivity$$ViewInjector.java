/*
 * Binds ChangeCellActivity's six view fields from the given source and sends clicks on four of
 * them to the activity's onClick, which picks the action by view id. inject has to run after the
 * layout is set, because ButterKnife's findRequiredView throws when a view is missing and uses the
 * description string to name the field in that error; reset clears exactly the fields inject
 * fills.
 */
package com.zaldevex.lf_app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.util.TimeButton;

public class ChangeCellActivity$$ViewInjector {
  /**
   * Each clickable view is cast into its field and given a listener that forwards the tapped view
   * to target.onClick; the two EditText fields get no listener.
   */
  public static void inject(ButterKnife.Finder finder, final ChangeCellActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnchange_verificationcode, "field 'mbtnchange_verificationcode' and method 'onClick'");
    target.mbtnchange_verificationcode = (TimeButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.medtchange_verificationcode = (EditText) finder.findRequiredView(source, R.id.edtchange_verificationcode, "field 'medtchange_verificationcode'");
    view = finder.findRequiredView(source, R.id.img_change_back, "field 'mimg_change_back' and method 'onClick'");
    target.mimg_change_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_changecell, "field 'mbtn_changecell' and method 'onClick'");
    target.mbtn_changecell = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_undochange, "field 'mbtn_undochange' and method 'onClick'");
    target.mbtn_undochange = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.medtchange_phonenum = (EditText) finder.findRequiredView(source, R.id.edtchange_phonenum, "field 'medtchange_phonenum'");
  }

  /**
   * Nulls the same six fields inject assigns, so the target keeps no view references; a field
   * added to inject needs a matching line here.
   */
  public static void reset(ChangeCellActivity target) {
    target.mbtnchange_verificationcode = null;
    target.medtchange_verificationcode = null;
    target.mimg_change_back = null;
    target.mbtn_changecell = null;
    target.mbtn_undochange = null;
    target.medtchange_phonenum = null;
  }
}
