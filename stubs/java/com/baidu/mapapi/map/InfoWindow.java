// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.InfoWindow (a map renderer, outside code
// no registry serves; not rebuilt). Keeps its BitmapDescriptor for a test; fires nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor bitmapDescriptor;

	public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		// The position, the offset and the listener are dropped; the SDK places the window by them
		// and calls the listener on a tap.
		this.bitmapDescriptor = bitmapDescriptor;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return bitmapDescriptor;
	}
}
