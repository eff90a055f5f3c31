/*
 * Fills a grid with ZaldeVex_ShangCheng_bean items, each cell showing an image and a name. A cell
 * is inflated only when no recycled view is passed in. The constructor keeps the given list by
 * reference, so after the caller changes it, notifyDataSetChanged must be called for the grid to
 * redraw.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.ZaldeVex_ShangCheng_bean;

import java.util.List;

public class ZaldeVex_Shangcheng_Grid_Adapter extends BaseAdapter {
	private Context mContext;
	private List<ZaldeVex_ShangCheng_bean> list;
	public ZaldeVex_Shangcheng_Grid_Adapter(Context context, List<ZaldeVex_ShangCheng_bean> shangcheng_list) {
		mContext = context;
		list = shangcheng_list;
	}

	@Override
	public int getCount() {
		// The list must not be null, because size is called on it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean at the position, and getItemId uses the position as the id.
		return list.get(position);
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
			convertView = View.inflate(mContext, R.layout.grid_gongju_item_zsd, null);
			holder.img_grid_zaldevex_shangcheng = (ImageView) convertView.findViewById(R.id.image_zsd);
			holder.txt_mName = (TextView) convertView.findViewById(R.id.text_name);
			// The holder goes in the plain tag and is read back from it when a cell is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getImg_zaldevex_shangcheng_btm() must return a drawable resource id for setImageResource.
		holder.img_grid_zaldevex_shangcheng.setImageResource(list.get(position).getImg_zaldevex_shangcheng_btm());
		// A null name shows as empty text, because TextView treats null text as empty.
		holder.txt_mName.setText(list.get(position).getTxt_tName());
		return convertView;
	}

	class ViewHolder {
		private ImageView  img_grid_zaldevex_shangcheng;
		private TextView txt_mName;

	}

}
