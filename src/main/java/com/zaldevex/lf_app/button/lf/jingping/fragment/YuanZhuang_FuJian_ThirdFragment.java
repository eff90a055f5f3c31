/*
 * Fills a grid with five items, and each one shows the launcher icon and the same fixed label.
 * onCreateView inflates the layout and keeps it in view. onActivityCreated later looks up the grid
 * in it, builds the item list and passes it to a ZaldeVex_Shangcheng_Grid_Adapter. The only state
 * the two callbacks share is the view field.
 */
package com.zaldevex.lf_app.button.lf.jingping.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.ZaldeVex_Shangcheng_Grid_Adapter;
import com.zaldevex.lf_app.bean.ZaldeVex_ShangCheng_bean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class YuanZhuang_FuJian_ThirdFragment extends Fragment {

	View view;

	private GridView grid_zaldevex_FuJian;
	private ZaldeVex_Shangcheng_Grid_Adapter shangcheng_Grid_Adapter;
	private List<ZaldeVex_ShangCheng_bean> shangcheng_list = null;
	private ZaldeVex_ShangCheng_bean shangCheng_bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.zaldevex_shangcheng_fragment_view,null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Uses the grid id grid_zaldevex_jingpin because this fragment inflates the same layout as
		// the other two.
		grid_zaldevex_FuJian = (GridView)view.findViewById(R.id.grid_zaldevex_jingpin);

		// A new list is made on every onActivityCreated call, so recreating the activity gives
		// five items again rather than ten.
		shangcheng_list = new ArrayList<ZaldeVex_ShangCheng_bean>();

		for(int i=0;i<5;i++){
			// A fresh bean on each pass keeps the five list entries as separate objects; reusing
			// one bean would make every entry the same instance.
			shangCheng_bean = new ZaldeVex_ShangCheng_bean();
			shangCheng_bean.setImg_zaldevex_shangcheng_btm(R.drawable.ic_launcher);
			shangCheng_bean.setTxt_tName("力帆原装附件");
			shangcheng_list.add(shangCheng_bean);
		}

		// getActivity() is usable as the context here because onActivityCreated runs only after
		// the fragment is attached.
		shangcheng_Grid_Adapter = new ZaldeVex_Shangcheng_Grid_Adapter(getActivity(), shangcheng_list);
		grid_zaldevex_FuJian.setAdapter(shangcheng_Grid_Adapter);

		grid_zaldevex_FuJian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}

}
