/*
 * Shows a screen of rescue shortcuts whose clicks open other screens: the back image closes it,
 * btn_hj_jxs opens MyInsurance, the call-record text opens Call_Activity, btn_qt_jxs opens
 * DealerActivity and btn_zy_js only shows a toast. onCreate also builds data_list with one number
 * and type map, gets the shared DbHelper and calls create, which stores number_Entities. save adds
 * a NumberBean to that same list and stores it.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.Db.DbHelper;
import com.zaldevex.lf_app.bean.NumberBean;
import com.zaldevex.lf_app.ui.MyInsurance;
import com.zaldevex.lf_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiJiaoJiuYuan_activity extends Activity {

	@InjectView(R.id.txt_bodajilu)
	TextView txt_bodajilu;// 拨打记录
	@InjectView(R.id.btn_qt_jxs)
	Button mbtn_qt_jxs;// 其他经销商
	@InjectView(R.id.yjjy_back)
	ImageView jy_back;// 返回
	@InjectView(R.id.btn_hj_jxs)
	Button btn_hj_jxs;
	@InjectView(R.id.btn_zy_js)
	Button mbtn_zy_js;// 招援救援

	private DbHelper dbHelper;
	private List<NumberBean> number_Entities = new ArrayList<NumberBean>();
	NumberBean numberBean = null;
	int count = 0;

	private ArrayList<Map<String, String>> data_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yijianjiuyuan);
		ButterKnife.inject(this);
		data_list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();

		map.put("show_number", "13000000000");
		map.put("show_numbertype", "IR");
		data_list.add(map);

		// Must be assigned before create, which calls straight into dbHelper.
		dbHelper = DbHelper.getInstance(this);
		create();
	}

	@OnClick({ R.id.yjjy_back, R.id.btn_hj_jxs, R.id.txt_bodajilu,
			R.id.btn_qt_jxs, R.id.btn_zy_js })
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.yjjy_back:
			finish();
			break;
		case R.id.btn_hj_jxs:
			Intent myIntent = new Intent(YiJiaoJiuYuan_activity.this,
					MyInsurance.class);
			startActivity(myIntent);
			break;
		case R.id.txt_bodajilu:
			Intent mIntent = new Intent(YiJiaoJiuYuan_activity.this,
					Call_Activity.class);
			startActivity(mIntent);
			break;
		case R.id.btn_qt_jxs:
			Intent dealerIntent = new Intent(YiJiaoJiuYuan_activity.this,
					DealerActivity.class);
			startActivity(dealerIntent);
			break;
		case R.id.btn_zy_js:
			ToastUtil.showToast(YiJiaoJiuYuan_activity.this, "暂时为开通");

			break;
		}

	}

	/**
	 * 创建表
	 */
	private void create() {
		// Stores the current contents of number_Entities; the boolean result is only logged.
		boolean isTrue = dbHelper.saveAll(number_Entities);
		if (isTrue) {
			Log.i("yj_createsu", "创建成功");
		} else {
			Log.i("yj_createfa", "创建失败");
		}
	}

	/**
	 * 保存
	 * 
	 * @param number
	 * @param number_type
	 */

	private void save(String number, String number_type) {

		numberBean = new NumberBean();

		numberBean.setNumber(number);
		numberBean.setNumber_type(number_type);
		// The bean is added to the in-memory list before the database save, so it stays in the
		// list even when save returns false.
		number_Entities.add(numberBean);
		boolean isTrue = dbHelper.save(numberBean);
		if (isTrue) {
			Log.i("yj_jilu", "一键救援记录添加成功");
		} else {
			Log.i("yj_jilu", "一键救援记录添加失败");
		}

	}

}
