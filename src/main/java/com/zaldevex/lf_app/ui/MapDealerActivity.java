/*
 * Shows one store location on a Baidu map. onCreate initialises the map SDK before inflating the
 * layout that holds the MapView. It then reads longitude, latitude and address from the launching
 * intent and drops a single animated marker at that point with zoom 14. Tapping that marker opens
 * an info window whose content is a white button, rendered to a bitmap, that shows the address.
 * The lifecycle overrides pass resume, pause and destroy on to the MapView, and destroy also
 * recycles the marker icon.
 */
package com.zaldevex.lf_app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zaldevex.lf_app.R;

/**
 * 
 * @Description :门店地图定位
 */
public class MapDealerActivity extends Activity {

	@InjectView(R.id.img_map_back)
	ImageView mimg_map_back;

	// 地图相关
	MapView mMapView = null;
	BaiduMap mBaiduMap = null;
	BitmapDescriptor bdA = null;
	private String address = "";
	private InfoWindow mInfoWindow;
	private Marker mMarkerA;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 地图初始化
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.view_mapview);
		ButterKnife.inject(this);
		mMapView = (MapView) findViewById(R.id.bmapView1);
		mBaiduMap = mMapView.getMap();
		bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);

		// 从intent里获取到经度，纬度，和地址,作为给变量赋值
		double jds = getIntent().getDoubleExtra("jidu", -1);
		// Missing extras default to -1. The value under "jidu" is used as the longitude and
		// "weidu" as the latitude.
		double wds = getIntent().getDoubleExtra("weidu", -1);
		address = getIntent().getStringExtra("address");

		Log.i("jwd", wds + "......." + jds + "..........." + address);

		// LatLng takes latitude first, so wds comes before jds here.
		LatLng point = new LatLng(wds, jds);

		// 构建MarkerOption，用于在地图中显示
		MarkerOptions ooA = new MarkerOptions().position(point).icon(bdA)
				.zIndex(9).draggable(true);
		// 掉下动画
		ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
		// The returned marker is kept so that the click listener can compare identity and open the
		// window only for this marker.
		mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		// 使用listener，给覆盖物铺上点击事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			// 点击标记时显示地址信息窗口
			public boolean onMarkerClick(final Marker marker) {
				
				// A null listener means taps on the info window itself do nothing.
				InfoWindow.OnInfoWindowClickListener listener = null;
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.color.white);
				button.setTextColor(getResources().getColor(R.color.black));
				// Only the stored marker gets an address window. Clicks on any other marker still
				// count as handled, because the method returns true.
				if (marker == mMarkerA) {
					button.setText(address);
					LatLng ll = marker.getPosition();
					// The button is converted to a bitmap, because the window shows a static image
					// rather than a live view. -47 is passed as the window's y offset from the
					// marker position.
					mInfoWindow = new InfoWindow(
							BitmapDescriptorFactory.fromView(button), ll, -47,
							listener);
					// 在地图上显示信息窗口
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				return true;
			}
		});

	}

	@OnClick(R.id.img_map_back)
	void onclick(View v) {
		switch (v.getId()) {
		case R.id.img_map_back:// 退出此页面
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity结束时要调用的方法，以便管理mMapView
		mMapView.onDestroy();
		// The marker bitmap is released only after the map view is destroyed, since the map may
		// still draw it until then.
		bdA.recycle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity恢复时恢复地图
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity跳转让BMapView处于暂停的方法
		mMapView.onPause();
	}

}
