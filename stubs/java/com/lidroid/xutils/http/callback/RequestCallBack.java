// Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack (outside code no
// registry serves). The three callbacks the app overrides; HttpUtils calls onStart() on the
// caller's thread and onSuccess/onFailure on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	/**
	 * xUtils' RequestCallBack also has onLoading for progress and onCancelled; this stub has
	 * neither, so overrides of them won't compile.
	 */
	public void onStart() {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
