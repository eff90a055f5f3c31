/*
 * Callback given the parsed IData when a BaseParse handles a success or failure message.
 */
package com.zaldevex.lf_app.base;

public interface IHttpResListener {
	public void onResult(BaseParse.IData result);
}
