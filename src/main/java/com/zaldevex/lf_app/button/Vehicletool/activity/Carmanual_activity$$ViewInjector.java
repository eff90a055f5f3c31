/*
 * Binds the two views of Carmanual_activity's layout to its fields and routes clicks on the back
 * image to that activity's onclick method, while reset clears both fields.
 */
package com.zaldevex.lf_app.button.Vehicletool.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Carmanual_activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Carmanual_activity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so injection stops here when the view is missing.
        view = finder.findRequiredView(source, R.id.grid_suicheshouli, "field 'grid_suicheshouli'");
        target.grid_suicheshouli = (GridView)view;
        view = finder.findRequiredView(source, R.id.txt_Indicatorlight_back, "field 'mtxt_Indicatorlight_back' and method 'onclick'");
        target.mtxt_Indicatorlight_back = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                target.onclick(view);
            }
        });
    }

    public static void reset(Carmanual_activity target) {
        target.grid_suicheshouli = null;
        target.mtxt_Indicatorlight_back = null;
    }
}
