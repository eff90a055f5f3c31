// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions (a map renderer, outside
// code no registry serves; not rebuilt). The type BaiduMap.addOverlay takes; MarkerOptions is the
// only kind the app builds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
