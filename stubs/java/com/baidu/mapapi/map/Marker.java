// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (a map renderer, outside code no
// registry serves; not rebuilt). A marker added to BaiduMap: its position, and its icon for a test.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final LatLng position;
	private final BitmapDescriptor icon;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
