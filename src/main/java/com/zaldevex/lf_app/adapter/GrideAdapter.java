/*
 * Shows Inumber names as square grid cells three across, wrapping long names into lines of five
 * characters. The cell side is worked out once in the constructor from the screen width and
 * applied to the text view of each newly inflated cell.
 */
package com.zaldevex.lf_app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.Inumber;
import com.zaldevex.lf_app.malbum.ActivityUtil;
import com.zaldevex.lf_app.util.Iutil;

import java.util.List;

public class GrideAdapter extends BaseAdapter {
	private List<Inumber> list;
	private Context mContext;
	private int height;

	public GrideAdapter(List<Inumber> list, Context context) {
		this.list = list;
		DisplayMetrics dm = ActivityUtil.getScreenPixel(context);
		// The screen width less 30dp, split three ways: with a width of 1080 pixels and dip2px
		// returning 90, each cell is (1080 - 90) / 3 = 330 pixels square.
		height = (dm.widthPixels - Iutil.dip2px(context, 30)) / 3;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewTag")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.gride_item, null);
			// The size is set only when a cell is inflated; recycled cells keep it.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height, height);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_icon);
			holder.tv.setLayoutParams(lp);
			convertView.setTag(R.string.app_name, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.string.app_name);
		}
		String name = list.get(position).getName();
		// Names of 6 to 10 characters become two lines and 11 to 15 become three, five characters
		// per line except the last, so a 12-character name splits 5, 5, 2. Names of 5 or fewer, or
		// over 15, stay on one line. The name must not be null.
		if (name.length() > 5 && name.length() <= 10) {
			name = name.substring(0, 5) + "\n" + name.substring(5);
		} else if (name.length() > 10 && name.length() <= 15) {
			name = name.substring(0, 5) + "\n" + name.substring(5, 10) + "\n" + name.substring(10);
		}
		holder.tv.setText(name);
		return convertView;
	}

	class ViewHolder {
		TextView tv;
	}
}
