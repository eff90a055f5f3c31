/*
 * Shows insurance entries in a list. onCreate inflates the layout and calls GetShowInfo.
 * GetShowInfo wires the back button to onClick, fills a map with four fixed values (plate, insured
 * item, insurer, date) and attaches MyBaoxianAdapter. The adapter reads the map for both its row
 * count and each row's text. The inner ViewHolder caches a row's four text views between recycles.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.lf_app.R;

import java.util.HashMap;
import java.util.Map;

public class MyBaoXianActivity extends Activity implements View.OnClickListener{

	private ImageView mmybx_back;
	private ListView mmybx_liat;
	private Map<String, String> map = null;
	// 保险信息的适配器;
	MyBaoxianAdapter  baoxianAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitymybaoxin);
		GetShowInfo();
	}

	public static void launch(Context mContext){
		mContext.startActivity(new Intent(mContext, MyBaoXianActivity.class));
	}
	//控件的初始化;
	private void GetShowInfo(){
		mmybx_back = (ImageView) findViewById(R.id.mybx_back);
		// The activity handles its own clicks, and onClick only reacts to mybx_back, by finishing.
		mmybx_back.setOnClickListener(this);
		mmybx_liat = (ListView) findViewById(R.id.mybx_liat);
		// The map holds exactly four keys, and the adapter looks them up by these same names.
		map = new HashMap<String, String>();
		map.put("carpaihao", "川  A728ws");
		map.put("tbxm", "汽车交强险");
		map.put("bxgs", "平安众安联合保险");
		map.put("tbrq", "2016-6-23");
		baoxianAdapter = new MyBaoxianAdapter(this);
		mmybx_liat.setAdapter(baoxianAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mybx_back:
			finish();
			break;

		default:
			break;
		}
	}
	//适配器的加载;
	class MyBaoxianAdapter extends BaseAdapter{
		private Context mContext;
		public MyBaoxianAdapter(Context context){
			this.mContext = context;
		}
		@Override
		public int getCount() {
			// The row count is the number of map entries, four here. Adding a key adds a row.
			return map.size();
		}

		@Override
		public Object getItem(int position) {
			return map.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and its holder stored as the tag. A recycled row reuses the
			// tag, so findViewById runs once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.mybx_item, null);
				holder.txt_bx_cph = (TextView) convertView.findViewById(R.id.txt_getcph);
				holder.txt_bx_tbxm = (TextView) convertView.findViewById(R.id.txt_getbxm);
				holder.txt_bx_bxgs = (TextView) convertView.findViewById(R.id.txt_getbxm1);
				holder.txt_bx_time = (TextView) convertView.findViewById(R.id.txt_getbxm3);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Values are looked up by key, not by position, so every row shows the same four
			// texts.
			holder.txt_bx_cph.setText(map.get("carpaihao"));
			holder.txt_bx_tbxm.setText(map.get("tbxm"));
			holder.txt_bx_bxgs.setText(map.get("bxgs"));
			holder.txt_bx_time.setText(map.get("tbrq"));
			return convertView;
		}

	}

	/**
	 * Holds the four text views for one row, so a recycled row needs no new lookups.
	 */
	class ViewHolder {
		private TextView txt_bx_cph;
		private TextView txt_bx_tbxm;
		private TextView txt_bx_bxgs;
		private TextView txt_bx_time;
	}
	
}
