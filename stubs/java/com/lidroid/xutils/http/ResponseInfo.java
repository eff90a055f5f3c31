// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (outside code no registry serves).
// Carries the response body as the public field the app reads, `result`.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	/**
	 * Only the body is kept; xUtils' ResponseInfo also gives the status code, headers and content
	 * length.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
