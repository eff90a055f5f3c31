// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (a map renderer, outside code no
// registry serves; not rebuilt). A marker added to BaiduMap: its position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final LatLng position;

	Marker(MarkerOptions options) {
		this.position = options.position;
	}

	public LatLng getPosition() {
		return position;
	}
}
