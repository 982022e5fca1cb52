// Stand-in for the Alipay SDK (com.alipay.sdk.app.q): the result statuses, with Alipay's published result codes.
// The SDK's memo texts are not given here.
package com.alipay.sdk.app;

public enum q {
	SUCCEEDED(9000), FAILED(4000), NETWORK_ERROR(6002);

	private final int code;

	q(int code) {
		this.code = code;
	}

	/** The status's code. */
	public int a() {
		return code;
	}

	/** The status's memo. */
	public String b() {
		return "";
	}

	/** The status of a code; FAILED for an unknown code. */
	public static q a(int code) {
		for (q status : values()) {
			if (status.code == code) {
				return status;
			}
		}
		return FAILED;
	}
}
