// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (a map renderer,
// outside code no registry serves; not rebuilt). Makes a BitmapDescriptor; one made from a View
// keeps it.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		// The id is ignored, so this descriptor holds no picture; the SDK loads that drawable
		// resource.
		return new BitmapDescriptor(null);
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}
}
