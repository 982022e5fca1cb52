// Stand-in for the Alipay SDK (com.alipay.sdk.widget.a): the loading dialog shown while the page loads.
package com.alipay.sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class a {

	private final ProgressDialog dialog;

	public a(Context context, String message) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
	}

	/** Shows the dialog. */
	public void a() {
		dialog.show();
	}

	/** Dismisses the dialog. */
	public void b() {
		dialog.dismiss();
	}
}
