// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (outside code no registry
// serves). Only the nested HttpMethod enum, with the one value the app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
