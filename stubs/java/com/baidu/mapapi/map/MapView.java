// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (a map renderer, outside code no
// registry serves; not rebuilt). A plain, blank View usable in an XML layout; getMap() returns
// the one BaiduMap of this view, which keeps what a test reads back (see BaiduMap).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These lifecycle calls do nothing here; the SDK's MapView resumes, pauses and frees its map
	 * rendering in them.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
