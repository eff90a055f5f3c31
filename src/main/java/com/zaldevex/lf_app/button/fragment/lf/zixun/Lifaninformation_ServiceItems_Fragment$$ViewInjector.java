/*
 * Binds the list_service ListView of Lifaninformation_ServiceItems_Fragment's layout to its
 * mlist_service field, and reset sets that field back to null.
 */
package com.zaldevex.lf_app.button.fragment.lf.zixun;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.R;

public class Lifaninformation_ServiceItems_Fragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Lifaninformation_ServiceItems_Fragment target, Object source) {
        View view;
        // Injection fails here if the inflated view has no list_service id.
        view = finder.findRequiredView(source, R.id.list_service, "field 'mlist_service'");
        target.mlist_service = (ListView)view;
    }

    public static void reset(Lifaninformation_ServiceItems_Fragment target) {
        target.mlist_service = null;
    }
}
