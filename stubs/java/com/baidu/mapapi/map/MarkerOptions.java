// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions (a map renderer, outside
// code no registry serves; not rebuilt). The builder methods the app calls; BaiduMap.addOverlay
// turns it into a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

	public enum MarkerAnimateType {
		drop
	}

	/**
	 * Only position is read back, by Marker; the SDK also draws with the icon, z-index, drag and
	 * animation.
	 */
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;
	boolean draggable;
	MarkerAnimateType animateType;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions animateType(MarkerAnimateType animateType) {
		this.animateType = animateType;
		return this;
	}
}
