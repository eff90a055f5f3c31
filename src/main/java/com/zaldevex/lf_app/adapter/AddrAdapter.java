/*
 * Binds Addr entries to rows of a ModifyAddr screen and runs each row's delete and set-default
 * actions against a remote API. Each action shows the screen's dialog, sends the row's id as
 * delivery_id through OkhttpUtil, and on a reply with ret 200 and code 0 changes the list and
 * calls notifyDataSetChanged. Editing is handed back to the screen by position. The adapter holds
 * the caller's list reference, so removals and isdef changes made here also change the screen's
 * list.
 */
package com.zaldevex.lf_app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.BaseParse.IData;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.bean.Addr;
import com.zaldevex.lf_app.ui.ModifyAddr;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.OkhttpUtil;

import java.util.List;

public class AddrAdapter extends BaseAdapter {
	private List<Addr> list;
	private ModifyAddr mContext;

	public AddrAdapter(List<Addr> list, ModifyAddr context) {
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so code that needs a row's data has to
		// read it from the list by position.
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
			convertView = View.inflate(mContext, R.layout.addr_item, null);
			holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvSet = (TextView) convertView.findViewById(R.id.tv_set);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
			// The holder is stored under the R.string.app_name key, so the read below must use the
			// same key or it gets null.
			convertView.setTag(R.string.app_name, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.string.app_name);
		}
		Addr addr = list.get(position);
		// Province, city and street are joined with no separator.
		holder.tvAddr.setText(addr.getProvince() + addr.getCity() + addr.getStreet());
		holder.tvName.setText(addr.getName());
		holder.tvNum.setText(addr.getNum());
		// Listeners are replaced on every bind and capture the current position, so a recycled row
		// acts on the item it now shows.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDelete(list.get(position).getId(), position);
			}
		});
		
		holder.tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.edt(position);
			}
		});
		
		holder.tvSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSet(list.get(position).getId(), position);
			}
		});
		
		// isdef 1 marks the default address and gets the set_down icon; any other value gets
		// set_nor. setBounds is needed because setCompoundDrawables draws a drawable only within
		// bounds already set on it.
		if (addr.getIsdef() == 1) {
			Drawable left = mContext.getResources().getDrawable(R.drawable.set_down);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			holder.tvSet.setCompoundDrawables(left ,null ,null ,null);
		} else {
			Drawable left = mContext.getResources().getDrawable(R.drawable.set_nor);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			holder.tvSet.setCompoundDrawables(left ,null ,null ,null);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tvAddr, tvName, tvNum, tvDelete, tvSet, tvEdit;
	}
	
	
	private void doDelete(String id, final int pos) {
		IParams p = new IParams();
		p.put("delivery_id", id);
		mContext.mShowDialog();
		// The action name and the delivery_id parameter select the server call; the reply goes
		// through the BaseParse subclass below.
		OkhttpUtil.execute("Delivery.DeleteAddress", p, new BaseParse(new IHttpResListener() {
			@Override
			public void onResult(IData result) {
				mContext.mDismissDialog();
				// The dialog is dismissed on every reply that reaches onResult; the list changes
				// only when ret is 200 and code is 0.
				if (result.ret == 200) {
					if (result.code == 0) {
						// Removes by the position captured when the row was clicked.
						list.remove(pos);
						notifyDataSetChanged();
					}
				}
			}
		}) {
			@Override
			public IData parseJson(String rs, IData data) {
				try {
					// Iutil.parseBase runs on the raw reply first, and any exception it throws is
					// ignored so BaseParse.parseJson still runs and builds the result.
					Iutil.parseBase(rs, data);
				} catch (Exception e) {
				}
				return super.parseJson(rs, data);
			};
		});
	}
	
	private void doSet(String id, final int pos) {
		IParams p = new IParams();
		p.put("delivery_id", id);
		mContext.mShowDialog();
		OkhttpUtil.execute("Delivery.SetDefaultAddress", p, new BaseParse(new IHttpResListener() {
			@Override
			public void onResult(IData result) {
				mContext.mDismissDialog();
				if (result.ret == 200) {
					if (result.code == 0) {
						// After success exactly one entry has isdef 1: setting position 2 in a
						// list of four leaves the flags as 0, 0, 1, 0.
						for (int i = 0; i < list.size(); i++) {
							if (i == pos) {
								list.get(i).setIsdef(1);
							} else {
								list.get(i).setIsdef(0);
							}
						}
						notifyDataSetChanged();
					}
				}
			}
		}) {
			@Override
			public IData parseJson(String rs, IData data) {
				try {
					Iutil.parseBase(rs, data);
				} catch (Exception e) {
				}
				return super.parseJson(rs, data);
			};
		});
	}
	
}
