// Stand-in for the Alipay SDK (com.alipay.sdk.app.c): the download listener set after the page starts; as b.
package com.alipay.sdk.app;

import android.app.Activity;

class c extends b {

	c(Activity activity) {
		super(activity);
	}
}
