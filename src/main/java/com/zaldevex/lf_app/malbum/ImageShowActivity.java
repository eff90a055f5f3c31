/*
 * Shows a list of images in a swipeable pager, with a "current/total" counter. The launch helpers
 * pass the start index, the list of image URIs, and download and delete flags in the intent. init
 * reads these and builds an ImageShowAdapter; tapping an image closes the screen. The page
 * listener updates the counter each time the current page changes.
 */
package com.zaldevex.lf_app.malbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;

import java.util.ArrayList;

public class ImageShowActivity extends BaseActivity {

	private ViewPager vpImages;
	private TextView tvIndex;
	private ImageShowAdapter mAdapter;
	private ArrayList<String> mImages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_image_show);
		super.onCreate(savedInstanceState);
		vpImages = (ViewPager) findViewById(R.id.vp_image_show);
		tvIndex = (TextView) findViewById(R.id.tv_image_show_index);
		init();
		vpImages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// For example, page position 0 of 5 images shows "1/5".
				tvIndex.setText((position + 1) + "/" + mImages.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	
	/**
	 * Started for a result, so the caller receives the request code back.
	 */
	public static void launch(int code, Activity act, ArrayList<String> urls, int index, boolean isDownload, boolean isDelete) {
		Intent intent = new Intent(act, ImageShowActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("imageUris", urls);
		intent.putExtra("isDownload", isDownload);
		intent.putExtra("isDelete", isDelete);
		act.startActivityForResult(intent, code);
	}
	
	/**
	 * Same as the version above, but the result is delivered to the given fragment.
	 */
	public static void launch(Fragment fg, int code, Activity act, ArrayList<String> urls, int index, boolean isDownload, boolean isDelete) {
		Intent intent = new Intent(act, ImageShowActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("imageUris", urls);
		intent.putExtra("isDownload", isDownload);
		intent.putExtra("isDelete", isDelete);
		fg.startActivityForResult(intent, code);
	}
	
	/**
	 * Plain start with download and delete both turned off.
	 */
	public static void launch(Context act, ArrayList<String> urls, int index) {
		Intent intent = new Intent(act, ImageShowActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("imageUris", urls);
		intent.putExtra("isDownload", false);
		intent.putExtra("isDelete", false);
		act.startActivity(intent);
	}
	
	private void init() {
		// The launch helpers here set only "imageUris". A non-empty "imageUri" string overrides it
		// and is split on commas.
		String imageUri = getIntent().getStringExtra("imageUri");
		if (!TextUtils.isEmpty(imageUri)) {
			String[] arr = imageUri.split(",");
			mImages = new ArrayList<String>();
			for (String p : arr) {
				mImages.add(p);
			}
		} else {
			// If neither extra is present, mImages is null, and mImages.size() below will fail.
			mImages = getIntent().getStringArrayListExtra("imageUris");
		}
		int index = getIntent().getIntExtra("index", 0);
		final boolean isDownload = getIntent().getBooleanExtra("isDownload", false);
		boolean isDelete = getIntent().getBooleanExtra("isDelete", false);
		mAdapter = new ImageShowAdapter(this, mImages, isDownload, isDelete);
		mAdapter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vpImages.setAdapter(mAdapter);
		// An out-of-range index leaves the pager on the first page, and the counter stays empty
		// until the user swipes.
		if (index < mImages.size()) {
			vpImages.setCurrentItem(index);
			tvIndex.setText((index + 1) + "/" + mImages.size());
		}
	}
	
	private void initImages(String imageUriStr) {
		mImages = new ArrayList<>();
		if (!TextUtils.isEmpty(imageUriStr)) {
			String[] images = imageUriStr.split(",");
			for (String imageUri: images) {
				mImages.add(imageUri);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
