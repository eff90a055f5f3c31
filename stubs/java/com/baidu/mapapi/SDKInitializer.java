// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (a map renderer, outside code
// no registry serves; not rebuilt). The stand-in map needs no setup, so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
