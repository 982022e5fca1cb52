package com.pribebex.microgramlife.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.pribebex.microgramlife.utils.RongCloudUtil;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.List;

/**
 * @ClassName: MyApp
 * @Description: 全局登录状态、定位城市和融云初始化
 */
public class MyApp extends Application {
	/**
	 * Static state shared by all activities. userId is sent as member_id; city is null until the
	 * first geocoded fix.
	 */
	public static String userId;
	public static boolean is_login = false;
	public static String city;
	public static String user_phone;

	private LocationManager locationManager;
	private Geocoder geocoder;

	@Override
	public void onCreate() {
		super.onCreate();
		// The Application runs in every process of the app. The name check keeps RongIM setup to
		// the main process. A null process name fails the check, so setup is skipped.
		if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
			RongIM.init(this);
			RongCloudUtil.initRongCloud();
			RongCloudUtil.setOtherListener();
		}
		getLocation();
	}

	//定位
	private void getLocation() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(this);
		// Network provider, with updates at most every 60000 ms (60 s) and 1000 m.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000, new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				try {
					List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					// Only the first result's locality is kept. No result leaves city unchanged
					// and sends no broadcast.
					if (addresses != null && addresses.size() > 0) {
						city = addresses.get(0).getLocality();
						// Receivers of "SEND_LOCATION" read the new value from MyApp.city.
						sendBroadcast(new Intent("SEND_LOCATION"));
					}
				} catch (IOException e) {
					// On a geocoder IOException, city keeps its previous value.
					e.printStackTrace();
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		});
	}

	/**
	 * Looks up this pid among the running app processes. Returns null when it is not listed.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
}
