// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the phone's
// positioning device, outside code no registry serves; not rebuilt).
// Static hook: LocationClient.setFix(BDLocation) sets the fix the "device" reports (null = none,
// the start state). start() and requestLocation() (while started) post that fix to every
// registered listener on the main thread, as the device would answer later (a client stopped before
// then hands nothing); with no fix set they hand nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static BDLocation fix;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public static void setFix(BDLocation location) {
		fix = location;
	}

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is dropped, so no scan span repeats the fix here; the Baidu SDK applies it and
	 * locates again every span once that span is 1000 ms or more.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		deliver();
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (started) {
			deliver();
		}
	}

	private void deliver() {
		final BDLocation location = fix;
		if (location == null) {
			return;
		}
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener l : targets) {
					l.onReceiveLocation(location);
				}
			}
		});
	}
}
