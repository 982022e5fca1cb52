// Stand-in for the Alipay SDK (com.alipay.sdk.app.e): answers a page's certificate error. With no dialog of the
// SDK's own here to ask the user, it refuses the page.
package com.alipay.sdk.app;

import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

class e implements Runnable {

	private final SslErrorHandler handler;

	e(WebViewClient client, SslErrorHandler handler) {
		this.handler = handler;
	}

	public void run() {
		handler.cancel();
	}
}
