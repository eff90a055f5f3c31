/*
 * Edits and submits a car binding. onCreate injects the views, reads the user id and session from
 * the "LoginuserBean" preferences and the saved car details from "CarRetrieveBean", then calls
 * GetIntentInfo to fill the form. Pressing bind validates the fields, signs and builds a
 * "Car.Bind" request, and hands it to IGetData with GetCarBind_requestCallBack. The callback shows
 * a progress dialog and checks the ret and data.code fields of the response. On success it opens
 * My_Car_activity with CLEAR_TOP and finishes this screen. The back image just finishes.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.fragment.My_Car_activity;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description : 车辆绑定信息
 */
public class MyCarMessage extends Activity {

	@InjectView(R.id.txt_bind)// 车辆绑定;
	TextView mtxt_bind;

	@InjectView(R.id.edit_name)// 姓名;
	EditText medit_name;

	@InjectView(R.id.edit_carvin)// vin;
	EditText medit_carvin;

	@InjectView(R.id.edit_engin)// 发动机号;
	EditText medit_engin;
	
	@InjectView(R.id.carmes_back)
	ImageView mcarmes_back;
	
	@InjectView(R.id.edit_numberplates)
	EditText medit_numberplates;//车牌号
	// 用户信息;
	String	user_id, session;

	/**
	 * msp1 holds the login values and msp the saved car values.
	 */
	private SharedPrefUtil msp = null, msp1 = null;
	/**
	 * These hold the saved car values used to prefill the form.
	 */
	private String carvin, carusername,engin,numberplates;
	/**
	 * These hold the trimmed form values read at the moment bind is pressed.
	 */
	private String carInfo_vin, carinfo_name, carinfo_engin,carinfo_plates;
	private IGetData getData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carmessage);
		// Injection must happen before GetIntentInfo, which writes into the injected fields.
		ButterKnife.inject(this);
		getData = new GetData();
		
		// 获取用户信息;
		msp1 = new SharedPrefUtil(this, "LoginuserBean");
		// Values missing from preferences become empty strings, and they are signed and sent as
		// they are.
		user_id =  msp1.getString("UserId", "");
		session = msp1.getString("Session", "");	
		// 获取已保存的车辆信息;
		msp = new SharedPrefUtil(this, "CarRetrieveBean");
		carvin = msp.getString("carinfo_vin", "");
		System.out.println("。。。。。。。。。vin。。。。。。。"+carvin);
		carusername = msp.getString("carinfo_owner", "");
		numberplates = msp.getString("carinfo_plate_number", "");
		engin = msp.getString("carinfo_engine_number", "");
		// Runs last, because it copies the values just read from preferences into the form.
		GetIntentInfo();
	}

	public void GetIntentInfo() {
		Intent msgIntent = getIntent();
		String msghost = msgIntent.getStringExtra("addhost");
		String strvins = msgIntent.getStringExtra("strVin");
		// "addhost" must be present in the intent, since equals is called on it. With "0", all
		// four saved values fill the form. With any other value, only the intent's "strVin" goes
		// into the VIN field.
		if (msghost.equals("0")) {
			medit_carvin.setText(carvin);
			medit_name.setText(carusername);
			medit_numberplates.setText(numberplates);
			medit_engin.setText(engin);
		} else {
			medit_carvin.setText(strvins);
		}

	}

	@OnClick({ R.id.txt_bind, R.id.carmes_back })
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.txt_bind:// 车主车辆绑定的接口;
			GETCarBind();
			break;
		case R.id.carmes_back:
			finish();
			break;
		}
	}

	/**
	 * 
	 * @Description : 车辆信息绑定
	 */
	private void GETCarBind() {
		// Every value is trimmed, so input made only of spaces counts as empty in the checks
		// below.
		carInfo_vin = medit_carvin.getText().toString().trim();
		carinfo_name = medit_name.getText().toString().trim();
		carinfo_plates = medit_numberplates.getText().toString().trim();
		carinfo_engin = medit_engin.getText().toString().trim();
		// Name, plate and engine number are checked in that order, and only the first empty one
		// shows its toast. The VIN is not checked.
		if (StringUtil.isNullOrEmpty(carinfo_name)) {
			ToastUtil.showToast(
					MyCarMessage.this,
					getResources().getString(R.string.shurname));// 请输入姓名;
			return;
		}else if (StringUtil.isNullOrEmpty(carinfo_plates)) {
			ToastUtil.showToast(
					MyCarMessage.this,
					getResources().getString(R.string.cph_shur));// 请输入车牌号;
			return;
		} else if (StringUtil.isNullOrEmpty(carinfo_engin)) {
			ToastUtil.showToast(
					MyCarMessage.this,
					getResources().getString(R.string.fdjh));// 请输入发动机号;
			return;
		} else {
			//调用车主车辆绑定的接口;
			String get_CarBindSign = CommonUtils.sign_algorithm(new String[] {
					"service", "version", "session", "user_id", "vin",
					"owner_name","plate_number", "engine_number", "client" },
					new String[] { "Car.Bind",
							StringUtil.getVersionName(this), session,
							user_id,carInfo_vin,carinfo_name,carinfo_plates,
							carinfo_engin,
							URLResource.version_release });
			// The sign is computed from nine names and nine values matched by index, so both
			// arrays must keep the same order and length.
			Log.i("get_CarBindSign", "" + get_CarBindSign);
			// The body carries the sign plus the same nine values it was computed from. A value
			// changed here but not in the sign arrays would make the two disagree.
			RequestParams bind_params = new RequestParams();
			bind_params.addBodyParameter("sign", get_CarBindSign);
			bind_params.addBodyParameter("version",
					StringUtil.getVersionName(this));
			bind_params.addBodyParameter("session", session);
			bind_params.addBodyParameter("user_id", user_id);
			bind_params.addBodyParameter("client", URLResource.version_release);
			bind_params.addBodyParameter("vin", carInfo_vin);
			bind_params.addBodyParameter("owner_name", carinfo_name);
			bind_params.addBodyParameter("plate_number", carinfo_plates);
			bind_params.addBodyParameter("engine_number", carinfo_engin);
			bind_params.addBodyParameter("service", "Car.Bind");
			// The service name is passed together with the params, and the result arrives in
			// GetCarBind_requestCallBack.
			getData.getData("Car.Bind", bind_params, GetCarBind_requestCallBack);
		}
	}

	// 车主车辆绑定的回调方法
	private RequestCallBack<String> GetCarBind_requestCallBack = new RequestCallBack<String>() {
		@Override
		public void onStart() {
			// The dialog shown here is closed in both onSuccess and onFailure.
			super.onStart();
			DialogUtil.showProgressDialog(MyCarMessage.this,
					getResources().getString(R.string.dealer));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			// With a null result the dialog is closed and nothing else is shown.
			if (null != responseInfo.result) {
				Log.i("Car.Bind", responseInfo.result.toString());
				JSONObject jsonObject = null;
				String ret = "";
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					ret = jsonObject.getString("ret");
					// ret is compared as a string, so a numeric 200 is matched through getString's
					// conversion.
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String data_code = data_object.getString("code");
						// Only code "0" in the nested data object counts as a successful binding.
						if (data_code.equals("0")) {
							String msgs = data_object.getString("msg");
							ToastUtil.showToast(MyCarMessage.this, msgs);
							// 跳转，绑定成功后，进入我的车辆页面;
							Intent myIntent = new Intent(MyCarMessage.this,
									My_Car_activity.class);
							// CLEAR_TOP removes any activities above an existing My_Car_activity
							// in the back stack instead of stacking a new copy on top.
							myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(myIntent);
							finish();
						} else {
							// data is parsed again just to read its msg, which is shown after the
							// youqingtishi prefix.
							String data_msg3 = new JSONObject(data)
									.getString("msg");
							ToastUtil
									.showToast(
											MyCarMessage.this,
											getResources().getString(R.string.youqingtishi)
													+ data_msg3);
							return;
						}
					} else {
						// Any ret other than 200 shows the generic error. For 400, the top-level
						// msg is also logged.
						ToastUtil.showToast(MyCarMessage.this,
								getResources().getString(R.string.dealer_error));
						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "车主车辆绑定400错误提示：" + msg);
						}
					}

				} catch (JSONException e) {
					// Malformed JSON is logged, and the user sees the generic message.
					e.printStackTrace();
					ToastUtil.showToast(MyCarMessage.this, getResources().getString(R.string.dealer_error));
				}
			}

		}

		@Override
		public void onFailure(HttpException exception, String message) {
			// A transport failure only closes the dialog and shows the networking toast, so the
			// form stays filled for another try.
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(MyCarMessage.this,
					getResources()
							.getString(R.string.networking_exceptions));
		}

	};
}
