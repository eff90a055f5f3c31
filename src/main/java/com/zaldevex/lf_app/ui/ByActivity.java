/*
 * Shows a fixed page that uses R.drawable.by as its background, with a header set up by
 * initHeader. The only interaction is tv_top_bar_left, which finishes the activity.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.util.Iutil;

public class ByActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_by);
        super.onCreate(savedInstanceState);

        ImageView ivBgs = (ImageView) findViewById(R.id.iv_bg);
        Iutil.setBgs(this, R.drawable.by, ivBgs);
        // The activity itself is passed as the listener argument; onClick below handles only
        // tv_top_bar_left.
        initHeader(this, "", "保养", "", this);
    }

    /**
     * Starts the activity with no extras, since it reads nothing from its intent.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, ByActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_top_bar_left:
            finish();
            break;
        }
    }

}
