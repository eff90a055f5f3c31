/*
 * Brings a request result back to the main thread and reports it. The handler takes an IData from
 * the message object, passes it to the listener, then toasts its tip unless the tip is empty or
 * any case of "ok". A failure message does the same and also warns when Iutil reports no usable
 * network. parseJson returns the data unchanged; callers override it to fill the IData.
 */
package com.zaldevex.lf_app.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.ToastUtil;

public class BaseParse {
	
	public Handler handler = new Handler(IApplication.appContext.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				handleResult(msg);
				break;
			case REQUEST_FAILURE:
				handleResult(msg);
				if (!Iutil.isNetWorkVisible()) {
					ToastUtil.popoToast("当前网络状况不好,请检查您的网络");
				}
				break;
			default:
				break;
			}
		}

	};
	private IHttpResListener listener;
	public static final int REQUEST_SUCCESS = 1;
	public static final int REQUEST_FAILURE = -1;

	public BaseParse(IHttpResListener listener) {
		this.listener = listener;
	}

	private void handleResult(Message msg) {
		IData data = (IData) msg.obj;
		listener.onResult(data);
		if(!TextUtils.isEmpty(data.tip)&&!"Ok".equals(data.tip)&&!"ok".equals(data.tip)&&!"OK".equals(data.tip)&&!"oK".equals(data.tip)){
			ToastUtil.popoToast(data.tip);
		}
	}

	public IData parseJson(String rs, IData data) {
		return data;
	}
	

	public IData data = new IData();

	public class IData {
		public String extraCode;
		public int ret;
		public int code;
		public String msg;
		public Object result;
		public String extra;
		public String extra3;
		public String extra2;
		public String tip;
	}
}
