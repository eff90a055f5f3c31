/*
 * Shows one icon page whose fragment arguments "pos" and "resId" choose the action and the image.
 * Tapping the icon acts by pos: 0 dials the saved "tel_num_bind" number or opens MyInsurance, 1
 * opens CarChang_JIuYuan, 2 dials 122, 3 dials a province number from the built-in table, 12 opens
 * AddNumActivity and any other value opens SelectPhoneActivity with pos. For pos 3 the province
 * comes from the saved "city" preference, else from a location lookup, else from a city picker,
 * and a picked city is saved so later taps skip straight to dialing.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseFragment;
import com.zaldevex.lf_app.constant.Iconstant;
import com.zaldevex.lf_app.ui.AddNumActivity;
import com.zaldevex.lf_app.ui.CarChang_JIuYuan;
import com.zaldevex.lf_app.ui.MyInsurance;
import com.zaldevex.lf_app.ui.SelectPhoneActivity;
import com.zaldevex.lf_app.util.Iutil;

import java.util.HashMap;
import java.util.Map;

public class HomeBomFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Read from the "pos" argument; decides both whether the table is filled at once and which
	 * branch doClick takes.
	 */
	private int pos;
	/**
	 * Province name to phone number; null until initNums runs, which doCalls does on demand.
	 */
	private Map<String,String> map = null;
	/**
	 * Counts dials from the current location request so repeated location callbacks dial at most
	 * once.
	 */
	private int flag = 0;
	private Dialog cityDialog = null;    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
		View view = View.inflate(getActivity(), R.layout.fg_home_bom, null);
		init(view);
		return view;
	}

	private void init(View view) {
		// Bundle.getInt returns 0 for a missing key, so a fragment without "pos" behaves as
		// position 0.
		pos = getArguments().getInt("pos");
		int id = getArguments().getInt("resId");
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		icon.setImageResource(id);
		icon.setOnClickListener(this);
		if(pos == 3){
			initNums();
		}
	}
	
	private void chooseCity() {
		cityDialog = Iutil.showCityDialog(getActivity(), new Iutil.IDialogClickListener() {
			
			@Override
			public void itemClick(int position) {
				String city = Iconstant.CITYS[position];
				// Saving the choice makes the next pos 3 tap dial directly; the CITYS entry must
				// match a table key or map.get yields null for the dial.
				sp.edit().putString("city", city).commit();
				doCalls(city);
			}
		});
	}

	/**
	 * Keys are the names used by Iconstant.CITYS and by located province names with the suffix
	 * removed.
	 */
	private void initNums() {
		map = new HashMap<String, String>();
		map.put("北京",  "010122");
		map.put("天津",  "022110");
		map.put("河北",  "031112122");
		map.put("山西",  "035196122");
		map.put("内蒙古","047112122");
		map.put("辽宁",  "02496199");
		map.put("吉林",  "043112122");
		map.put("黑龙江","045112122");
		map.put("上海",  "021110");
		map.put("江苏",  "025110");
		map.put("浙江",  "057112122");
		map.put("安徽",  "055196566");
		map.put("福建",  "059112122");
		map.put("江西",  "079112122");
		map.put("山东",  "053112122");
		map.put("河南",  "037112122");
		map.put("湖北",  "02712122");
		map.put("湖南",  "073112122");
		map.put("广东",  "020110");
		map.put("广西",  "077112122");
		map.put("海南",  "089868835027");
		map.put("重庆",  "02312122");
		map.put("四川",  "02812122");
		map.put("贵州",  "085112122");
		map.put("云南",  "087196122");
		map.put("西藏",  "0891110");
		map.put("陕西",  "02912122");
		map.put("青海",  "097112122");
		map.put("甘肃",  "093196969");
		map.put("宁夏",  "095196958");
		map.put("新疆",  "099412122");
	}
	

    @Override
    public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.iv_icon:
			doClick();
			break;

		default:
			break;
		}
	}

	private void doClick() {
		switch (pos) {
		case 0:
			String num = sp.getString("tel_num_bind", "") ;
			if(TextUtils.isEmpty(num)){
				Intent myIntent = new Intent(getActivity(), MyInsurance.class);
				// Started through the host activity with request code 99, so the result goes to
				// that activity rather than this fragment.
				getActivity().startActivityForResult(myIntent, 99);
			}else{
				Iutil.doCallPhone(num,getActivity());
			}
			break;

		case 1:
			Intent carcIntent = new Intent(getActivity(), CarChang_JIuYuan.class);
			startActivity(carcIntent);
			break;
		case 2:
			Iutil.doCallPhone("122",getActivity());
			break;
		case 3:
			// A saved city wins; without one, location is tried when Iutil.isNetWorkVisible() is
			// true and the picker otherwise.
			String city = sp.getString("city", "");
			if(!TextUtils.isEmpty(city)){
				doCalls(city);
			}else{
				if(Iutil.isNetWorkVisible()){
					doTrafficPhone();
				}else{
					chooseCity();
				}
			}
			break;

		default:
			// The default branch covers every pos not handled above; only 12 differs from the
			// SelectPhoneActivity route.
			if(pos == 12){
				AddNumActivity.launch(getActivity());
			}else{
				SelectPhoneActivity.launch(getActivity(),pos);
			}
			break;
		}
	}
	
	/**
	 * An unknown province gives null from map.get, which is passed to doCallPhone as is.
	 */
	private void doCalls(String province) {
		if(map != null){
			Iutil.doCallPhone(map.get(province),getActivity());
		}else{
			initNums();
			Iutil.doCallPhone(map.get(province),getActivity());
		}
	}

	private void doTrafficPhone() {
		// Reset on every attempt so a later tap can dial again after an earlier location dial.
		flag = 0;
		Iutil.location(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				if(location != null){
					String province = location.getProvince();
					// Only the first non-empty province dials; an empty province opens the city
					// picker instead.
					if(!TextUtils.isEmpty(province) && flag == 0){
						flag++;
						// 去掉省份名称的后缀，与号码表的键对应
						 province = province.replaceAll(Iconstant.PROVINCE_SUFFIX, "");
						doCalls(province);
					}else if(TextUtils.isEmpty(province)){
						chooseCity();
					}
				}
			}
		});
	}
}
