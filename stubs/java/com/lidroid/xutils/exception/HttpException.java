// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (outside code no registry
// serves). Made by HttpUtils for a transport failure or a non-2xx status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}

	/**
	 * xUtils' HttpException also keeps a status as its exception code; here a non-2xx status lives
	 * only in the message, such as "404 Not Found".
	 */
	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
