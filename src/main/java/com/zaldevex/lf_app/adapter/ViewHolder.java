/*
 * Caches one dealer row's views from list_jingxiaoshang_item, so MyListAdapter looks them up once
 * per inflated row and reuses them when the row is recycled.
 */
package com.zaldevex.lf_app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	 TextView txt_name;//经销商名字
	 TextView txt_address;//经销商地址
	 TextView txt_juli;//距离
	 TextView txt_server;//服务电话
	 TextView txt_sos;//救援电话
	 ImageView img_xiasanjiao;//下三角
	 LinearLayout lin_viewist;
	 Button btn_callphone;//打电话按钮
	 Button btn_lookmap;//看地图按钮
	
}
