/*
 * Binds Instru reminders to item_insurance rows with the view-holder pattern. Each row's modify
 * control reports the row position back to BaoxianTiXing_chaxun_activity.
 */
package com.zaldevex.lf_app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.Instru;
import com.zaldevex.lf_app.button.Vehicletool.activity.BaoxianTiXing_chaxun_activity;

import java.util.List;

/**
 * Insurance reminders: plate, company and expiry date, with a "修改" control that puts the row
 * into the screen's edit form (modifyClick). A tap elsewhere on the row is the screen's own.
 */
public class InsuranceAdapter extends BaseAdapter {
	private List<Instru> list;
	/**
	 * Typed as the concrete screen rather than Context because the rows call its modifyClick.
	 */
	private BaoxianTiXing_chaxun_activity mContext;

	public InsuranceAdapter(List<Instru> list, BaoxianTiXing_chaxun_activity context) {
		this.list = list;
		this.mContext = context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its four text views are looked up once; recycled rows take
		// them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_insurance, null);
			holder.tvPlate = (TextView) convertView.findViewById(R.id.tv_ins_plate);
			holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_ins_company);
			holder.tvEdate = (TextView) convertView.findViewById(R.id.tv_ins_edate);
			holder.tvModify = (TextView) convertView.findViewById(R.id.tv_ins_modify);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Instru in = list.get(position);
		// The plate is the prefix and number joined with no separator, e.g. prefix "A" and number
		// "12345" give "A12345"; a null part shows as the text null.
		holder.tvPlate.setText(in.getNumLeft() + in.getNums());
		holder.tvCompany.setText(in.getCompany());
		// The expiry date is shown as given after a fixed label, with no reformatting.
		holder.tvEdate.setText("到期时间：" + in.getEdate());
		// Rebuilt on every bind so that a recycled row edits its current position.
		holder.tvModify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.modifyClick(position);
			}
		});
		return convertView;
	}

	/**
	 * Row views cached on the row's tag so that getView skips findViewById for recycled rows.
	 */
	class ViewHolder {
		private TextView tvPlate, tvCompany, tvEdate, tvModify;
	}
}
