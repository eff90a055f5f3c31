/*
 * Shows CarRetrieveBean records in item_my_car rows, reusing row views through a ViewHolder stored
 * as each row's tag. It only displays data and sets no listeners of its own.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.CarRetrieveBean;

import java.util.List;

/**
 * The user's bound cars (Car.GetList): plate number, owner and VIN. A tap is handled by
 * My_Car_activity.
 */
public class MyCarListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The adapter keeps the caller's list by reference, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	private List<CarRetrieveBean> list;

	public MyCarListAdapter(Context context, List<CarRetrieveBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_my_car, null);
			holder.txt_plate = (TextView) convertView.findViewById(R.id.txt_car_plate);
			holder.txt_owner = (TextView) convertView.findViewById(R.id.txt_car_owner);
			holder.txt_vin = (TextView) convertView.findViewById(R.id.txt_car_vin);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind sets all three fields, so a recycled row keeps nothing from the car it showed
		// before.
		CarRetrieveBean bean = list.get(position);
		holder.txt_plate.setText(bean.getPlate_number());
		holder.txt_owner.setText(bean.getOwner_name());
		holder.txt_vin.setText(bean.getVin());
		return convertView;
	}

	class ViewHolder {
		private TextView txt_plate, txt_owner, txt_vin;
	}
}
