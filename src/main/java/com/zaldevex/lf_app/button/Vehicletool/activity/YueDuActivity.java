/*
 * Has no layout of its own: it builds a view intent for the PDF path it was given and finishes
 * straight away.
 */
package com.zaldevex.lf_app.button.Vehicletool.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;

/**
 * 阅读: hands the downloaded manual at the "save_path" extra to a PDF viewer and closes. When no
 * viewer is installed a toast says so.
 */
public class YueDuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("save_path");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
		// Checking for a handler first keeps startActivity from throwing ActivityNotFoundException
		// when no app can open the file.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		} else {
			Toast.makeText(this, "没有可以打开PDF的应用", Toast.LENGTH_LONG).show();
		}
		// Runs on both branches, so this screen never stays open.
		finish();
	}
}
