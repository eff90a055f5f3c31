/*
 * Lists CallLogBean records in item_tonghua rows, using a ViewHolder kept on each row's tag, and
 * turns the numeric call type into a short label.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.lf_app.Call_Activity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.CallLogBean;

import java.util.List;

/**
 * Call records of the saved numbers: number, tag, time and whether the call came in, went out or
 * was missed.
 */
public class TongHua_Adapter extends BaseAdapter {
	private Context mContext;
	private List<CallLogBean> list;

	public TongHua_Adapter(Context context, List<CallLogBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = View.inflate(mContext, R.layout.item_tonghua, null);
			holder.txt_number = (TextView) convertView.findViewById(R.id.txt_call_number);
			holder.txt_tag = (TextView) convertView.findViewById(R.id.txt_call_tag);
			holder.txt_date = (TextView) convertView.findViewById(R.id.txt_call_date);
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_call_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is the data for this position; the holder's views may still show a previous record
		// until the lines below overwrite them.
		CallLogBean bean = list.get(position);
		holder.txt_number.setText(bean.getNumber());
		holder.txt_tag.setText(bean.getTag());
		holder.txt_date.setText(bean.getDate());
		switch (bean.getType()) {
		// The case labels are Call_Activity's constants, so they must stay distinct compile-time
		// constants. They map to 呼入 for incoming, 呼出 for outgoing and 未接 for missed.
		case Call_Activity.INCOMING_TYPE:
			holder.txt_type.setText("呼入");
			break;
		case Call_Activity.OUTGOING_TYPE:
			holder.txt_type.setText("呼出");
			break;
		case Call_Activity.MISSED_TYPE:
			holder.txt_type.setText("未接");
			break;
		default:
			// Any other type clears the label, so a recycled row never keeps the type of the call
			// it showed before.
			holder.txt_type.setText("");
			break;
		}
		return convertView;
	}

	class ViewHolder {
		private TextView txt_number, txt_tag, txt_date, txt_type;
	}
}
