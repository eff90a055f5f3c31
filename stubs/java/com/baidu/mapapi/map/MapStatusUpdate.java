// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate (a map renderer, outside
// code no registry serves; not rebuilt). Holds nothing: BaiduMap.setMapStatus draws nothing.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	MapStatusUpdate() {
	}
}
