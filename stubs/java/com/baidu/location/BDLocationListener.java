// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (the phone's
// positioning, outside code no registry serves). The one callback the app implements.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
