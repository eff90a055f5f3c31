/*
 * Shows a ProgressWebView and loads the URL passed in the "url" extra; launch starts the activity
 * with that extra set.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.widget.ProgressWebView;

public class AdverActivity extends BaseActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_adver);
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        ProgressWebView pwv = (ProgressWebView) findViewById(R.id.pw_adver);

        pwv.getWebView().loadUrl(url);
    }

    /**
     * This puts the url extra that onCreate reads, so the activity should be started through this
     * method.
     */
    public static void launch(Context mContext, String url) {
        Intent intent = new Intent(mContext, AdverActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
}
