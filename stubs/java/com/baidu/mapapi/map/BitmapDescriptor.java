// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (a map renderer, outside
// code no registry serves; not rebuilt). Keeps its source, a drawable resource id or a View (for
// a test to read, e.g. the text of an info window's button); recycle() has nothing to free.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public int getResourceId() {
		return resourceId;
	}

	public View getView() {
		return view;
	}

	public void recycle() {
	}
}
