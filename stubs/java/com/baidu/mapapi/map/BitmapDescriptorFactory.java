// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (a map renderer,
// outside code no registry serves; not rebuilt). Makes a BitmapDescriptor that keeps its source.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(0, view);
	}
}
