// Stand-in for RongCloud IM (io.rong.imlib.RongIMClient): the connect callback and its error code.
package io.rong.imlib;

public class RongIMClient {

	/**
	 * No constants here, unlike RongCloud's ErrorCode, which lists the SDK's error codes.
	 */
	public enum ErrorCode {
	}

	public static abstract class ConnectCallback {
		public abstract void onTokenIncorrect();

		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);
	}
}
