// Stand-in for LeanCloud's LogUtil (com.avos.avoscloud): log.e and log.d write to android.util.Log.
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {

	public static class log {

		public static void e(String text) {
			Log.e("LogUtil", text);
		}

		public static void d(String tag, String text) {
			Log.d(tag, text);
		}
	}
}
