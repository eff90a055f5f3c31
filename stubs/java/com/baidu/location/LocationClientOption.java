// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (the phone's
// positioning, outside code no registry serves). The setters the app calls; the stand-in's fix
// (LocationClient.setFix) does not depend on them, so they keep nothing.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		/**
		 * Only this mode exists here; the SDK's LocationMode also has Battery_Saving and
		 * Device_Sensors.
		 */
		Hight_Accuracy
	}

	public void setPriority(int priority) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setAddrType(String addrType) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean isNeed) {
	}

	public void setIsNeedLocationPoiList(boolean isNeed) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
