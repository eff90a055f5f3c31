/*
 * Lists the cars bound to the logged-in user. onCreate reads user id and session from the
 * "LoginuserBean" preferences and sends a signed Car.GetList request through IGetData. The
 * callback parses the JSON reply into CarRetrieveBean objects held in car_list and shown through
 * MyCarListAdapter. Tapping a row opens MyGetCarInfo with that car's id, which the listener reads
 * from car_list, so the list and the adapter must stay in step. The back button finishes the
 * screen and the add-car text opens AddCarActivity.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.MyCarListAdapter;
import com.zaldevex.lf_app.bean.CarRetrieveBean;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.ui.AddCarActivity;
import com.zaldevex.lf_app.ui.MyGetCarInfo;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆
 */
public class My_Car_activity extends Activity {

	@InjectView(R.id.list_binglist)
	ListView mlist_binglist;

	@InjectView(R.id.txt_add_car)
	TextView mtxt_add_car;
	
//返回按钮
	@InjectView(R.id.my_car_back)
	ImageView mmy_car_back;
	
	MyCarListAdapter carListAdapter;
	private IGetData getData;
	private SharedPrefUtil msp1 = null;
	/**
	 * Starts empty and is refilled in place on each successful reply. Item-click positions index
	 * into it.
	 */
	private List<CarRetrieveBean> car_list = new ArrayList<CarRetrieveBean>();
			
	String user_id;
	String session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_mycar);
		ButterKnife.inject(this);

		getData = new GetData();
		msp1 = new SharedPrefUtil(this, "LoginuserBean");
		user_id = msp1.getString("UserId", "");
		session = msp1.getString("Session", "");

		// Called after user_id and session are read, since both go into the request and its
		// signature.
		GetCarList();

		mlist_binglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes car_list, the same list the adapter shows. getId must hold a
				// decimal integer, or parseInt throws NumberFormatException. The id is sent as an
				// int extra under "infoid".
				int infoid=Integer.parseInt(car_list.get(position).getId());
				Intent infoIntent=new Intent(My_Car_activity.this,MyGetCarInfo.class);
				infoIntent.putExtra("infoid", infoid);
				startActivity(infoIntent);
			}
		});

	}

	private void GetCarList() {

		// Keys and values pair up by index and are signed together. The body below sends the same
		// five pairs plus "sign", so both must change together.
		String[] carlist_keys = { "service", "version", "session", "user_id",
				"client" };
		String[] carlist_values = { "Car.GetList", StringUtil.getVersionName(this),
				session, user_id, URLResource.version_release };
		String get_CarListSign = CommonUtils.sign_algorithm(carlist_keys, carlist_values);
		Log.i("Car.GetList", "" + get_CarListSign);

		RequestParams carlist_params = new RequestParams();
		carlist_params.addBodyParameter("sign", get_CarListSign);
		carlist_params
				.addBodyParameter("version", StringUtil.getVersionName(this));
		carlist_params.addBodyParameter("session", session);
		carlist_params.addBodyParameter("user_id", user_id);
		carlist_params.addBodyParameter("client",
				URLResource.version_release);
		carlist_params.addBodyParameter("service", "Car.GetList");
		// The reply arrives in GetCarList_requestCallBack, not as a return value.
		getData.getData("Car.GetList", carlist_params,
				GetCarList_requestCallBack);
	}

	/**
	 * onStart shows a progress dialog. Both onSuccess and onFailure close it.
	 */
	private RequestCallBack<String> GetCarList_requestCallBack = new RequestCallBack<String>() {

		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(My_Car_activity.this,
					getResources().getString(R.string.dealer));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// Closed first, so the dialog goes away on every outcome. That includes a null result
			// and a JSONException, which is printed and reported with the generic message.
			DialogUtil.closeProgressDialog();
			if (responseInfo.result != null) {
				Log.i("Car.Retrieve", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result
							.toString());
					// Expected shape: {"ret":"200","data":{"code":"0","list":[...]}}. A missing
					// key makes getString throw JSONException, handled below. "list" is read
					// before code is checked, so a non-zero code without "list" ends in the
					// generic error toast, not the server msg.
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						String data_list = data_object.getString("list");
						if (code.equals("0")) {
							Gson gson = new Gson();
							ArrayList<CarRetrieveBean> list = gson
									.fromJson(data_list,
											new TypeToken<List<CarRetrieveBean>>() {
											}.getType());
							// Clears and refills the list rather than replacing it, so the adapter
							// and the item-click listener read the same entries. A new adapter is
							// still set on each success.
							car_list.clear();
							car_list.addAll(list);
							carListAdapter = new MyCarListAdapter(
									My_Car_activity.this, car_list);

							mlist_binglist.setAdapter(carListAdapter);
							carListAdapter.notifyDataSetChanged();

							ToastUtil.showToast(My_Car_activity.this, "获取成功");
						} else {
							String data_msg3 = new JSONObject(data)
									.getString("msg");
							ToastUtil.showToast(
									My_Car_activity.this,
									getResources().getString(
											R.string.youqingtishi)
											+ data_msg3);
						}
					} else {
						// Any ret other than "200" shows the generic error. For "400" the
						// top-level msg is also logged.
						ToastUtil.showToast(My_Car_activity.this,
								getResources().getString(R.string.dealer_error));
						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "获取绑定车辆列表400错误提示：" + msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(My_Car_activity.this, getResources().getString(R.string.dealer_error));
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(My_Car_activity.this, getResources()
					.getString(R.string.networking_exceptions));
		}
	};

	
	
	@OnClick({R.id.my_car_back,R.id.txt_add_car})
	void onclick(View v){
		switch (v.getId()) {
		case R.id.my_car_back: //返回按钮
			this.finish();
			break;

		case R.id.txt_add_car: //添加车辆
			Intent addIntent=new Intent(this,AddCarActivity.class);
			startActivity(addIntent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
