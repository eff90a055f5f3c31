/*
 * Binds three views of an AddCarActivity to its fields and sends clicks on the back image and the
 * next text to its onclick method, while reset nulls those same fields. inject has to run after
 * the activity's layout is set, because each lookup requires a view with that id to exist.
 */
package com.zaldevex.lf_app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class AddCarActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.zaldevex.lf_app.ui.AddCarActivity target, Object source) {
        View view;
        // The description string is what findRequiredView reports when the id is absent; the same
        // view reference is then cast into the field and given the listener.
        view = finder.findRequiredView(source, R.id.add_car_back, "field 'madd_car_back' and method 'onclick'");
        target.madd_car_back = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        target.medit_vin = (EditText) finder.findRequiredView(source, R.id.edit_vin, "field 'medit_vin'");
        view = finder.findRequiredView(source, R.id.txt_next, "field 'mtxt_next' and method 'onclick'");
        target.mtxt_next = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    public static void reset(com.zaldevex.lf_app.ui.AddCarActivity target) {
        target.madd_car_back = null;
        target.medit_vin = null;
        target.mtxt_next = null;
    }
}
