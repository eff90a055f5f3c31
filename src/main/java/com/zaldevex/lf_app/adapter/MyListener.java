/*
 * Opens MapDealerActivity for one dealer, using the coordinates and address read from the "Enum"
 * preferences at the moment the listener is built.
 */
package com.zaldevex.lf_app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.ui.MapDealerActivity;

class MyListener implements View.OnClickListener {
	// 属性
	Context mmContext;
	int mPosition;
	 String wds,jds,address;
	 private SharedPrefUtil msp = null;
	// 构造函数
	public MyListener(int inPosition,Context mContext) {
		mPosition = inPosition;
		this.mmContext=mContext;
		this.msp=new SharedPrefUtil(mmContext, "Enum");
		 wds=msp.getString("weidu", "");
		 jds=msp.getString("jidu", "");
		 address =msp.getString("address", "");
	}

	@Override
	public void onClick(View v) {
		// Uses the constructor snapshot, so later writes by other rows do not change it.
		// parseDouble throws if the stored values are empty or not numeric.
		Intent intent = new Intent(mmContext, MapDealerActivity.class);
		intent.putExtra("weidu", Double.parseDouble(wds));
		intent.putExtra("jidu",  Double.parseDouble(jds));
		intent.putExtra("address", address);
		mmContext.startActivity(intent);

	}
}
