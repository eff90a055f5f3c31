// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (outside code no registry serves).
// Only the members the app calls: new HttpUtils(), configSoTimeout(int) and send(...).
// send() calls onStart() on the caller's thread, posts the body parameters as an
// application/x-www-form-urlencoded form with OkHttp 2 on OkHttp's own threads (a null value is
// sent as ""), and hands the body text (ResponseInfo.result) to onSuccess, or a transport failure
// or non-2xx status to onFailure, both on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

	private final OkHttpClient client = new OkHttpClient();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils() {
	}

	/** The socket (read) timeout in milliseconds. */
	public HttpUtils configSoTimeout(int timeout) {
		client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
		return this;
	}

	/** Every caller sends POST; the form is built from params' body parameters. */
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		// This send returns nothing, so a request can't be cancelled; xUtils' send returns an
		// HttpHandler for that.
		callBack.onStart();
		FormEncodingBuilder form = new FormEncodingBuilder();
		if (params != null) {
			for (Map.Entry<String, String> p : params.getBodyParams()) {
				form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
			}
		}
		Request request = new Request.Builder().url(url).method(method.name(), form.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, final IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				final int code = response.code();
				final String msg = response.message();
				final String body = response.body().string();
				mainHandler.post(new Runnable() {
					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						if (code >= 200 && code < 300) {
							callBack.onSuccess(new ResponseInfo<T>((T) body));
						} else {
							callBack.onFailure(new HttpException(code + " " + msg), msg);
						}
					}
				});
			}
		});
	}
}
