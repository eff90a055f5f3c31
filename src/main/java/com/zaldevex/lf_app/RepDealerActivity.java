/*
 * Lets the user pick a new default dealer from those in their saved province and bind it on the
 * server. onCreate reads the province, the logged-in user and the current default dealer from
 * three SharedPrefUtil stores, shows that dealer, then requests the province's dealer list; its
 * callback fills de_list and the adapter. Tapping a row stores it in der_id and der_bean and
 * previews its details. The save button sends Dealer.Bind with der_id, and on code 0 the chosen
 * bean is written back as the default dealer before the activity closes.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.zaldevex.lf_app.adapter.MyListAdapter;
import com.zaldevex.lf_app.bean.DealerBean;
import com.zaldevex.lf_app.config.URLResource;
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

public class RepDealerActivity extends Activity {
	@InjectView(R.id.text_repservicenum)
	TextView mtext_repservicenum; // 服务电话
	@InjectView(R.id.list_repdealer)
	ListView mlist_repdealer; // 经销商列表
	@InjectView(R.id.btn_repkeep)
	Button mbtn_repkeep; // 更换经销商保存按键
	@InjectView(R.id.text_repdeal_address)
	TextView mtext_repdeal_address; // 经销商地址
	@InjectView(R.id.text_repdeal_name)
	TextView mtext_repdeal_name; // 经销商名字
	@InjectView(R.id.text_repsosnum)
	TextView mtext_repsosnum; // 救援电话

	@InjectView(R.id.img_repdealerr_beak)
	ImageView mimg_repdealerr_beak;// 返回
	/**
	 * der_id and der_bean are always set together by a row tap; GetBind sends der_id and the bind
	 * callback saves der_bean.
	 */
	private String der_id;// 经销商ID
	private DealerBean der_bean;// 选中的经销商
	private String city_name;// 省份名称
	private String user_id;// 用户ID
	private String session;// session
	private String dealer_id;// 默认经销商ID
	private String name;// 默认经销商名称
	private String address;// 默认经销商地址
	private String Coordinate;// 默认经销商坐标
	private String dealer_server;// 默认经销商服务电话
	private String Emergency;// 默认经销商紧急救援电话。

	/**
	 * Opened in onCreate on the stores named "Enum", "LoginuserBean" and "DealerBean" and read
	 * only there.
	 */
	private SharedPrefUtil msp = null;
	private SharedPrefUtil msp1 = null;
	private SharedPrefUtil msp2 = null;
	MyListAdapter myAdapter = null;

	private IGetData getData;

	/**
	 * Backing list shared with MyListAdapter; the list callback clears and refills this same
	 * object, so a row position in the click listener indexes the bean that row shows.
	 */
	List<DealerBean> de_list = new ArrayList<DealerBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replacedealer);
		ButterKnife.inject(this);
		getData = new GetData();
		msp = new SharedPrefUtil(this, "Enum");
		msp1 = new SharedPrefUtil(this, "LoginuserBean");
		msp2 = new SharedPrefUtil(this, "DealerBean");

		city_name = msp.getString("SProvince", "");
		user_id = msp1.getString("UserId", "");
		session = msp1.getString("Session", "");

		// These "…1" keys are the ones saveDealer writes, so they show the dealer from the last
		// successful bind, or "" for each field if none was stored.
		dealer_id = msp2.getString("deale_id1", "");
		name = msp2.getString("name1", "");
		address = msp2.getString("adderss1", "");
		Coordinate = msp2.getString("Coordinate1", "");
		dealer_server = msp2.getString("server1", "");
		Emergency = msp2.getString("Emergency1", "");

		mtext_repdeal_name.setText(name);
		mtext_repdeal_address.setText(address);

		// These first labels use literal prefixes, while row taps use R.string.serverphone and
		// R.string.jiuyuanphone, so changing one wording does not change the other.
		mtext_repservicenum.setText("服务电话：" + dealer_server);
		mtext_repsosnum.setText("救援电话" + Emergency);

		// The request is asynchronous; de_list stays empty and the list shows no rows until its
		// callback succeeds.
		GetListByProvince();

		mlist_repdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight into de_list because the adapter was built on that
				// list.
				der_id = de_list.get(position).getDealer_id();
				der_bean = de_list.get(position);
				
				mtext_repdeal_name.setText(de_list.get(position)
						.getDealer_name());
				mtext_repdeal_address.setText(de_list.get(position)
						.getDealer_address());
				mtext_repservicenum.setText(getResources().getString(
						R.string.serverphone)
						+ de_list.get(position).getService_number());
				mtext_repsosnum.setText(getResources().getString(
						R.string.jiuyuanphone)
						+ de_list.get(position).getEmergency_number());

			}
		});

	}

	/**
	 * Also reached through the listeners the injector attaches, so these ids must match the ones
	 * bound there.
	 */
	@OnClick({ R.id.img_repdealerr_beak, R.id.btn_repkeep })
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.img_repdealerr_beak:
			finish();
			break;
		case R.id.btn_repkeep:
			GetBind();
			break;
		}
	}

	/**
	 * Stores the bound dealer as the default dealer that the header and the banner links read.
	 */
	static void saveDealer(Context context, DealerBean bean) {
		// The keys must match the ones onCreate reads, including the spelling "adderss1"; commit
		// writes all six values together.
		SharedPrefUtil dealer = new SharedPrefUtil(context, "DealerBean");
		dealer.putString("deale_id1", bean.getDealer_id());
		dealer.putString("name1", bean.getDealer_name());
		dealer.putString("adderss1", bean.getDealer_address());
		dealer.putString("Coordinate1", bean.getCoordinate());
		dealer.putString("server1", bean.getService_number());
		dealer.putString("Emergency1", bean.getEmergency_number());
		dealer.commit();
	}

	// 绑定经销商
	private void GetBind() {
		// The name and value arrays pair up by index; the body below posts the same six pairs plus
		// the resulting sign.
		String get_GetBindSign = CommonUtils.sign_algorithm(new String[] {
				"service", "version", "session", "user_id", "dealer_id",
				"client" }, new String[] { "Dealer.Bind",
				StringUtil.getVersionName(this), session, user_id, der_id,
				URLResource.version_release });
		Log.i("Bind_sign", "" + get_GetBindSign);
		RequestParams bind_params = new RequestParams();
		bind_params.addBodyParameter("sign", get_GetBindSign);
		bind_params.addBodyParameter("version",
				StringUtil.getVersionName(this));
		bind_params.addBodyParameter("session", session);
		bind_params.addBodyParameter("user_id", user_id);
		bind_params.addBodyParameter("client", URLResource.version_release);
		bind_params.addBodyParameter("dealer_id", der_id);
		bind_params.addBodyParameter("service", "Dealer.Bind");

		// The callback runs onStart first, then either onSuccess or onFailure.
		getData.getData("Dealer.Bind", bind_params, GetBind_requestCallBack);

	}

	private RequestCallBack<String> GetBind_requestCallBack = new RequestCallBack<String>() {
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(RepDealerActivity.this,
					getResources().getString(R.string.dealer));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			// A null result skips all handling; the progress dialog is already closed.
			if (responseInfo.result != null) {
				Log.i("Dealer.Bind", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result
							.toString());
					String ret = jsonObject.getString("ret");
					// Status has two levels: ret "200" means the envelope is fine, and data.code
					// "0" means the bind was accepted, so ret 200 with code 2 gives the msg toast.
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						Log.i("User.Login_data", data.toString());
						Log.i("User.Login_data1111", data);
						String code = data_object.getString("code");
						if (code.equals("0")) {
							ToastUtil.showToast(RepDealerActivity.this, "绑定成功");
							// The bean is saved before finish, so later reads of the DealerBean
							// store see the new dealer.
							saveDealer(RepDealerActivity.this, der_bean);
							StringUtil.onRe = StringUtil.onRe + 1;
							finish();
						} else {
							String data_msg1 = new JSONObject(data)
									.getString("msg");
							ToastUtil.showToast(RepDealerActivity.this,
									getResources().getString(
											R.string.youqingtishi)
											+ data_msg1);
						}
					} else {
						ToastUtil.showToast(RepDealerActivity.this,
								getResources().getString(
										R.string.dealer_error));
						// Every ret other than 200 shows the generic dealer_error toast; only 400
						// also logs the server's msg.
						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "绑定经销商400错误提示：" + msg);
						}
					}
				} catch (JSONException e) {
					// A parse failure only prints the stack trace; the user sees just the dialog
					// closing.
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(RepDealerActivity.this, getResources()
					.getString(R.string.networking_exceptions));

		}
	};

	// 获取经销商列表
	private void GetListByProvince() {
		// The stored province name is turned into the province_code that is both signed and
		// posted.
		String cityid = com.zaldevex.lf_app.bean.Enum.getCityIdByName(city_name);
		final String get_GetListBy = CommonUtils.sign_algorithm(
				new String[] { "service", "version", "province_code", "client" },
				new String[] { "Dealer.GetListByProvince",
						StringUtil.getVersionName(this), cityid,
						URLResource.version_release });
		Log.i("dealer_sign", "" + get_GetListBy);
		RequestParams list_params = new RequestParams();
		list_params.addBodyParameter("sign", get_GetListBy);
		list_params
				.addBodyParameter("version", StringUtil.getVersionName(this));
		list_params.addBodyParameter("province_code", cityid);
		list_params.addBodyParameter("client", URLResource.version_release);
		list_params.addBodyParameter("service", "Dealer.GetListByProvince");
		getData.getData("Dealer.GetListByProvince", list_params,
				GetListBy_requestCallBack);

	}

	// 获取经销商列表
	private RequestCallBack<String> GetListBy_requestCallBack = new RequestCallBack<String>() {
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(RepDealerActivity.this,
					getResources().getString(R.string.dealer));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			if (responseInfo.result != null) {
				Log.i("Dealer.GetListByProvince", responseInfo.result
						.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result
							.toString());
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						// dealerList is read before code is checked, so a reply without it throws
						// JSONException and goes to the catch whatever the code is.
						String dealer_list = data_object
								.getString("dealerList");
						if (code.equals("0")) {
							Log.i("User.Login_data", data.toString());
							Log.i("User.Login_data1111", data);
							Gson gson = new Gson();
							// TypeToken keeps the generic element type so Gson builds DealerBean
							// objects, not maps.
							ArrayList<DealerBean> list = gson.fromJson(
									dealer_list,
									new TypeToken<List<DealerBean>>() {
									}.getType());

							// Refilled in place rather than replaced, so the list object the click
							// listener reads stays the adapter's.
							de_list.clear();
							de_list.addAll(list);
							myAdapter = new MyListAdapter(
									RepDealerActivity.this, de_list);
							mlist_repdealer.setAdapter(myAdapter);
							myAdapter.notifyDataSetChanged();
						} else if (code.equals("1")) {
							String data_msg = new JSONObject(data)
									.getString("msg");
							ToastUtil.showToast(RepDealerActivity.this,
									getResources().getString(
											R.string.youqingtishi)
											+ data_msg);
						} else {
							String data_msg1 = new JSONObject(data)
									.getString("msg");
							ToastUtil.showToast(RepDealerActivity.this,
									getResources().getString(
											R.string.youqingtishi)
											+ data_msg1);

						}

					} else {
						ToastUtil.showToast(RepDealerActivity.this,
								getResources().getString(
										R.string.dealer_error));

						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "获取省内经销商列表400错误提示：" + msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(RepDealerActivity.this, getResources()
					.getString(R.string.networking_exceptions));
		}
	};

}
