/*
 * Binds the list_journalism ListView to Lifaninformation_serviceNews_Fragment's mListView field.
 * findRequiredView fails with the quoted description if that id is missing, and reset sets the
 * field back to null.
 */
package com.zaldevex.lf_app.button.fragment.lf.zixun;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Lifaninformation_serviceNews_Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, Lifaninformation_serviceNews_Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_journalism, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(Lifaninformation_serviceNews_Fragment target) {
    target.mListView = null;
  }
}
