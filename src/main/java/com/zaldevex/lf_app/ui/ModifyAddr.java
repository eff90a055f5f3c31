/*
 * Lists the user's delivery addresses. onCreate binds a ListView to an AddrAdapter over the shared
 * list and calls getAddr. getAddr shows a progress dialog and posts "Delivery.GetList" through
 * OkhttpUtil. An anonymous BaseParse subclass turns the response's "list" array into Addr objects,
 * and the listener then copies them into the shared list and refreshes the adapter. Adding an
 * address from the top bar and editing one through edt both open AddrEditActivity with request
 * code 3. An OK result for that code reloads the list.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.AddrAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.bean.Addr;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.JsonUtils;
import com.zaldevex.lf_app.util.OkhttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyAddr extends BaseActivity implements View.OnClickListener {
	private List<Addr> list = new ArrayList<Addr>();
	private AddrAdapter adapter;

	private ListView lvModify;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modify_add);
		super.onCreate(savedInstanceState);
		// This activity is passed as the header's click listener, so the left and right top bar
		// texts arrive in onClick.
		initHeader(this, "返回", "收货地址", "添加", this);
		lvModify = (ListView) findViewById(R.id.modify_add);
		adapter = new AddrAdapter(list, this);
		lvModify.setAdapter(adapter);
		getAddr();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_top_bar_left:
			finish();
			break;
		case R.id.tv_top_bar_right:// 增加收货地址
			// null means a new address. Request code 3 is the one onActivityResult watches to
			// reload.
			AddrEditActivity.launch(ModifyAddr.this, null, 3);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			// Only an OK result fetches again, so a cancelled edit leaves the current rows as they
			// are.
			if (resultCode == Activity.RESULT_OK) {
				getAddr();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The result comes back to act under requestCode.
	 */
	public static void launch(Activity act, int requestCode, String string) {
		Intent intent = new Intent(act, ModifyAddr.class);
		act.startActivityForResult(intent, requestCode);
	}

	private void getAddr() {
		IParams p = new IParams();
		mShowDialog();
		OkhttpUtil
				.execute(
						"Delivery.GetList",
						p,
						new BaseParse(
								new IHttpResListener() {

									@Override
									public void onResult(BaseParse.IData result) {
										// The dialog is dismissed before any check, so it closes
										// whatever the response says.
										mDismissDialog();
										// Both the transport status 200 and the business code 0
										// are needed, otherwise the list is left unchanged.
										if (result.ret == 200
												&& result.code == 0) {
											List<Addr> ins = (List<Addr>) result.result;
											// A null or empty result also leaves the previously
											// shown entries in place, rather than clearing them.
											if (ins != null && ins.size() > 0) {
												list.clear();
												list.addAll(ins);
												adapter.notifyDataSetChanged();
											}

										}
									}
								}) {
							@Override
							public IData parseJson(String rs, IData data) {
								// Any exception during parsing, such as a missing "list" array, is
								// swallowed. In that case data.result is not set here, and the
								// base parse still runs.
								try {
									JSONArray ja = JsonUtils.getJsonArray(
											Iutil.parseBases(rs, data), "list");
									List<Addr> ins = new ArrayList<Addr>();
									for (int i = 0; i < ja.length(); i++) {
										JSONObject obj = ja.getJSONObject(i);
										Addr addr = new Addr();
										String name = JsonUtils.getJsonString(
												obj, "name");
										addr.setName(name);

										String num = JsonUtils.getJsonString(
												obj, "telephone");
										addr.setNum(num);

										String province = JsonUtils
												.getJsonString(obj, "province");
										addr.setProvince(province);

										String city = JsonUtils.getJsonString(
												obj, "city");
										addr.setCity(city);

										String dist = JsonUtils.getJsonString(
												obj, "district");
										addr.setDist(dist);

										String id = JsonUtils.getJsonString(
												obj, "id");
										addr.setId(id);

										String street = JsonUtils
												.getJsonString(obj, "street");
										addr.setStreet(street);

										// is_default is read as an int and stored as is.
										int isdef = JsonUtils.getJsonInt(obj,
												"is_default");
										addr.setIsdef(isdef);
										ins.add(addr);
									}
									data.result = ins;

								} catch (Exception e) {
								}

								// The base parse receives the same data object, with result
								// already filled by the loop above.
								return super.parseJson(rs, data);
							}

						});
	}

	/**
	 * position indexes the same list the adapter shows, so the Addr at that row is passed to the
	 * editor under request code 3.
	 */
	public void edt(int position) {
		AddrEditActivity.launch(ModifyAddr.this, list.get(position), 3);
	}

}
