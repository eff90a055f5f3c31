/*
 * Runs the app's four-tab home screen, tracks the user's city by location, and reacts to
 * connection changes reported by a bound background service. onCreate sets the layout, injects
 * views, builds the tab fragments, then either starts a location request or shows the stored city,
 * and finally binds Lf_AppService. Connection changes come in through the service callback and
 * pass through the handler, which either restarts location or falls back to the stored city. The
 * shown city lives under the "city" key of sp; the location listener and the manual city dialog
 * write it, and the offline paths read it.
 */
package com.zaldevex.lf_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.adapter.FragmentTabAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.bean.DataString;
import com.zaldevex.lf_app.button.fragments.Lifanhome_fragment;
import com.zaldevex.lf_app.button.fragments.Lifanmall_fragment;
import com.zaldevex.lf_app.button.fragments.My_fragment;
import com.zaldevex.lf_app.button.fragments.Vehicletool_fragment;
import com.zaldevex.lf_app.constant.Iconstant;
import com.zaldevex.lf_app.service.Lf_AppService;
import com.zaldevex.lf_app.ui.SelectPicPopupWindow;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Login session from the "LoginuserBean" preferences; an empty string means nobody is logged
	 * in, which the fourth tab uses to decide whether to open the login screen.
	 */
	String Session;
	@InjectView(R.id.txt_cityname)
	TextView mtxt_cityname;
	@InjectView(R.id.img_shangcheng_gwc)
	ImageView mimg_shangcheng_gwc;
	@InjectView(R.id.tab_rb_d)
	RadioButton mtab_rb_d;
	@InjectView(R.id.tab_rb_e)
	RadioButton mtab_rb_e;
	@InjectView(R.id.lin_tou_app)
	LinearLayout lin_tou_app;
	@InjectView(R.id.img_shangcheng_ss)
	ImageView mimg_shangcheng_ss;
	private TextView mtopButton;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	public String hello = "hello ";

	@InjectView(R.id.tab_rb_a)
	RadioButton mtab_rb_a;
	@InjectView(R.id.tabs_rg)
	RadioGroup mrgs;

	private TextView mtext_name;
	@InjectView(R.id.tab_rb_b)
	RadioButton mtab_rb_b;

	DataString dataString;
	@Override
	@SuppressLint("ResourceAsColor")
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 
		// Injection looks the ids up in the layout just set, so it cannot move above
		// setContentView.
		ButterKnife.inject(this);
			
		// msp receives the location values written by the listener below; msp1 holds the login
		// data that Session is read from.
		msp = new SharedPrefUtil(this, "Enum");
		msp1 = new SharedPrefUtil(this, "LoginuserBean");

		// Read again in onResume, so the tab handler sees a login finished on another screen.
		Session = msp1.getString("Session","");
		/**
		 * 初始化控件
		 */
		 
		mtext_name = (TextView) findViewById(R.id.text_name);
		mtext_name.setText(getResources().getString(R.string.app_name));
 
		fragments.add(new Lifanhome_fragment());
		fragments.add(new Lifanmall_fragment());
		fragments.add(new Vehicletool_fragment());
		fragments.add(new My_fragment());
 
		mtxt_cityname.setOnClickListener(this);
 
		// findViewById returns the same group that was injected above; the adapter gets it
		// together with the frame that displays the fragments.
		mrgs = (RadioGroup)findViewById(R.id.tabs_rg);
		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this, fragments,
				R.id.content_frame1, mrgs);
		tabAdapter
				.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
					@Override
					public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
							int checkedId, int index) {
						// Index 3 is the fourth tab; the header bar lin_tou_app is hidden there
						// and shown again for every other tab.
						if (index == 3) {
							lin_tou_app.setVisibility(View.GONE);
						} else {
							lin_tou_app.setVisibility(View.VISIBLE);
						}
					}
				});
		// With a network the city comes from a fresh location fix. Without one, the last city
		// saved under "city" is shown, or the locate icon is set as the background when nothing
		// has been saved yet.
		if(Iutil.isNetWorkVisible())
		{
			location();
		}
		else
		{
			String city = sp.getString("city", "");
			if (TextUtils.isEmpty(city)) {
				mtxt_cityname.setBackgroundResource(R.drawable.dw_img);
			} else {
				mtxt_cityname.setText(city);
			}
		}
	
		
		// Bound last, so from here on the service's connection callback can trigger location
		// requests through the handler.
		bind_Service();
	}
	
	/**
	 * Sets the header for the tapped tab: only the first tab shows the city, only the second shows
	 * the search and cart icons, and each tab sets its own title string.
	 */
	@OnClick({ R.id.tab_rb_a, R.id.tab_rb_d, R.id.tab_rb_e, R.id.tab_rb_b })
	void onclick(View v) {
	 
		switch (v.getId()) {
		case R.id.tab_rb_a:
			mtxt_cityname.setVisibility(View.VISIBLE);
			mimg_shangcheng_ss.setVisibility(View.GONE);
			mimg_shangcheng_gwc.setVisibility(View.GONE);
			mtext_name.setText(getResources().getString(R.string.app_name));
			break;
		case R.id.tab_rb_b:
			mtxt_cityname.setVisibility(View.GONE);
			mimg_shangcheng_ss.setVisibility(View.VISIBLE);
			mimg_shangcheng_gwc.setVisibility(View.VISIBLE);
			mtext_name.setText(getResources().getString(R.string.lifanshangcheng));
			break;
		case R.id.tab_rb_d:
			mtxt_cityname.setVisibility(View.GONE);
			mimg_shangcheng_ss.setVisibility(View.GONE);
			mimg_shangcheng_gwc.setVisibility(View.GONE);
			mtext_name.setText(getResources().getString(R.string.chegongju));
			break;
		case R.id.tab_rb_e:
			mtxt_cityname.setVisibility(View.GONE);
			mimg_shangcheng_ss.setVisibility(View.GONE);
			mimg_shangcheng_gwc.setVisibility(View.GONE);
			mtext_name.setText(getResources().getString(R.string.ctd_my));
				
		 
			// An empty session sends the user to Login_Activity; the header changes above are
			// applied either way.
			if(Session.equals(""))
			{
				Intent loginIntent = new Intent();
				loginIntent.setClass(getApplicationContext(),Login_Activity.class);
				startActivity(loginIntent);
			}
			else
			{
				fragments.add(new My_fragment());

			}
			
			break;
		default:
			break;
		}

	}
	
	
	private Fragment mContent;
	SelectPicPopupWindow menuWindow;
	private SharedPrefUtil msp = null;
	private SharedPrefUtil msp1 = null;
 
	 
	/**
	 * Last connection state reported by the service. Starting at true means a first report of
	 * connected posts nothing and only a report of false does; for example, reports true, true,
	 * false post a single message 2.
	 */
	private boolean connectState = true;
	
	
	/**
	 * 绑定服务
	 */
	private void bind_Service() {
		Intent intent = new Intent(this, Lf_AppService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

	}

	/**
	 * lf_AppService is set only in onServiceConnected, so unbinding is skipped if the service
	 * never connected.
	 */
	private void unbind() {
		if (lf_AppService != null) {
			unbindService(serviceConnection);

			Log.i("mylog", "执行unbind()");
		}
	}

	private Lf_AppService lf_AppService;
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 获取到操作引用
			lf_AppService = ((Lf_AppService.MyBinder) service).getService();
			lf_AppService.setOnGetConnectState(new Lf_AppService.GetConnectState() {
				@Override
				public void GetState(boolean isConnected) {
					// Only changes are passed on, and as messages rather than direct view calls,
					// so the location and view work runs in handleMessage on the thread that
					// created handler.
					if (connectState != isConnected) {
						 connectState = isConnected;
						if (connectState) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
					}
				}
			});

		}

	};

	// 定位
	private BDLocationListener myListener = new MyLocationListener();
	private LocationClient mLocationClient = null;

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there. Message 1 (connected again) starts a new location request; message 2 (connection
	 * lost) shows the stored city, or a toast asking the user to pick a city by hand when none is
	 * stored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:  
				location();
				break;
			case 2:
				String city = sp.getString("city", "");
				if (TextUtils.isEmpty(city)) {
					ToastUtil.showToast(MainActivity.this,"定位失败,请手动选择城市");
				} else {
					mtxt_cityname.setText(city);
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Makes a new client on every call, after stopping the one before. The listener is registered
	 * before start so the first result reaches it.
	 */
	private void location() {
		stopListener();

		mLocationClient = new LocationClient(this); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		initLocation();
		mLocationClient.start();
	}

	/**
	 * 设置相关参数
	 **/
	private void initLocation() {
		// Requests a high-accuracy fix with GPS allowed, including address, location description
		// and nearby POI data; a scan span of 0 asks for a single result rather than periodic
		// updates.
		LocationClientOption option = new LocationClientOption();
		option.setPriority(2);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("all");
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		mLocationClient.setLocOption(option);
	}

	/**
	 * 停止定位
	 */
	public void stopListener() {
		// The client is nulled only when it was running; location() replaces it in either case.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

	/**
	 * 再次请求定位
	 */
	public void updateListener() {
		// A new request is sent only to a client that has been started; otherwise the call does
		// nothing.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
	 	}
	}

	private String SProvince;
	private String cityName;
	private Double currentLatitude;
	private Double currentLongitude;
 

	
	/**
	 * Receives the fixes delivered to the client registered in location().
	 */
	class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix without address data (a failed fix) has no province or city to keep.
			if (location != null && !TextUtils.isEmpty(location.getProvince()) && !TextUtils.isEmpty(location.getCity())) {
				// The province drops its suffix (省, 市, 自治区, ...), so it matches Iconstant.CITYS;
				// the city drops its last character.
				SProvince = location.getProvince().replaceAll(Iconstant.PROVINCE_SUFFIX, "");
				// Drops the city's last character, so "重庆市" becomes "重庆"; the emptiness check
				// above guarantees the length is at least 1.
				cityName = location.getCity().substring(0,
						location.getCity().length() - 1);
				Log.i("city_name", ".........." + cityName);
				currentLatitude = location.getLatitude();
				currentLongitude = location.getLongitude();
				// The province, not the city, is stored under "city" in sp and shown in the
				// header; that is the same key the manual city dialog and the offline paths use.
				sp.edit().putString("city", SProvince).commit();
				mtxt_cityname.setText(SProvince);
				// The four msp values are staged here and written together by the single commit at
				// the end.
				msp.putString("cityName", cityName);
				msp.putString("SProvince", SProvince);
				Log.i("cityName", cityName);
				System.out.println(".........得到定位的字符串"
						+ Double.toString(currentLatitude) + "......"
						+ Double.toString(currentLongitude));
				msp.putString("currentLatitude",
						Double.toString(currentLatitude));
				msp.putString("currentLongitude",
						Double.toString(currentLongitude));
				msp.commit();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the binding made in onCreate, and the location client.
		unbind();
		stopListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Session = msp1.getString("Session","");
		// Paired with MobclickAgent.onPause in onPause so the analytics library can measure the
		// time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens an exit confirmation, and returning true consumes the key, so the activity
		// finishes only through the confirm button. Cancel just closes the dialog, and
		// setCancelable(false) stops back or an outside tap from dismissing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要退出吗？").setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MainActivity.this.finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with request code 99 carry a phone number in the "number" extra; a non-empty
		// number is dialled through Iutil.doCallPhone.
		if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
			String num = data.getStringExtra("number");
			if (!TextUtils.isEmpty(num)) {
				Iutil.doCallPhone(num, this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_cityname:
			// The picked position indexes Iconstant.CITYS. The choice is saved under "city" in sp
			// and shown until the next location fix overwrites it.
			Iutil.showCityDialog(this, new Iutil.IDialogClickListener() {
				public void itemClick(int pos) {
					String city = Iconstant.CITYS[pos];
					sp.edit().putString("city", city).commit();
					mtxt_cityname.setText(city);
				}
			});
			break;
		default:
			break;
		}

	}


}
