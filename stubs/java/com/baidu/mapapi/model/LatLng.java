// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (a map renderer, outside code
// no registry serves; not rebuilt). A point: latitude first, then longitude.
package com.baidu.mapapi.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
