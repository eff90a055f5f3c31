/*
 * Reuses AdverActivity unchanged except for the page it loads; any url extra the caller passed is
 * overwritten before super.onCreate reads it.
 */
package com.zaldevex.lf_app.ui;

import android.os.Bundle;

/**
 * 保险: the insurance entrance page, shown by AdverActivity. AdverActivity reads the "url" extra in
 * its onCreate, so the entrance URL is put on the intent before that runs.
 */
public class BXHtmlVeb extends AdverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "https://api.example/site/zhongan-insure-entrance");
        super.onCreate(savedInstanceState);
    }
}
