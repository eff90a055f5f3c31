/*
 * Displays an album's images in a grid for multi-selection, limited to a maximum count. onCreate
 * reads the already-chosen paths and the max from the intent. It takes the image list that was
 * handed over through IApplication's data store, then removes it from the store. The adapter is
 * given the same paths list and max. The Done button adds the adapter's selected paths to paths
 * without exceeding max, sets result code 5 when Bimp.act_bool is set, and finishes the activity
 * if any path is present.
 */
package com.zaldevex.lf_app.malbum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 这个是用于进行图片浏览时的界面
 *
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener{

	public static final String EXTRA_IMAGE_LIST = "imagelist";

	/**
	 * This static list is replaced on every onCreate, so it reflects only the latest grid.
	 */
	public static List<ImageItem> dataList = new ArrayList<ImageItem>();

	private AlbumHelper helper;
	private GridView gridView;
	private ImageGridAdapter adapter;
	private Button bt;
	
	private int max;
	private ArrayList<String> paths;

	/**
	 * The adapter sends message 0 when a tap would go over the limit.
	 */
	@SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ToastUtil.popoToast("每次最多选择" + max + "张图片");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		initHeader(this, "返回", "相册", "", this);
		

		// The caller must supply "paths", because paths.size() is called on it without a null
		// check.
		paths = this.getIntent().getStringArrayListExtra("paths");
		max = this.getIntent().getIntExtra("max", 1);
		
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		final List<ImageItem> list = (List<ImageItem>)IApplication.getData(EXTRA_IMAGE_LIST);
		
		// The list is removed right after it is read, so the data store does not keep the
		// handed-over list.
		IApplication.remove(EXTRA_IMAGE_LIST);
		
		dataList = new ArrayList<ImageItem>();
		if(list != null)
		{
			for(ImageItem ii : list)
			{
				// Only the id and image path are copied. Selection flags start cleared, and the
				// grid loads the full image path because thumbnailPath is empty.
				ImageItem it = new ImageItem();
				it.imageId = ii.imageId;
				it.imagePath = ii.imagePath;
				dataList.add(it);
			}
		}
		
		bt = (Button)findViewById(R.id.bt);

		
		initView();

		bt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				ArrayList<String> list = new ArrayList<String>();
				// Map values come back in HashMap order, not in the order the images were tapped.
				Collection<String> c = adapter.map.values();
				Iterator<String> it = c.iterator();
				while (it.hasNext()) {
					list.add(it.next());
				}
				
				for (int i = 0; i < list.size(); i++) {
					
					// For example, with max 9, 7 existing paths and 3 selected, only the first 2
					// selected paths are added.
					if (paths.size() < max) {
						paths.add(list.get(i));
					}
				}
				// The result is set only when Bimp.act_bool is true, and the flag is cleared
				// once it is set.
				if (Bimp.act_bool) {
					Intent intent = new Intent();

					intent.putExtra("paths", paths);
					if (paths.size() > 0) {
						setResult(5, intent);
						Bimp.act_bool = false;
					}
				}
				
				// The activity also finishes when only preselected paths exist and nothing new was
				// tapped.
				if (paths.size() > 0) {
					finish();
				} else {
					
					ToastUtil.popoToast("请选择图片");
				}
			}

		});
		
	}

	/**
	 * 初始化View
	 */
	private void initView()
	{
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(0));
		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList, mHandler, gridView, paths, max);
		gridView.setAdapter(adapter);
		

		// Scrolls to the last image.
		gridView.setSelection(dataList.size()-1);
		if (paths.size()>0) {
			bt.setText("完成(" + paths.size() + ")");
		}
		
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {

			public void onListen(int count) {
				// count is the adapter's own selection total, added to the number of paths chosen
				// earlier.
				bt.setText("完成(" + (paths.size() + count) + ")");
			}

		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_top_bar_left:
			finish();
			break;

		default:
			break;
		}
	}



}
