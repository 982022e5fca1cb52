// Stand-in for the Alipay SDK (com.alipay.sdk.app.AuthTask): only the lock that H5AuthActivity notifies when it ends.
package com.alipay.sdk.app;

public class AuthTask {

	public static final Object a_4 = new Object();
}
