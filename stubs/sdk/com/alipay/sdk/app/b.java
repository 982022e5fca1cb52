// Stand-in for the Alipay SDK (com.alipay.sdk.app.b): the page's download listener, handing a download to the system.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class b implements DownloadListener {

	private final Activity activity;

	b(Activity activity) {
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Throwable ignored) {
		}
	}
}
