// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (a map renderer, outside code no
// registry serves; not rebuilt). The type BaiduMap.addOverlay returns; Marker is the only kind.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
