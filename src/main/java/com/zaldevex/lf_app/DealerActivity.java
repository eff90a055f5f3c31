/*
 * Shows the user's bound dealer in a detail panel and the dealers of one province in a list.
 * onCreate injects the views, reads the province, user id and session from two preference files,
 * then sends two signed requests through IGetData: Dealer.GetBinding and Dealer.GetListByProvince.
 * Each callback opens a progress dialog on start and closes it on any result. It accepts a
 * response only when ret is "200" and data.code is "0". The binding callback fills the panel,
 * stores the dealer's coordinates and address for the map button, and computes the distance from
 * the saved current position. onResume may resend that request.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

/**
 * 主菜单－经销商渲染类
 *
 */

public class DealerActivity extends Activity{
	

	
	/**
	 * The annotated view fields are null until ButterKnife.inject runs in onCreate.
	 */
	@InjectView(R.id.list_dealer)
	ListView mListView;//listView
	@InjectView(R.id.lin_top_back)
	RelativeLayout  mlin_top_back;
	@InjectView(R.id.img_dealerr_beak)
	ImageView mimg_dealerr_beak;//标题后退
	@InjectView(R.id.text_company_name)
	TextView mtext_company_name;//公司名字
	@InjectView(R.id.text_address)
	TextView mtext_address;//公司地址
	@InjectView(R.id.txt_km)
	TextView mtxt_km;//公司距离
	@InjectView(R.id.text_sosnum)
	TextView mtext_sosnum;//紧急救援服务电话
	@InjectView(R.id.btn_ditu)
	Button mbtn_ditu;//返回地图
	@InjectView(R.id.txt_adviser)
	TextView mtxt_adviser;//我的服务顾问
	@InjectView(R.id.rel_dealer_content)
	RelativeLayout  mrel_dealer_content;
	@InjectView(R.id.text_servicenum)
	 TextView mtext_servicenum;//服务电话
	String city_name;
	String user_id;
	String session;
	private View view;
	MyListAdapter myAdapter = null;
	/**
	 * The Earth radius is in kilometres, so DistanceOfTwoPoints returns kilometres.
	 */
	private static final double EARTH_RADIUS = 6378.137;
	/**
	 * Holds the bound dealer's longitude (jidu) and latitude (weidu). Both stay -1 until a binding
	 * response is parsed, and the map button sends whatever they hold.
	 */
	private double jidu = -1, weidu = -1;//绑定经销商坐标
	/**
	 * Set together with the coordinates and sent to the map screen as address. It is null before a
	 * binding response arrives.
	 */
	private String dealer_address;


	private IGetData getData;
	
	/**
	 * msp reads the Enum preference file (province and current position), and msp1 reads
	 * LoginuserBean (user id and session).
	 */
	private SharedPrefUtil msp = null;
	private SharedPrefUtil msp1 = null;
	/**
	 * Backing list for myAdapter, emptied and refilled on each successful province response.
	 */
	List<DealerBean> de_list = new ArrayList<DealerBean>();//经销商列表
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_jingxiaoshang);
		// Must follow setContentView so that the annotated views exist to be found.
		ButterKnife.inject(this);

		mlin_top_back.setVisibility(View.VISIBLE);
		
		msp = new SharedPrefUtil(this, "Enum");
		city_name = msp.getString("cityName", "");
		msp1 = new SharedPrefUtil(this, "LoginuserBean");
		city_name = msp.getString("SProvince", "");
		user_id = msp1.getString("UserId", "");
		session = msp1.getString("Session", "");
		// Must be created before the two requests below use it.
		getData = new GetData();
		// Sends the binding request first and the province list request second. Their results
		// arrive through the two callbacks.
		ByProTho();
		
		GetListByProvince();

		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
			}
		});
	
	
	
	
	}
	/*
	 * 省经销商主线程
	 */
	private void ByProTho() {
        
		// Sends the binding request, then blocks the calling thread for one second before
		// returning. An interrupt only prints its stack trace.
		try {
			GetBinding_Dealer();
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	@OnClick({R.id.img_dealerr_beak, R.id.txt_adviser, R.id.btn_ditu })
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.img_dealerr_beak:
			finish();
			break;

		case R.id.txt_adviser://我的服务顾问
			Intent repIntent = new Intent();
			repIntent.setClass(this, RepDealerActivity.class);
			startActivity(repIntent);
			break;
		case R.id.btn_ditu://返回地图
			Intent mapIntent = new Intent();
			mapIntent.setClass(this, com.zaldevex.lf_app.ui.MapDealerActivity.class);
			// Latitude and longitude go as doubles. Before any binding response, the map gets -1
			// for both and a null address.
			mapIntent.putExtra("weidu", weidu);
			mapIntent.putExtra("jidu", jidu);
			mapIntent.putExtra("address", dealer_address);
			startActivity(mapIntent);
			break;
		}
	}
	/**
	 * Handles the Dealer.GetBinding response. Its fields keep the current position and the
	 * computed distance between parses.
	 */
	private RequestCallBack<String> GetBind_requestCallBack = new RequestCallBack<String>() {
		//计算当前位置与经销商之间距离
		private String current_latitude;
		private String current_longitude;
		private double km;
		private double lat1;
		private double lng1;

		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(DealerActivity.this, getResources().getString(R.string.dealer));
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			if (responseInfo.result != null) {
				Log.i("Dealer.GetBinding", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					// The response is nested. ret sits at the top level, data is a string parsed
					// again for code, and dealer is a string parsed again for its fields. A
					// missing key throws JSONException, which is only printed.
					String ret = jsonObject.getString("ret");

					if (ret.equals("200")) {
					
						String data = jsonObject.getString("data");
							JSONObject data_object = new JSONObject(data);
							String code = data_object.getString("code");
							if (code.equals("0")) {
								mrel_dealer_content.setVisibility(View.VISIBLE);
								Log.i("User.dealer_data", data.toString());
								Log.i("User.dealer_data1111", data);
								String dealer = data_object.getString("dealer");
								Log.i("dealer", "....." + dealer);
								JSONObject dealer_object = new JSONObject(dealer);
								String dealer_name = dealer_object.getString("name");//经销商
								mtext_company_name.setText(dealer_name);
								 dealer_address= dealer_object.getString("address");//地址
								 mtext_address.setText(dealer_address);
								 String service_number= dealer_object.getString("service_number");//服务电话
								 String coordinate= dealer_object.getString("coordinate");
								
									  // coordinate is "longitude,latitude": "116.4,39.9" gives
									  // jidu 116.4 and weidu 39.9.
									  String[] temp = coordinate.split(",");
									  String dealer_longitude=temp[0];
									  String dealer_latitude=temp[1];
					                  jidu=Double.parseDouble(dealer_longitude);
					                  weidu=Double.parseDouble(dealer_latitude);
					                  // The current position is read as strings from the Enum
					                  // preferences and parsed the same way as the dealer
					                  // coordinates.
					                  current_latitude=msp.getString("currentLatitude", "");
					                  current_longitude=msp.getString("currentLongitude", "");
					                  lat1=Double.parseDouble(current_latitude);
					                  lng1=Double.parseDouble(current_longitude);
					                  // Latitude comes first in the call, so weidu is passed
					                  // before jidu. The result is already rounded to four
					                  // decimals and is shown as, for example, 111.3195km.
					                  km=DistanceOfTwoPoints(lat1, lng1, weidu, jidu);
					                  mtxt_km.setText(km+"km");
								 mtext_servicenum.setText("服务电话："+service_number);
								 String emergency_number= dealer_object.getString("emergency_number");//紧急救援电话
								 mtext_sosnum.setText("救援电话：" + emergency_number);
								 // The same dealer JSON is also mapped to a DealerBean and passed
								 // to RepDealerActivity.saveDealer.
								 RepDealerActivity.saveDealer(DealerActivity.this, new Gson().fromJson(dealer, DealerBean.class));
							
							} else {
								// Any code other than "0" hides the panel and toasts the server's
								// msg after the youqingtishi string.
								mrel_dealer_content.setVisibility(View.GONE);//没有数据时的隐藏
								JSONObject jsonObject2 = new JSONObject(data);
								String data_msg = jsonObject2.getString("msg");
								ToastUtil.showToast(DealerActivity.this,
										getResources().getString(R.string.youqingtishi)
												+ data_msg);
							}
						
					} else {
						// Any ret other than "200" shows the generic dealer error; only "400" also
						// logs the top-level msg.
						ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.dealer_error));
						if (ret.equals("400")) {

							String msg = jsonObject.getString("msg");
							Log.i("log_400", "获取绑定经销商400错误提示：" + msg);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			// A network failure closes the dialog and shows a toast, leaving the panel as it was.
			ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.networking_exceptions));

		}
	};

	/**
	 * 获取用户绑定的经销商
	 */
	private void GetBinding_Dealer() {
		// sign_algorithm takes parallel key and value arrays. The body posted below repeats the
		// same five values and adds the resulting sign.
		String get_Bind = CommonUtils.sign_algorithm(new String[] { "service",
				"version", "session",
				"user_id", "client" }, new String[] {
				"Dealer.GetBinding", StringUtil.getVersionName(this), session,
				user_id, URLResource.version_release });
		Log.i("Bing_sign", get_Bind + "session" + session);

		RequestParams Bind_params = new RequestParams();
		Bind_params.addBodyParameter("sign", get_Bind);
		Bind_params.addBodyParameter("version", StringUtil.getVersionName(this));
		Bind_params.addBodyParameter("session", session);
		Bind_params.addBodyParameter("user_id", user_id);
		Bind_params.addBodyParameter("client",URLResource.version_release);
		Bind_params.addBodyParameter("service", "Dealer.GetBinding");
		// The service name is passed both as the first argument and as the service body parameter.
		getData.getData("Dealer.GetBinding", Bind_params,
				GetBind_requestCallBack);
	}

	/**
	 * Handles the Dealer.GetListByProvince response and fills the list.
	 */
	private RequestCallBack<String> GetListBy_requestCallBack = new RequestCallBack<String>() {
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(DealerActivity.this, getResources().getString(R.string.dealer));
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			if (responseInfo.result != null) {
				Log.i("Dealer.GetListByProvince", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result
							.toString());
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						if (code.equals("0")) {

								Log.i("User.Login_data", data.toString());
								Log.i("User.Login_data1111", data);
						
								Gson gson = new Gson();
								ArrayList<DealerBean> list = gson.fromJson(
										data_object.getString("dealerList"),
										new TypeToken<List<DealerBean>>() {
										}.getType());
							
								// Emptied and refilled in place, so de_list stays the same object
								// that each new adapter is given.
								de_list.clear();
								de_list.addAll(list);

								myAdapter = new MyListAdapter(DealerActivity.this, de_list);
								mListView.setAdapter(myAdapter);
								myAdapter.notifyDataSetChanged();
							

						} else if (code.equals("1")) {
							// Code "1" and every other non-zero code take the same steps: they
							// re-read data and toast its msg with the youqingtishi prefix.
							String data1 = jsonObject.getString("data");
							JSONObject data_object1 = new JSONObject(data1);
							String data_msg = data_object1.getString("msg");
							ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.youqingtishi) + data_msg);
						}else
						{
							String data_msg = new JSONObject(data).getString("msg");
							ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.youqingtishi) + data_msg);
						}
					} else {
						ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.dealer_error));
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
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(DealerActivity.this,getResources().getString(R.string.networking_exceptions));
		}
	};
	
	private void GetListByProvince() {
		
		
		// Turns the name read from SProvince in onCreate into the code sent as province_code.
		String cityid = com.zaldevex.lf_app.bean.Enum.getCityIdByName(city_name);//获取省份的id
		
		// Signs four keys. The sign is then posted as a fifth body parameter next to the same four
		// values.
		String get_GetListBy = CommonUtils.sign_algorithm(new String[] { "service",
				"version", "province_code", "client" },
				new String[] { "Dealer.GetListByProvince",
						StringUtil.getVersionName(this), cityid,URLResource.version_release });
		
		RequestParams list_params = new RequestParams();
		list_params.addBodyParameter("sign", get_GetListBy);
		list_params.addBodyParameter("version", StringUtil.getVersionName(this));
		list_params.addBodyParameter("province_code", cityid);
		list_params.addBodyParameter("client", URLResource.version_release);
		list_params.addBodyParameter("service", "Dealer.GetListByProvince");
		getData.getData("Dealer.GetListByProvince", list_params,
				GetListBy_requestCallBack);
	}
	
/**
 * Converts degrees to radians; for example, 180 gives π.
 */
private static double   rad(double d)   {  
      return d * Math.PI / 180.0;  
  }
  /**
 * 两点之间距离（公里，保留四位小数）
 */
public static double DistanceOfTwoPoints(double lat1,double lng1,double lat2, double lng2) {  
     // Haversine formula on a sphere of EARTH_RADIUS. From (0,0) to (0,1), a is 0 and b is
     // -0.017453. s becomes 2·asin(0.0087265) = 0.0174533 rad, and times 6378.137 that gives
     // 111.3195 km.
     double radLat1 = rad(lat1);  
     double radLat2 = rad(lat2);  
     double a = radLat1 - radLat2;  
     double b = rad(lng1) - rad(lng2);  
     double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +  
      Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));  
     s = s * EARTH_RADIUS;  
     // Keeps four decimals: 111.31949 becomes round(1113194.9) = 1113195, divided by 10000.0 =
     // 111.3195.
     s = Math.round(s * 10000) / 10000.0;  
     Log.i("距离", s+"");
     return s;  
}  
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
    protected void onResume() {
        // When StringUtil.onRe is 1 nothing is reloaded. Otherwise the binding is requested again
        // and onRe is decremented, so a value of 2 gives one reload and then stays at 1. Android
        // also calls this right after onCreate, so the rule applies to the first display too.
        if (StringUtil.onRe==1) {
			Log.i("onre", "........"+StringUtil.onRe);

		}else
		{
			ByProTho();// 重新加载绑定的经销商
			StringUtil.onRe--;
        }
        super.onResume();
    }
}
