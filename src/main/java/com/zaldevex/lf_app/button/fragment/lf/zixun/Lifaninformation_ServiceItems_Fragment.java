/*
 * Shows a list of twenty identical placeholder news items built locally, with no network access.
 * onCreateView inflates the layout and keeps it in view. onActivityCreated runs after it, injects
 * mlist_service from that stored view and then fills the list.
 */
package com.zaldevex.lf_app.button.fragment.lf.zixun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.ZaldeVex_List_Adapter;
import com.zaldevex.lf_app.bean.ZaldeVex_zixun_bean;

import java.util.ArrayList;
import java.util.List;

public class Lifaninformation_ServiceItems_Fragment extends Fragment {
	@InjectView(R.id.list_service)
	ListView mlist_service;
	private View view;
	private List<ZaldeVex_zixun_bean> list_zaldevex_zixun = null;
	private ZaldeVex_zixun_bean fan_zixun_bean = null;
	private ZaldeVex_List_Adapter zaldeVex_List_Adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent, so the root's layout parameters are not resolved
		// against the container. The reference is kept for the injection in onActivityCreated.
		view = inflater.inflate(R.layout.view_zaldevex_zixun_two, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.inject(this, view);
		list_zaldevex_zixun = new ArrayList<ZaldeVex_zixun_bean>();
		// Every entry gets the same image, date and title, so the list shows twenty copies of one
		// item.
		for (int i = 0; i < 20; i++) {
			fan_zixun_bean = new ZaldeVex_zixun_bean();
			fan_zixun_bean.setImg(R.drawable.ic_launcher);
			fan_zixun_bean.setCreated("Jul 20 2016");
			fan_zixun_bean.setTitle("2016 力帆拽也双杯竞赛初赛已圆满落幕");
			list_zaldevex_zixun.add(fan_zixun_bean);
		}
		zaldeVex_List_Adapter = new ZaldeVex_List_Adapter(getActivity(),
				list_zaldevex_zixun);
		mlist_service.setAdapter(zaldeVex_List_Adapter);
		mlist_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}
}
