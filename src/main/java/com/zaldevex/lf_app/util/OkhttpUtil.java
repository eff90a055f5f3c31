/*
 * Builds HTTP calls to the app's service, adds login and client fields plus a signature, and
 * reports results through a parser's handler. execute(String, IParams, BaseParse) and executeFile
 * put the common fields into the caller's params. They then build a GET query, a POST form or a
 * multipart form, sign the non-file values with CommonUtils.sign_algorithm, and pass the request
 * to execute(Request, BaseParse). That method enqueues it on the one shared client and posts
 * REQUEST_SUCCESS or REQUEST_FAILURE to parse.handler. The static HTTP_TYPE and TYPE_SSL switches
 * are read on every call, and the remaining helpers offer plain sync or async calls and UTF-8
 * query encoding.
 */
package com.zaldevex.lf_app.util;

import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.config.URLResource;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class OkhttpUtil {
	private static final String CHARSET_NAME = "UTF-8";
	/**
	 * One client serves every method here, so the 30-second connect timeout from the static block
	 * and any socket factory set by setSSL apply to all later calls.
	 */
	private static final OkHttpClient mOkHttpClient = new OkHttpClient();

	static {
		mOkHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
	}

	/**
	 * Read by execute(String, IParams, BaseParse) to pick the query-string branch or the signed
	 * form branch; only TYPE_GET and TYPE_POST are tested there.
	 */
	public static HttpType HTTP_TYPE = HttpType.TYPE_POST;
	/**
	 * When this equals MODE_HTTPS, execute(Request, BaseParse) installs a new TLS socket factory
	 * before each enqueue.
	 */
	public static HttpType TYPE_SSL = HttpType.MODE_HTTP;

	/**
	 * 添加公共参数并签名后异步发送请求
	 * 
	 * @param action
	 * @param params
	 * @param parse
	 */
	public static void execute(String action, IParams params, BaseParse parse) {
		SharedPrefUtil spu = new SharedPrefUtil(IApplication.appContext,
				"LoginuserBean");
		// These puts write into the caller's map, so it keeps the common fields afterwards and a
		// caller value under the same key is overwritten; missing login values are sent as empty
		// strings.
		params.put("user_id", spu.getString("UserId", ""));
		params.put("session", spu.getString("Session", ""));
		params.put("service", action);
		params.put("version",
				StringUtil.getVersionName(IApplication.appContext));
		params.put("client", URLResource.version_release);
		Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
		Request request = null;
		List<String> keys = new ArrayList<String>();
		List<String> vals = new ArrayList<String>();
		// Values are appended raw, without URL encoding or a sign, in the map's iteration order;
		// for example, action "a" with x=1 and y=null gives "a?x=1&y=".
		if (HTTP_TYPE == HttpType.TYPE_GET) {
			int i = 0;
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				Object val = entry.getValue();
				if (i == 0)
					action += "?";
				else if (i != params.size())
					action += "&";
				action += key;
				action += "=";
				if (val != null)
					action += val.toString();
				i++;

			}
			request = new Request.Builder()
					.url("" + action).build();
		} else if (HTTP_TYPE == HttpType.TYPE_POST) {
			FormEncodingBuilder builder = new FormEncodingBuilder();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				// Keys and values are collected in the same order as the form fields, so the
				// signature input pairs them correctly; a null value becomes "null" both here and
				// in the form.
				keys.add(key);
				Object val = entry.getValue();
				vals.add(String.valueOf(val));
				if (val instanceof Integer) {
					builder.add(key, String.valueOf((Integer) val));
				} else if (val instanceof Float) {
					builder.add(key, String.valueOf((Float) val));
				} else if (val instanceof Double) {
					builder.add(key, String.valueOf((Double) val));
				} else if (val instanceof String) {
					builder.add(key, (String) val);
				} else
					builder.add(key, String.valueOf(val));
			}
			String sign=CommonUtils.sign_algorithm(keys.toArray(),vals.toArray());
			// The sign is added only after it is computed, so it is never part of its own input.
			builder.add("sign", sign);
			keys.clear();
			vals.clear();
			request = new Request.Builder()
					.url(action.contains("https://") ? action
							: ("https://api.app.example/?" + action))
					.post(builder.build()).build();
		}
		LogUtils.d("**************************************请求地址：" + request.url());
		execute(request, parse);
	}

	/**
	 * Same common fields as the form path, but sent as a multipart form so that File values can
	 * travel as file parts.
	 */
	public static void executeFile(String action, IParams params,
			BaseParse parse) {
		SharedPrefUtil spu = new SharedPrefUtil(IApplication.appContext,
				"LoginuserBean");
		params.put("user_id", spu.getString("UserId", ""));
		params.put("session", spu.getString("Session", ""));
		params.put("service", action);
		params.put("version",
				StringUtil.getVersionName(IApplication.appContext));
		params.put("client", URLResource.version_release);
		Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
		Request request = null;
		List<String> keys = new ArrayList<String>();
		List<String> vals = new ArrayList<String>();
		MultipartBuilder builder = new MultipartBuilder()
				.type(MultipartBuilder.FORM);
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			Object val = entry.getValue();
			// 文件不参与签名
			if (!(val instanceof File)) {
				keys.add(key);
				vals.add(String.valueOf(val));
			}
			if (val instanceof Integer) {
				builder.addFormDataPart(key, String.valueOf((Integer) val));
			} else if (val instanceof Float) {
				builder.addFormDataPart(key, String.valueOf((Float) val));
			} else if (val instanceof Double) {
				builder.addFormDataPart(key, String.valueOf((Double) val));
			} else if (val instanceof String) {
				builder.addFormDataPart(key, (String) val);
			} else if (val instanceof File) {
				// Each file part uses its absolute path as the file name and is always labelled
				// image/png, whatever the file holds.
				String name = ((File) val).getAbsolutePath();
				RequestBody fileBody = RequestBody.create(
						MediaType.parse("image/png"), (File) val);
				builder.addFormDataPart(key, name, fileBody);
			} else
				builder.addFormDataPart(key, String.valueOf(val));
		}
		String sign = CommonUtils.sign_algorithm(keys.toArray(),
				vals.toArray());
		builder.addFormDataPart("sign", sign);
		keys.clear();
		vals.clear();
		RequestBody body = builder.build();
		request = new Request.Builder()
				.url(!action.contains("https://") ? ("https://api.app.example/?" + action)
						: action).post(body).build();
		execute(request, parse);
	}

	/**
	 * The callbacks run on OkHttp's thread, so results reach the caller only as messages through
	 * parse.handler.
	 */
	public static void execute(Request request, final BaseParse parse) {
		if (HttpType.MODE_HTTPS == TYPE_SSL) {
			setSSL();
		}
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {

				Message msg = parse.handler.obtainMessage();
				msg.what = BaseParse.REQUEST_FAILURE;
				// A failure is signalled by code -1 on the parser's shared data object, which is
				// sent unparsed.
				parse.data.code = -1;
				msg.obj = parse.data;
				parse.handler.sendMessage(msg);
			}

			@Override
			public void onResponse(Response response) throws IOException {
				Message msg = parse.handler.obtainMessage();
				msg.what = BaseParse.REQUEST_SUCCESS;
				// Any HTTP response, whatever its status, counts as REQUEST_SUCCESS here; string()
				// reads the whole body and closes it before parseJson runs.
				String json = response.body().string();
				msg.obj = parse.parseJson(json, parse.data);
				parse.handler.sendMessage(msg);
			}
		});
	}

	private static void setSSL() {
		try {
			// 使用系统默认的证书校验
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Passing null for all three arguments uses the default key managers, trust managers
			// and random source; if this fails, the error is printed and the client keeps its
			// previous factory.
			sslContext.init(null, null, null);
			mOkHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 同步
	 * 
	 * @param request
	 * @return
	 * @throws IOException
	 */
	public static Response execute(Request request) throws IOException {

		// Blocks the calling thread, and the caller must close the returned response body.
		return mOkHttpClient.newCall(request).execute();
	}

	/**
	 * 异步开启新线程
	 * 
	 * @param request
	 * @param responseCallback
	 */
	public static void enqueue(Request request, Callback responseCallback) {
		mOkHttpClient.newCall(request).enqueue(responseCallback);
	}

	/**
	 * 异步开启新线程
	 * 
	 * @param request
	 */
	public static void enqueue(Request request) {
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// The body is closed so that the connection can be reused; failures are ignored.
				response.body().close();
			}

			@Override
			public void onFailure(Request request, IOException e) {

			}
		});
	}

	/**
	 * 从服务器获取数据
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static String getStringFromServer(String url) throws IOException {
		Request request = new Request.Builder().url(url).build();
		Response response = execute(request);
		if (response.isSuccessful()) {
			return response.body().string();
		} else {
			// A non-2xx response has its body closed before the exception is thrown, and the
			// message carries the response's text form.
			response.body().close();
			throw new IOException("Unexpected code " + response);
		}

	}

	/**
	 * 对参数进行encode
	 * 
	 * @param params
	 * @return
	 */
	public static String formatParams(List<BasicNameValuePair> params) {
		// Encodes the pairs as a UTF-8 form query, so [a=1, b="x y"] becomes "a=1&b=x+y".
		return (URLEncodedUtils.format(params, CHARSET_NAME));
	}

	/**
	 * 为HttpGet 的url方便的添加多个name value 参数
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static String attachHttpGetParams(String url,
			List<BasicNameValuePair> params) {
		// "?" is always inserted, so the url must not already contain a query.
		return url + "?" + formatParams(params);
	}

	/**
	 * 为HttpGet 的url方便的添加1个name value 参数
	 * 
	 * @param url
	 * @param name
	 * @param value
	 * @return
	 */
	public static String attachHttpGetParam(String url, String name,
			String value) {
		return url + "?" + formatParams(Collections.singletonList(new BasicNameValuePair(name, value)));
	}

	/**
	 * Request-method values and protocol values share this one enum.
	 */
	public enum HttpType {
		TYPE_GET, TYPE_POST, MODE_HTTP, MODE_HTTPS;

	}
}
