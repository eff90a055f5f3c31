/*
 * Contract for issuing a request from a query string and parameters, with the String response
 * reported through the given callback.
 */
package com.zaldevex.zaldevex_app.model.interfaces;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

public interface IGetData {

    void getData(String url,RequestParams params,RequestCallBack<String> callBack);
}
