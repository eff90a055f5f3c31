/*
 * A bound service. A client binds, gets the service through MyBinder.getService and sets a
 * GetConnectState callback; the receiver registered in onCreate then forwards each connectivity
 * broadcast as a yes or no from Iutil.isNetWorkVisible.
 */
package com.zaldevex.lf_app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import com.zaldevex.lf_app.util.Iutil;

/**
 * Bound service that watches connectivity and tells the GetConnectState listener whether a network
 * is there on each change.
 */
public class Lf_AppService extends Service {

	private final MyBinder binder = new MyBinder();
	private GetConnectState onGetConnectState;

	private BroadcastReceiver connectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is live from onCreate, so broadcasts that arrive before a callback is
			// set are dropped.
			if (onGetConnectState != null) {
				// Reads the current state rather than the intent's extras, so each broadcast
				// reports the state at the time it is delivered.
				onGetConnectState.GetState(Iutil.isNetWorkVisible());
			}
		}
	};

	public class MyBinder extends Binder {
		public Lf_AppService getService() {
			return Lf_AppService.this;
		}
	}

	public interface GetConnectState {
		void GetState(boolean isConnected);
	}

	public void setOnGetConnectState(GetConnectState onGetConnectState) {
		this.onGetConnectState = onGetConnectState;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered here and removed in onDestroy, one registration per service instance.
		registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(connectReceiver);
		super.onDestroy();
	}
}
