// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (outside code no registry serves).
// Keeps the body parameters in the order they are added; HttpUtils sends them as a form.
package com.lidroid.xutils.http;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {

	private final List<Map.Entry<String, String>> bodyParams = new ArrayList<Map.Entry<String, String>>();

	/**
	 * Only string body fields are kept; xUtils' RequestParams also takes files, headers and
	 * query-string parameters.
	 */
	public void addBodyParameter(String name, String value) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, String>(name, value));
	}

	public List<Map.Entry<String, String>> getBodyParams() {
		return bodyParams;
	}
}
