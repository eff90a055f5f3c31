// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory (a map renderer,
// outside code no registry serves; not rebuilt).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate zoomTo(float zoom) {
		// The zoom is ignored here; the SDK's update zooms the map to that level.
		return new MapStatusUpdate();
	}
}
