/*
 * Request parameters as a serializable map from string keys to values of any type.
 */
package com.zaldevex.lf_app.base;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 请求参数
 */
public class IParams extends HashMap<String, Object> implements Serializable{
	private  static final long serialVersionUID = 1L;
	}
