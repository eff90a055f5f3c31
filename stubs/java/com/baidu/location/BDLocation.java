// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the phone's positioning,
// outside code no registry serves). A plain holder of one fix: the getters the app reads, and
// setters with which a run or a test builds the fix it hands to LocationClient.setFix.
package com.baidu.location;

public class BDLocation {

	private String province;
	private String city;
	private double latitude;
	private double longitude;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
