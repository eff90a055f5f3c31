/*
 * Side-menu fragment that shows the user's login state and opens feature screens. onCreateView
 * inflates layout_menu, binds its views with ButterKnife and styles the icon labels with an icon
 * font. Each onResume reads phone number, user id and session from the "LoginuserBean"
 * preferences, then sets the header text and the biaoshi flag. onClick reads biaoshi and session
 * to choose between login and profile, and between the car list and a dialog, so its behaviour
 * depends on the values from the latest onResume.
 */
package com.zaldevex.lf_app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.Login_Activity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.ui.MyBaoXianActivity;
import com.zaldevex.lf_app.util.DialogUtil;

/**
 * 侧滑菜单
 */
@SuppressLint("NewApi")
public class LeftFragment extends Fragment {
		public static final String LEFT_BROADCAST_ACTION = "left_userphone_action";
	
	@InjectView(R.id.txt_Messagecenter)
	TextView mtxt_Messagecenter;

	@InjectView(R.id.txt_set)
	TextView mtxt_set;
	/*我的保险*/
	@InjectView(R.id.txt_Myinsurance)
	TextView mtxt_Myinsurance;
	
	@InjectView(R.id.txt_Setup)
	TextView mtxt_Setup;
	
	@InjectView(R.id.txt_Mycar)
	TextView mtxt_Mycar;
	
	@InjectView(R.id.rel_login)
	RelativeLayout mrel_login;
	
	@InjectView(R.id.txt_Maintenancerecords)
	TextView mtxt_Maintenancerecords;
	
	@InjectView(R.id.txt_mycars)
	TextView mtxt_mycars;
	
	@InjectView(R.id.txt_longo)
	TextView mtxt_longo;
	
	@InjectView(R.id.txt_mylin)
	TextView mtxt_mylin;
	
	@InjectView(R.id.txt_Rescuerecord)
	TextView mtxt_Rescuerecord;

	/*消息*/
	@InjectView(R.id.txt_msg)
	TextView mtxt_msg;
	
	@InjectView(R.id.txt_rescuer)
	TextView mtxt_rescuer;
	
	@InjectView(R.id.txt_mainten)
	TextView mtxt_mainten;
	
	private SharedPrefUtil msp = null;
	String mobile_num;
	String user_id;
	String session;
	View view;
	
	private Intent intent;
	/**
	 * Login flag written by onResume: 1 when no phone number is stored, 2 when one is. onClick
	 * uses it for the login row.
	 */
	int biaoshi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No parent is passed, so the layout's root is inflated without container's layout params.
		view = inflater.inflate(R.layout.layout_menu, null);
		// Binding must come before GetInitInFo, which dereferences the injected TextViews.
		ButterKnife.inject(this, view);
		GetInitInFo();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Login state is read each time the menu shows, so a login or logout made on another
		// screen sets the header text and biaoshi.
		msp = new SharedPrefUtil(getActivity(), "LoginuserBean");
		mobile_num = msp.getString("User_phonenumber", "");
		user_id = msp.getString("UserId", "");
		session = msp.getString("Session", "");

		// getString defaults to "", so a missing key counts as logged out and shows the
		// login/register label.
		if (mobile_num.equals("")) {
			biaoshi = 1;
			mtxt_longo.setText("登陆/注册");
		} else {
			biaoshi = 2;
			mtxt_longo.setText(mobile_num);
		}
	}
	
	
	/**
	 * Loads the icon font from assets on each call and gives the six icon TextViews size 32 and
	 * alpha 222/255f ≈ 0.87. The f suffix makes it float division; 222/255 in ints would be 0 and
	 * hide the icons.
	 */
	public void GetInitInFo(){
		 Typeface iconfont=Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
		 mtxt_msg.setTextSize(32); //消息
		 mtxt_msg.setAlpha(222 / 255f);
		 mtxt_msg.setTypeface(iconfont);
		 
		 mtxt_mycars.setTextSize(32); //我的车辆
		 mtxt_mycars.setAlpha(222 / 255f);
		 mtxt_mycars.setTypeface(iconfont);
		 
		 mtxt_rescuer.setTextSize(32); //救援记录
		 mtxt_rescuer.setAlpha(222 / 255f);
		 mtxt_rescuer.setTypeface(iconfont);
		 
		 mtxt_mainten.setTextSize(32); //维保记录
		 mtxt_mainten.setAlpha(222 / 255f);
		 mtxt_mainten.setTypeface(iconfont);
		 
		 mtxt_mylin.setTextSize(32); //我的保险
		 mtxt_mylin.setAlpha(222 / 255f);
		 mtxt_mylin.setTypeface(iconfont);
		 
		 mtxt_set.setTextSize(32); //设置
		 mtxt_set.setAlpha(222 / 255f);
		 mtxt_set.setTypeface(iconfont);
	}

	@OnClick({R.id.txt_Messagecenter,R.id.txt_Mycar,R.id.rel_login,R.id.txt_Maintenancerecords,R.id.txt_Myinsurance, R.id.txt_Setup,R.id.txt_Rescuerecord})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_login: // 登录
			// Any value other than 1, including the int default 0, opens PersonalsettingsActivity.
			if (biaoshi == 1) {
				intent = new Intent(getActivity(), Login_Activity.class);
				startActivity(intent);
			}else{
				intent = new Intent(getActivity(), PersonalsettingsActivity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.txt_Messagecenter: // 消息中心
			intent = new Intent(getActivity(), MessagecenterActivity.class);
			startActivity(intent);
			break;
			
		case R.id.txt_Mycar: //我的车辆
			// An empty session from onResume shows DialogUtil.GetDialogs instead of the car list,
			// whose request sends that session.
			if (session.equals("")) {
					DialogUtil.GetDialogs(getActivity());
			}else{
				intent = new Intent(getActivity(), My_Car_activity.class);
				startActivity(intent);
			}
			break;
			
		case R.id.txt_Rescuerecord: // 救援记录
			intent = new Intent(getActivity(), JIuYuanJILu_Activity.class);
			startActivity(intent);
			break;
			
		case R.id.txt_Maintenancerecords: // 维保记录
			intent = new Intent(getActivity(),WeiBaoJiLU_Activity.class);
			startActivity(intent);
			break;
			
		case R.id.txt_Myinsurance: // 我的保险
			intent = new Intent(getActivity(), MyBaoXianActivity.class);
			startActivity(intent);
			break;
			
		case R.id.txt_Setup: // 设置
			intent = new Intent(getActivity(), SheZhe_Activity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

}
