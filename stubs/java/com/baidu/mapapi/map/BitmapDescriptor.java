// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (a map renderer, outside
// code no registry serves; not rebuilt). Keeps the View it is made from, if any (for a test to
// read, e.g. the text of an info window's button); recycle() has nothing to free.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	private final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void recycle() {
	}
}
