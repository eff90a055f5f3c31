/*
 * Shows the details of one bound car and lets the user unbind it, using two signed server
 * requests. onCreate reads the user id and session from the LoginuserBean preferences and the car
 * id from the intent, then sends Car.GetInfo; its callback fills the four text views. A click on
 * the unbind text sends Car.Unbind with the same user, session and car id, and on success returns
 * to My_Car_activity. Both callbacks show a progress dialog on start, close it on success or
 * failure, and report problems with toasts.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
 * 车辆信息界面
 * 
 * */
public class MyGetCarInfo extends Activity {

	@InjectView(R.id.carinfo_back)ImageView mcarinfo_back;
	@InjectView(R.id.txinfo_engin)TextView mtxinfo_engin;
	@InjectView(R.id.txt_unbind)TextView mtxt_unbind;
	@InjectView(R.id.txinfo_name)TextView mtxinfo_name;
	@InjectView(R.id.txinfo_carvin)TextView mtxinfo_carvin;	
	@InjectView(R.id.txinfo_numberplates)TextView mtxinfo_numberplates;

	private IGetData getData;
	private SharedPrefUtil msp1 = null;
	/**
	 * Car id taken from the infoid extra, and the value that both requests send as car_id.
	 */
	int showid;
	String user_id;
	String session;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycarinfo);
		// This has to follow setContentView, because the views are looked up in the content just
		// set; the @InjectView fields are null until this call.
		ButterKnife.inject(this);
		
		getData = new GetData();
		msp1 = new SharedPrefUtil(MyGetCarInfo.this, "LoginuserBean");
		user_id = msp1.getString("UserId", "");
		session = msp1.getString("Session", "");
		
		// Without the extra, showid is -1, and "-1" is then sent as car_id.
		showid = getIntent().getIntExtra("infoid", -1);
		
		// This runs last because the request reads user_id, session and showid, so all three must
		// already be set.
		GetIntentShow();
		
	}

	/**
	 * 根据id展示车辆信息
	 * */
	private void GetIntentShow() {
		// The sign is computed from six names and six values in matching positions; the same six
		// values are also sent in the body below, next to the sign.
		String get_CarGetInfoSign=CommonUtils.sign_algorithm(new String[] { "service","version","session","user_id","car_id","client"},
				new String[] { "Car.GetInfo",StringUtil.getVersionName(MyGetCarInfo.this),session,user_id,Integer.toString(showid),URLResource.version_release});
		Log.i("Car.GetInfo", "" +get_CarGetInfoSign);
		RequestParams info_params = new RequestParams();
		info_params.addBodyParameter("sign",get_CarGetInfoSign);
		info_params.addBodyParameter("version", StringUtil.getVersionName(MyGetCarInfo.this));
		info_params.addBodyParameter("session", session);
		info_params.addBodyParameter("user_id", user_id);
		info_params.addBodyParameter("client",URLResource.version_release);
		info_params.addBodyParameter("car_id", Integer.toString(showid));
		info_params.addBodyParameter("service", "Car.GetInfo");
		// Results arrive through GetCarInfo_requestCallBack's onStart, onSuccess and onFailure.
		getData.getData("Car.GetInfo", info_params, GetCarInfo_requestCallBack);
	}


	private RequestCallBack<String> GetCarInfo_requestCallBack = new RequestCallBack<String>() {
		
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(MyGetCarInfo.this, getResources().getString(R.string.dealer));
		};

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();

			// A null result closes the dialog and shows the user nothing.
			if (responseInfo.result != null) {
				Log.i("Car.Retrieve", responseInfo.result.toString());
				try {
					// The reply is read in three levels: ret at the top, then data parsed again
					// for code, then info parsed again for the car fields, e.g. {ret:200,
					// data:{code:0, info:{vin, owner_name, plate_number, engine_number}}}; any
					// missing key throws JSONException and goes to the catch below.
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						if (code.equals("0")) {
							String carInfo = data_object.getString("info");
							Log.i("carInfo", "........."+carInfo);							
							JSONObject carInfo_object= new JSONObject(carInfo);
					     	String carinfo_vins = carInfo_object.getString("vin");
					     	String carinfo_owners = carInfo_object.getString("owner_name");
					     	String carinfo_plate_numbers = carInfo_object.getString("plate_number");
					     	String carinfo_engine_numbers = carInfo_object.getString("engine_number");
					     	
					     	 // The views are filled only when ret is 200 and code is 0; every
					     	 // other path leaves them unchanged.
					     	 mtxinfo_carvin.setText(carinfo_vins);
					     	 mtxinfo_name.setText(carinfo_owners);
					     	 mtxinfo_numberplates.setText(carinfo_plate_numbers);
					     	 mtxinfo_engin.setText(carinfo_engine_numbers);
					    	System.out.println("...........vin....." +carinfo_vins);	
					    	ToastUtil.showToast(MyGetCarInfo.this, "请求成功");
						}else {
							// Any code other than 0 shows the server's msg from data after the
							// youqingtishi prefix string.
							String data_text = jsonObject.getString("data");
							JSONObject data_object3 = new JSONObject(data_text);
							String data_msg3 = data_object3.getString("msg");
							ToastUtil.showToast(MyGetCarInfo.this,getResources().getString(R.string.youqingtishi)+data_msg3);
						}
					}else {
						// For any ret other than 200, the user sees only the generic dealer_error
						// text; the server's msg is logged only for 400.
						ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.dealer_error));
						if (ret.equals("400")) {
							String msg = jsonObject
									.getString("msg");
							Log.i("log_400", "请求车辆数据400错误提示："
									+ msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON or a missing key ends here, with the same generic text.
					ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.dealer_error));
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			DialogUtil.closeProgressDialog();
			// Closing the dialog here as well as in onSuccess keeps it from staying open after the
			// request ends.
			ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.networking_exceptions));
		}
	};
	
	@OnClick({ R.id.carinfo_back, R.id.txt_unbind})
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.carinfo_back:
			MyGetCarInfo.this.finish();
			break;
		case R.id.txt_unbind://解绑定
			GetUnbind();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * 解绑定
	 * */
	public  void GetUnbind() {
		// Built like the GetInfo request; only the service name Car.Unbind differs, in both the
		// sign and the body.
		String get_CarUnbindSign=CommonUtils.sign_algorithm(new String[] { "service","version","session","user_id","car_id","client"},
				new String[] { "Car.Unbind",StringUtil.getVersionName(MyGetCarInfo.this),session,user_id,Integer.toString(showid),URLResource.version_release});
		Log.i("Car.Unbind", "" +get_CarUnbindSign);
		RequestParams unbind_params = new RequestParams();
		unbind_params.addBodyParameter("sign",get_CarUnbindSign);
		unbind_params.addBodyParameter("version", StringUtil.getVersionName(MyGetCarInfo.this));
		unbind_params.addBodyParameter("session", session);
		unbind_params.addBodyParameter("user_id", user_id);
		unbind_params.addBodyParameter("client",URLResource.version_release);
		unbind_params.addBodyParameter("car_id", Integer.toString(showid));
		unbind_params.addBodyParameter("service", "Car.Unbind");
		getData.getData("Car.Unbind", unbind_params, Unbind_requestCallBack);
	}
	private RequestCallBack<String> Unbind_requestCallBack = new RequestCallBack<String>() {
		
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(MyGetCarInfo.this, getResources().getString(R.string.dealer));
		};

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();

			if (responseInfo.result != null) {
				Log.i("Car.Unbind", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						// On code 0, the server's msg is shown as a toast and My_Car_activity is
						// started with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is already in
						// the task, the screens above it are cleared; finish() then ends this
						// screen in any case.
						if (code.equals("0")) {
							String msgs = data_object.getString("msg");
							ToastUtil.showToast(MyGetCarInfo.this, msgs);
							Intent unIntent=new Intent(MyGetCarInfo.this, My_Car_activity.class);
							unIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(unIntent);
							finish();
						}else if (code.equals("407")) {
							String data_text = jsonObject.getString("data");
							JSONObject data_object3 = new JSONObject(data_text);
							String data_msg3 = data_object3.getString("msg");
							ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.youqingtishi)+data_msg3);
						}else if (code.equals("407")) {
							String data_text = jsonObject.getString("data");
							JSONObject data_object4 = new JSONObject(data_text);
							String data_msg4 = data_object4.getString("msg");
							ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.youqingtishi)+data_msg4);
						}else {
							String data_text = jsonObject.getString("data");
							JSONObject data_object5 = new JSONObject(data_text);
							String data_msg5 = data_object5.getString("msg");
							ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.youqingtishi)+data_msg5);
						}
					}else {
						// As in the GetInfo callback, only a ret of 400 has its msg logged.
						ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.dealer_error));
						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "车主车辆解除绑定400错误提示："
									+ msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.dealer_error));
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(MyGetCarInfo.this, getResources().getString(R.string.networking_exceptions));
		}
	};


}
