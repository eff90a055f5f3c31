// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (a map renderer, outside
// code no registry serves; not rebuilt). Keeps the zoom level it was made with.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	private final float zoom;

	MapStatusUpdate(float zoom) {
		this.zoom = zoom;
	}

	public float getZoom() {
		return zoom;
	}
}
