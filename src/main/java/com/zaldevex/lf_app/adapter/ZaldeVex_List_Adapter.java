/*
 * Lists ZaldeVex_zixun_bean entries as rows with an image, a title and a creation time. Each row's
 * views are looked up once and then reached through a holder kept in the view's tag when the row
 * is recycled.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.ZaldeVex_zixun_bean;

import java.util.List;

public class ZaldeVex_List_Adapter extends BaseAdapter {
	private List<ZaldeVex_zixun_bean> list_zaldevex_zixun;
	private Context mContext;

	public ZaldeVex_List_Adapter(Context context, List<ZaldeVex_zixun_bean> list) {
		this.list_zaldevex_zixun = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, because size is called on it
		// directly.
		return list_zaldevex_zixun.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, and getItemId returns its position, so item click callbacks can
		// use either.
		return list_zaldevex_zixun.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.view_zaldevex_zixun_list, null);
			holder.img_btms = (ImageView) convertView.findViewById(R.id.img_zaldevex_zixun);
			holder.txt_zaldevex_content = (TextView) convertView.findViewById(R.id.txt_zaldevex_content);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			// The holder goes in the plain tag and is read back from it when a row is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getImg must return a drawable resource id, because it is passed straight to
		// setImageResource.
		holder.img_btms.setImageResource(list_zaldevex_zixun.get(position).getImg());
		holder.txt_time.setText(list_zaldevex_zixun.get(position).getCreated());
		holder.txt_zaldevex_content.setText(list_zaldevex_zixun.get(position).getTitle());
		return convertView;
	}

	class ViewHolder {
		private ImageView img_btms;
		private TextView txt_zaldevex_content, txt_time;
	}
}
