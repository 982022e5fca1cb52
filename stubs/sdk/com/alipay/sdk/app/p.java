// Stand-in for the Alipay SDK (com.alipay.sdk.app.p): the authorisation result that AuthTask hands back, in the
// SDK's published result form resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.app;

public class p {

	/** The last result. */
	public static String a;

	public static String a(int status, String memo, String result) {
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}

	/** The user cancelled (published code 6001). */
	public static String a() {
		return a(6001, "", "");
	}

	/** The quit URL could not be read. */
	public static String b() {
		return a(q.FAILED.a(), q.FAILED.b(), "");
	}
}
