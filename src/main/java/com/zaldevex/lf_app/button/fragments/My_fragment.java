/*
 * Builds the profile screen. It reads the session and phone number from the "LoginuserBean"
 * preferences, shows the number, and reloads the avatar from the inherited sp's "head" value on
 * every resume. Taps on the settings, avatar, change-phone, car, insurance and wallet rows go to
 * their activities. Some rows are gated by Iutil.isLogin(sp, …), others by whether the local
 * Session string is empty, and the insurance row by neither.
 */
package com.zaldevex.lf_app.button.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseFragment;
import com.zaldevex.lf_app.fragment.MessagecenterActivity;
import com.zaldevex.lf_app.fragment.My_Car_activity;
import com.zaldevex.lf_app.fragment.PersonalsettingsActivity;
import com.zaldevex.lf_app.fragment.SheZhe_Activity;
import com.zaldevex.lf_app.ui.MyBaoXianActivity;
import com.zaldevex.lf_app.ui.MyInsurance;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.Iutil;

/**
 * 我的界面
 */
public class My_fragment extends BaseFragment implements View.OnClickListener{
	View view;//保存当前view
	
	private SharedPrefUtil msp12; // 判断是否登录
	private SharedPrefUtil msp1 = null;//保存登录信息
	private RelativeLayout mrel_my_lovecar,mrel_my_mybx,mrel_my_wallet;
	String Session;
	String PhoneNum;
	TextView mtxt_phonenum;
	private ImageView head;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// These values are read again in onActivityCreated through msp1, which opens the same
		// "LoginuserBean" file.
		msp12 = new SharedPrefUtil(getActivity(), "LoginuserBean");
		view = inflater.inflate(R.layout.my_fragment, null);
		mtxt_phonenum=(TextView) view.findViewById(R.id.txt_phonenum);
		//设置
		view.findViewById(R.id.img_shezhi).setOnClickListener(this);
		//切换号码
		view.findViewById(R.id.rl_change_phone).setOnClickListener(this);
		head=(ImageView) view.findViewById(R.id.img_bgmessage);
		head.setOnClickListener(this);
		Session = msp12.getString("Session", "");
		PhoneNum = msp12.getString("User_phonenumber", "");
		mtxt_phonenum.setText(PhoneNum);
		
		mrel_my_wallet=(RelativeLayout) view.findViewById(R.id.rel_my_wallet);
		mrel_my_wallet.setOnClickListener(this);
		
		mrel_my_lovecar=(RelativeLayout) view.findViewById(R.id.rel_my_lovecar);
		mrel_my_lovecar.setOnClickListener(this);
		mrel_my_mybx=(RelativeLayout) view.findViewById(R.id.rel_my_mybx);
		mrel_my_mybx.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.inject(this, view);
		msp1 = new SharedPrefUtil(getActivity(), "LoginuserBean");
		Session = msp1.getString("Session","");
		PhoneNum=msp1.getString("User_phonenumber","");
		mtxt_phonenum.setText(PhoneNum);
	}
	@Override
	public void onResume() {
		// Session is refreshed on each resume, so the checks in onClick see a login made on
		// another screen; msp1 is set in onActivityCreated, which runs before onResume.
		String url = sp.getString("head", "");
		Session = msp1.getString("Session","");
		Iutil.loadImgUrlCircle(getActivity(), url, head);
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//设置
		case R.id.img_shezhi:
			// Gated by Iutil.isLogin on the inherited sp rather than by the local Session string.
			if (Iutil.isLogin(sp, getActivity())) {
				Intent inte = new Intent(getActivity(), SheZhe_Activity.class);
				startActivity(inte);
			}
			break;
		//点击头像
		case R.id.img_bgmessage:
			// Without a session the avatar tap does nothing, while the car row shows a dialog
			// instead.
			if(!TextUtils.isEmpty(Session)){
				Intent intent = new Intent(getActivity(), PersonalsettingsActivity.class);
				startActivity(intent);
			}
			break;
		//我的界面绑定、切换手机
		case R.id.rl_change_phone:
			if (Iutil.isLogin(sp, getActivity())) {
			Intent myIntent = new Intent(getActivity(), MyInsurance.class);
			// Started from the activity with request code 99, so the result reaches the activity's
			// onActivityResult, not this fragment's.
			getActivity().startActivityForResult(myIntent, 99);
			}
			break;
		//我的爱车
		case R.id.rel_my_lovecar:
			if(Session.equals("")){
				DialogUtil.GetDialogs(getActivity());
			}else{
			Intent intent = new Intent(getActivity(), My_Car_activity.class);
			startActivity(intent);
			}
			break;
		//我的保险
		case R.id.rel_my_mybx:
			// Opens without any login check.
			MyBaoXianActivity.launch(getActivity());
			break;
		//账号钱包
		case R.id.rel_my_wallet:
			if (Iutil.isLogin(sp, getActivity())) {
			Intent qbintent = new Intent(getActivity(), MessagecenterActivity.class);
			startActivity(qbintent);
			}
			break;
	
		default:
			break;
		}
	}

	  
	
	
}
