/*
 * Turns the banner response JSON into a list of ADBean in data.result, copying msg and code into
 * data.tip and data.code first, then passes data on to BaseParse.parseJson.
 */
package com.zaldevex.lf_app.parse;

import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.bean.ADBean;
import com.zaldevex.lf_app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerParse extends BaseParse {

	public BannerParse(IHttpResListener l) {
		super(l);
	}
	
	@Override
	public IData parseJson(String rs, IData data) {
		try {
			// Any exception, from bad JSON or a missing array, replaces tip with the server-error
			// text; code and result keep whatever was set before the failure.
			JSONObject obj = new JSONObject(rs);
			String tip = JsonUtils.getJsonString(obj, "msg");
			int code = JsonUtils.getJsonInt(obj, "code");
			data.tip = tip;
			data.code = code;

			JSONArray ja = JsonUtils.getJsonArray(obj, "data");
			List<ADBean> ads = new ArrayList<ADBean>();
			int len = ja.length();
			for (int i = 0; i < len; i++) {
				JSONObject jo = ja.getJSONObject(i);
				ADBean ad = new ADBean();
				// The id is the entry's index as a string, so the third entry gets "2".
				ad.setId(i + "");
				// img and to_url are stored as JsonUtils returns them; no escapes are removed
				// here.
				String img = JsonUtils.getJsonString(jo, "img");
				ad.setImgUrl(img);
				String toUrl = JsonUtils.getJsonString(jo, "to_url");
				ad.setToUrl(toUrl);
				ads.add(ad);
			}
			data.result = ads;
		} catch (Exception e) {
			data.tip = "服务器异常,请稍后再试";
			e.printStackTrace();
		}
		// super.parseJson runs on both paths, so the base class sees data whether it was filled
		// partly or fully.
		return super.parseJson(rs, data);
	}

}
