/*
 * Helpers for request signing: sign_algorithm builds a canonical, sorted string in the form of a
 * query from key/value pairs, and string2MD5 hashes it.
 */
package com.zaldevex.lf_app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommonUtils {

	/**
	 * Lowercase hex MD5 of the text's UTF-8 bytes.
	 */
	public static String string2MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits, so
				// the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
			// rethrown unchecked.
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 请求签名: the pairs (keys[i], values[i]) sorted by key, joined as "k1=v1&k2=v2&...", then
	 * string2MD5. A null value counts as "". The order the caller lists the pairs in does not matter.
	 */
	public static String sign_algorithm(Object[] keys, Object[] values) {
		List<String[]> pairs = new ArrayList<String[]>();
		// values needs at least keys.length entries; any extra values are ignored.
		for (int i = 0; i < keys.length; i++) {
			pairs.add(new String[] { String.valueOf(keys[i]),
					values[i] == null ? "" : String.valueOf(values[i]) });
		}
		Collections.sort(pairs, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				// compareTo orders by UTF-16 code units, so uppercase keys sort before lowercase,
				// and the stable sort keeps duplicate keys in the order given. Example: keys b, a
				// with values 2, null give "a=&b=2".
				return a[0].compareTo(b[0]);
			}
		});
		StringBuilder sb = new StringBuilder();
		for (String[] pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair[0]).append('=').append(pair[1]);
		}
		return string2MD5(sb.toString());
	}
}
