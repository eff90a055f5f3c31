/*
 * Shows a grid of five fixed entries built from two parallel arrays and opens a reader screen when
 * an entry is tapped. The tap handler ignores which cell was tapped: it checks one path built from
 * the adapter's static savDir and filename. It then either starts YueDuActivity with that path as
 * save_path or shows a no-download toast. The back image ends the activity through onclick, which
 * the generated injector wires up.
 */
package com.zaldevex.lf_app.button.Vehicletool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.SuiCheShouLu_Adapter;
import com.zaldevex.lf_app.bean.ZaldeVex_ShangCheng_bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Carmanual_activity extends Activity {
	@InjectView(R.id.grid_suicheshouli)
	GridView grid_suicheshouli;
	@InjectView(R.id.txt_Indicatorlight_back)
	ImageView mtxt_Indicatorlight_back;
	private List<ZaldeVex_ShangCheng_bean> shangcheng_list = null;
	private ZaldeVex_ShangCheng_bean suiche_bean;
	private SuiCheShouLu_Adapter shouLu_Adapter;

	/**
	 * Parallel to titles: entry i pairs img_int[i] with titles[i]. The loop below runs over
	 * img_int.length, so both arrays need the same length.
	 */
	int[] img_int = { R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher };
	String[] titles = { "力帆iii", "力帆qqq", "力帆www", "力帆rrr", "力帆ttt" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above has to run before this call. ButterKnife.inject needs the
		// inflated layout, so it comes after.
		setContentView(R.layout.activity_suicheshoulu);
		ButterKnife.inject(this);

		shangcheng_list = new ArrayList<ZaldeVex_ShangCheng_bean>();
		for (int i = 0; i < img_int.length; i++) {
			suiche_bean = new ZaldeVex_ShangCheng_bean();
			suiche_bean.setImg_zaldevex_shangcheng_btm(img_int[i]);
			suiche_bean.setTxt_tName(titles[i]);
			shangcheng_list.add(suiche_bean);
		}

		shouLu_Adapter = new SuiCheShouLu_Adapter(this, shangcheng_list);
		grid_suicheshouli.setAdapter(shouLu_Adapter);

		grid_suicheshouli.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				File file = new File(SuiCheShouLu_Adapter.savDir + "/"
						+ SuiCheShouLu_Adapter.filename);
				Log.i("file", SuiCheShouLu_Adapter.savDir + "/"
						+ SuiCheShouLu_Adapter.filename);

				// If the path does not exist, the shared progress bar of the adapter's ViewHolder
				// decides: only a value of 100 opens the reader. Any existing path, file or
				// directory, goes straight to the reader.
				if (!file.exists() && !file.isDirectory()) {
					if (SuiCheShouLu_Adapter.ViewHolder.progressBar.getProgress() == 100) {
						// 如果已下载
						System.out.println("第一次进入文件夹");
						Intent intent = new Intent(Carmanual_activity.this,
								YueDuActivity.class);
						intent.putExtra("save_path", SuiCheShouLu_Adapter.savDir + "/"
								+ SuiCheShouLu_Adapter.filename);
						startActivity(intent);
					} else {
						Toast.makeText(Carmanual_activity.this, "暂无下载记录",
								Toast.LENGTH_LONG).show();
					}
				} else {
					System.out.println("有文件夹");
					// 如果已下载
					Intent intent = new Intent(Carmanual_activity.this,
							YueDuActivity.class);
					intent.putExtra("save_path", SuiCheShouLu_Adapter.savDir + "/"
							+ SuiCheShouLu_Adapter.filename);
					startActivity(intent);
				}

			}
		});
	}

	@OnClick(R.id.txt_Indicatorlight_back)
	void onclick(View view) {
		switch (view.getId()) {
		case R.id.txt_Indicatorlight_back:
			finish();
			break;
		}
	}

}
