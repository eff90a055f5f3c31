/*
 * Lists the device's image buckets in a grid. The bucket list is built on a background executor,
 * then a message to the main-thread handler builds the grid. Tapping a bucket stores that bucket's
 * image list in IApplication under "imagelist" and opens ImageGridActivity, passing on the
 * incoming "paths" and "max". A result from that screen with the expected code is forwarded to
 * this screen's caller, and this screen closes.
 */
package com.zaldevex.lf_app.malbum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是用于进行图片浏览时的显示
 * 
 */
public class PicsActivity extends BaseActivity implements OnClickListener {

	public static final int PHOTO_RESULT = 7;
	/**
	 * Request code used when opening ImageGridActivity.
	 */
	private static final int FLAG_CHOOSE_PHOTO = 5;

	GridView gridView;
	ImageBucketAdapter adapter;
	AlbumHelper helper;
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	public static Bitmap bitmap;

	List<ImageBucket> dataList;
	private ArrayList<String> paths;
	private int max;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			initView();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		initHeader(this,"返回","相册","",this);
		// May be null if the caller sent no list; it is forwarded unchanged.
		paths = getIntent().getStringArrayListExtra("paths");
		// Defaults to 1 when the caller gives no limit.
		max = getIntent().getIntExtra("max", 1);
		helper = AlbumHelper.getHelper();
		// Must run before the background task queries buckets.
		helper.init(getApplicationContext());
		IApplication.executors.submit(new Runnable() {
			public void run() {
				initData();
				// Sent only after initData returns, so initView always sees dataList assigned.
				handler.sendEmptyMessage(0);
			}
		});

	}

	private void initData() {
		dataList = helper.getImagesBucketList(true);
		bitmap = Bimp.readBitMap(this, R.drawable.icon_addpic_unfocused);
	}

	/**
	 * 初始化view視圖
	 */
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PicsActivity.this,
						ImageGridActivity.class);
				intent.putExtra("paths", paths);
				intent.putExtra("max", max);
				// The image list travels through shared application data under "imagelist" rather
				// than as an intent extra.
				IApplication.setData(EXTRA_IMAGE_LIST,
						dataList.get(position).imageList);
				startActivityForResult(intent, FLAG_CHOOSE_PHOTO);
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bimp.act_bool = true;

		// Only a result code equal to 5 forwards data and closes this screen. Other codes, such as
		// RESULT_OK (-1), leave it open.
		if (resultCode == FLAG_CHOOSE_PHOTO) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's left view closes the screen without a result.
		case R.id.tv_top_bar_left:
			finish();
			break;
		default:
			break;
		}
	}
}
