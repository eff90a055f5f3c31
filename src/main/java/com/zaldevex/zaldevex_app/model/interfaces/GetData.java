/*
 * Sends each request as a POST through a new xUtils HttpUtils client to a fixed base address, with
 * the caller's string appended as the query and the String response passed to the caller's
 * callback.
 */
package com.zaldevex.zaldevex_app.model.interfaces;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class GetData implements IGetData {
    @Override
    public void getData(String url,RequestParams params, RequestCallBack<String>callBack) {
        HttpUtils httpUtils = new HttpUtils();
        //设置超时时间
        httpUtils.configSoTimeout(10000);
        // The url argument is concatenated directly after the '?' as the query string.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/?"+url, params, callBack);

    }

}
