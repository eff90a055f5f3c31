/*
 * Lets the user pick a carmaker's service hotline from a list and returns the chosen number to the
 * caller. ListViewAdapter shows strName, and the row at currentIndex_ gets the first thumbId
 * image. Tapping a row moves currentIndex_, redraws the list and opens a centered confirmation
 * popup. Confirming reads strPhoneNum at the same position, saves it in sp under
 * "tel_num_bind_factory", returns it as the "number" extra with RESULT_OK and finishes.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.bean.NumberBean;
import com.zaldevex.lf_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarChangFuWu_Phone extends BaseActivity {
	@InjectView(R.id.img_carchang_fuwu)
	ImageView mimg_carchang_fuwu;
	@InjectView(R.id.car_list_fuwu)
	ListView car_list_fuwu;
	ListViewAdapter listViewAdapter;
	Button mbtn_bind_ok;
	Button mbtn_rest;
	private List<NumberBean> number_Entities = new ArrayList<NumberBean>();
	NumberBean numberBean = null;
	/**
	 * Position of the selected row. It starts at 0, so the first row shows the selected image
	 * before any tap.
	 */
	private int currentIndex_ = 0;
	/**
	 * Index 0 is the image for the row at currentIndex_; index 1 is used for every other row.
	 */
	private Integer[] thumbId = { R.drawable.an_img, R.drawable.an_img_two };
	/**
	 * Brand names shown in the list. A row's position indexes both this array and strPhoneNum, so
	 * an entry and its number must keep the same order in both arrays.
	 */
	String[] strName = { "奥迪", "宝马", "奔驰", "广汽本田", "东风本田", "本田新思铂睿", "比亚迪", "标致", "别克",
			"进口大众", "一汽大众", "上海大众", "一汽丰田", "广汽丰田", "长安福特", "进口福特", "JEEP", "凯迪拉克",
			"奇瑞", "起亚", "东风日产", "郑州日产", "斯巴鲁", "雪佛兰", "雪铁龙", "北京现代", "四川野马汽车", "五菱",
			"宝骏", "长安乘用车", "长安商用车", "长安轻型车", "广汽传祺", "美国道奇", "ＤＳ汽车", "菲亚特", "北汽福田",
			"华泰汽车", "哈弗汽车", "捷豹", "克莱斯勒", "路虎", "雷克萨斯", "一汽马自达", "长安马自达", "上汽荣威",
			"三菱", "北汽幻速", "保时捷", "北京汽车", "奔驰smart", "成功汽车", "长城汽车", "东风小康",
			"大通汽车", "东风风行", "海马汽车", "华晨金杯", "吉利汽车", "江西五十铃", "江淮汽车", "凯迪拉克",
			"东风雷诺", "长安铃木", "南汽名爵MG", "纳智捷", "讴歌", "北汽绅宝", "沃尔沃", "众泰汽车",
			"英菲尼迪", "中华金杯" };
	/**
	 * Hotline numbers, read only when the user confirms, by the tapped row's position. The entry
	 * is stored and returned exactly as written.
	 */
	String[] strPhoneNum = { "400-8171-888", "400-812-9999", "400-650-4688",
			"400-830-8999", "400-880-6622", "400-990-9822", "4008-303-666",
			"400-8877-108\u00a0", "400-820-2020", "4001-880-888", "4008-171-888",
			"400-820-1111", "400-810-1210", "400-830-8888", "400-887-7766",
			"800-810-0740", "400-6500-118", "400-820-1902", "400-883-8888",
			"400-799-0000", "400-830-8899", "400-699-9766", "400-818-4860",
			"400-820-1912", "400-886-6688", "400-800-1100", "400-628-5999",
			"400-889-5050", "400-861-2345", "4008886677", "4008840066",
			"4000886666", "400-813-6666", "400-6500-118", "400-650-5556",
			"400-878-9999 ", "4008-199-199", "400-810-2066", "400-666-1990",
			"400-820-8955", "400-650-0118", "400-820-0187", "400-810-2772",
			"400-666-8080", "400-800-2777", "400-670-1220", "400-8877-108",
			"400－810－8100", "400-820-5911", "400-810-8100", "400-818-1188",
			"400-035-5666", "400-666-1990", "400-887-5551", "400-081-2011",
			"400-081-2011", "400-887-7668", "400-888-8323", "400-818-8333",
			"400-886-9888", "4000-321-321", "400-888-9933", "400-820-1902",
			"400-800-8886", "400-107-7988", "800-828-1088", "400-058-8888",
			"800-810-8856", "400-810-8100", "400-678-1200", "400-887-5858",
			"400-880-9090", "400-655-9888" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carchangfuwu_phone);
		ButterKnife.inject(this);

		// The adapter is attached after ButterKnife.inject, because car_list_fuwu is null until
		// inject has run.
		listViewAdapter = new ListViewAdapter(this);
		car_list_fuwu.setAdapter(listViewAdapter);
		car_list_fuwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentIndex_ = position;
				// Invalidating makes the list rebuild its rows, so getView redraws both the old
				// and the new selected row with the right image.
				listViewAdapter.notifyDataSetInvalidated();
				showBindConfirmWindow(position);
			}

			private ArrayList<Map<String, String>> data_list;
			private int count;
		});
	}

	/**
	 * Adapter over strName: getCount is the array length, getItem is the name and the item id is
	 * the position itself.
	 */
	class ListViewAdapter extends BaseAdapter {
		private Context context_;

		public ListViewAdapter(Context context) {
			context_ = context;
		}

		@Override
		public int getCount() {

			return strName.length;
		}

		@Override
		public Object getItem(int position) {

			return strName[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
			// when convertView is null; otherwise the cached holder is reused. Because of that
			// reuse, the text and image must be set on every call.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context_, R.layout.list_insure_item,
						null);
				holder.mtexinsuer = (TextView) convertView
						.findViewById(R.id.texinsuer);
				holder.mimg_an_bd = (ImageView) convertView
						.findViewById(R.id.img_an_bd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mtexinsuer.setText(strName[position]);
			// Example: after a tap on row 3, row 3 gets thumbId[0] and a recycled row that last
			// showed row 3 now gets thumbId[1].
			if (position == currentIndex_) {
				holder.mimg_an_bd.setImageResource(thumbId[0]);
			} else {
				holder.mimg_an_bd.setImageResource(thumbId[1]);
			}
			return convertView;
		}

	}

	class ViewHolder {
		TextView mtexinsuer;
		ImageView mimg_an_bd;
	}

	/**
	 * Builds a new popup on each call. mbtn_rest and mbtn_bind_ok are reassigned to this popup's
	 * buttons, and the confirm listener captures position to choose both the name and the number.
	 */
	private void showBindConfirmWindow(final int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.popu_bxjy_bind,
				null);
		final PopupWindow mPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView mtxt_bd_bx = (TextView) view.findViewById(R.id.txt_bd_bx);
		mbtn_rest = (Button) view.findViewById(R.id.btn_rest);
		mbtn_rest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		mbtn_bind_ok = (Button) view.findViewById(R.id.btn_bind_ok);
		mbtn_bind_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String number = strPhoneNum[position];
				if (!TextUtils.isEmpty(number)) {
					// commit writes the preference synchronously, so the number is saved before
					// the result goes back and the activity finishes.
					sp.edit().putString("tel_num_bind_factory", number)
							.commit();
					Intent intent = new Intent();
					intent.putExtra("number", number);
					// The caller reads the "number" extra only when it gets RESULT_OK.
					setResult(RESULT_OK, intent);
					mPopupWindow.dismiss();
					finish();
				} else {
					ToastUtil.showToast(CarChangFuWu_Phone.this, "请选择车厂服务电话");
				}
			}
		});
		mtxt_bd_bx.setText("确认绑定：" + strName[position]);
		mPopupWindow.setFocusable(true);
		// 0xb0000000 is black with alpha 0xb0 (176 of 255), which gives the popup a translucent
		// dark background.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Dims the whole activity window to 70% opacity while the popup is open. The dismiss
		// listener below sets it back to 1f, so cancel, confirm and any other dismissal all undo
		// the dimming.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * The header image closes the screen without setting a result, so the caller gets
	 * RESULT_CANCELED.
	 */
	@OnClick({R.id.img_carchang_fuwu})
	void Onclick(View v) {
		switch (v.getId()) {
		case R.id.img_carchang_fuwu:
			finish();
			break;
		}
	}
}
