// Stand-in for the Alipay SDK (com.alipay.sdk.app.statistic.a): the SDK's event record; with no statistics server
// here, the event goes to android.util.Log.
package com.alipay.sdk.app.statistic;

import android.util.Log;

public class a {

	public static void a(String type, String name, String value) {
		Log.i(a.class.getName(), type + " " + name + " " + value);
	}
}
