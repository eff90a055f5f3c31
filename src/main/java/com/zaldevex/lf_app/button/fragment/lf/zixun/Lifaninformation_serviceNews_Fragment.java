/*
 * Fetches a page of factory news from the News.GetList service for the logged-in user and shows it
 * in a list, and tapping a row opens NewsGetInfoActivity with that item's id. onActivityCreated
 * reads the stored session and calls GetZiXunInfo only when the session is non-empty. That method
 * builds a signed request and hands it to GetData with GetNEWS_requestCallBack. The callback
 * parses the response, refills new_zixun and attaches a new adapter over it; that same list is
 * what the click handler indexes.
 */
package com.zaldevex.lf_app.button.fragment.lf.zixun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.ZaldeVex_List_Adapter;
import com.zaldevex.lf_app.bean.ZaldeVex_zixun_bean;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.ui.NewsGetInfoActivity;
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

@SuppressLint("NewApi")
public class Lifaninformation_serviceNews_Fragment extends Fragment {
	private View view;
	@InjectView(R.id.list_journalism)
	ListView mListView;
	/**
	 * This list is created once and afterwards only cleared and refilled, so the adapter and the
	 * click handler always read the same list object.
	 */
	private List<ZaldeVex_zixun_bean> new_zixun = new ArrayList<ZaldeVex_zixun_bean>();
	private ZaldeVex_List_Adapter zaldeVex_List_Adapter;
	String session;
	/**
	 * These are the page size and page index. This file never changes them, so every request asks
	 * for page 1 with 5 items.
	 */
	private int number = 5;
	private int page = 1;
	private IGetData getData;
	private SharedPrefUtil msp1 = null;
	private int news_id; // 储存的点击标题的ID

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.view_zaldevex_zixun_one, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.inject(this, view);
		// The session is read from key Session in the LoginuserBean preferences. When nothing is
		// stored, the default leads to the not-logged-in toast, no request is sent and the list
		// stays empty.
		msp1 = new SharedPrefUtil(getActivity(), "LoginuserBean");
		session = msp1.getString("Session", "");
		getData = new GetData();
		if (session.equals("")) {
			ToastUtil.showToast(getActivity(), "您还没有登陆...");
		} else {
			GetZiXunInfo();
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// position matches an index in new_zixun because the adapter is built from that same
				// list.
				news_id = new_zixun.get(position).getId();
				Intent newsIntent = new Intent(getActivity(),
						NewsGetInfoActivity.class);
				newsIntent.putExtra("news_id", news_id);
				startActivity(newsIntent);

			}
		});
	}

	/***
	 * 新闻资讯
	 */
	private void GetZiXunInfo() {
		// The sign is computed from the seven parameter names and their values in matching order.
		// The same values are sent below as body fields next to it, so any change to a field must
		// be made in both places.
		String get_GetNEWSsign = CommonUtils.sign_algorithm(new String[] {
				"service", "version", "session", "category", "number", "page",
				"client" }, new String[] { "News.GetList",
				StringUtil.getVersionName(getActivity()), session, "factory",
				Integer.toString(number), Integer.toString(page),
				URLResource.version_release });
		Log.i("GetNEWS_sign", get_GetNEWSsign + "");
		RequestParams news_params = new RequestParams();
		news_params.addBodyParameter("sign", get_GetNEWSsign);
		news_params.addBodyParameter("version",
				StringUtil.getVersionName(getActivity()));
		news_params.addBodyParameter("session", session);
		news_params.addBodyParameter("category", "factory");
		news_params.addBodyParameter("client", URLResource.version_release);
		news_params.addBodyParameter("number", Integer.toString(number));
		news_params.addBodyParameter("page", Integer.toString(page));
		news_params.addBodyParameter("service", "News.GetList");
		// The callback passed here is a field initialised when the fragment is constructed, so it
		// already exists when this runs.
		getData.getData("News.GetList", news_params,
				GetNEWS_requestCallBack);

	}

	/***
	 * 获取资讯
	 */
	private RequestCallBack<String> GetNEWS_requestCallBack = new RequestCallBack<String>() {

		// Shows a progress dialog for the request, and onSuccess and onFailure each close it
		// first.
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(getActivity(),
					getResources().getString(R.string.dealer));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			// A null result leaves the list untouched and shows no message.
			if (responseInfo.result != null) {
				Log.i("News.GetList", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result
							.toString());
					// ret "200" means data holds a nested JSON string with code and list.
					// getString throws JSONException for a missing key, and such exceptions are
					// caught below, printed and reported with the generic message.
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
						Log.i("New.get", data.toString());
						JSONObject data_object = new JSONObject(data);
						String code = data_object.getString("code");
						String news_list = data_object.getString("list");
						// Code "0" carries the news list and code "1" carries a msg shown as a
						// toast. Any other code leaves the list unchanged with no message.
						if (code.equals("0")) {
							Log.i("News.GetList_data", data.toString());
							Log.i("News.GetList_data1111", data + "");
							Gson gson = new Gson();
							// Gson maps each element of the list JSON array onto
							// ZaldeVex_zixun_bean fields. The TypeToken keeps the generic element
							// type, which a plain List.class would lose.
							List<ZaldeVex_zixun_bean> list = gson
									.fromJson(
											news_list,
											new TypeToken<List<ZaldeVex_zixun_bean>>() {
											}.getType());
							// The old items are replaced rather than appended, so each successful
							// response shows only that page.
							new_zixun.clear();
							new_zixun.addAll(list);
							zaldeVex_List_Adapter = new ZaldeVex_List_Adapter(
									getActivity(), new_zixun);
							mListView.setAdapter(zaldeVex_List_Adapter);
							zaldeVex_List_Adapter.notifyDataSetChanged();

						} else if (code.equals("1")) {
							JSONObject data_objects = new JSONObject(data);
							String data_msg = data_objects.getString("msg");
							ToastUtil.showToast(getActivity(), "友情提示"
									+ data_msg);
						}
					} else {
						// Any ret other than "200" shows the generic error toast, and for "400"
						// the response's msg is also logged.
						ToastUtil.showToast(getActivity(), getResources()
								.getString(R.string.dealer_error));
						if (ret.equals("400")) {
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "请求资讯列表400错误提示：" + msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(getActivity(), getResources().getString(R.string.dealer_error));
				}
			}

		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(getActivity(), getResources()
					.getString(R.string.networking_exceptions));
		}

	};
}
