// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (a map renderer, outside code no
// registry serves; not rebuilt). Draws nothing and fires nothing by itself: it keeps what a test
// reads back through MapView.getMap():
//   getMarkers()               the markers added with addOverlay, in order;
//   getInfoWindow()            the info window last shown (null if none);
//   getOnMarkerClickListener() the marker click listener set (a test may call it with a marker).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private OnMarkerClickListener onMarkerClickListener;

	BaiduMap() {
	}

	public void setMapType(int mapType) {
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public Overlay addOverlay(OverlayOptions options) {
		// Every OverlayOptions is cast to MarkerOptions, so only markers can be added here; the
		// SDK also draws other overlay kinds, such as polylines.
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.onMarkerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}
}
