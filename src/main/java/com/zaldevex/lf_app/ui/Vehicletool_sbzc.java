/*
 * Shows a fixed vehicle tool layout whose only behavior is a back image that closes the screen.
 * The injector wires the image field and its click handler.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;

public class Vehicletool_sbzc extends Activity {

    @InjectView(R.id.img_sbzc_back)
    ImageView mimg_sbzc_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicletool_sbzc);
        // Must follow setContentView so that the back image id resolves in the inflated layout.
        ButterKnife.inject(this);
    }

    /**
     * Only a click on img_sbzc_back finishes the activity. Other ids fall through without effect.
     */
    @OnClick(R.id.img_sbzc_back)void Onclick(View v){
        switch (v.getId()){
            case R.id.img_sbzc_back:
                finish();
                break;

        }
    }
}
