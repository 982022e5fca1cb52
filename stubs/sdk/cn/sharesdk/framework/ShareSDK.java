// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): no sharing platforms here, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
