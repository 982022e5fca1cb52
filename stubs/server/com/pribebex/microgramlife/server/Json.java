package com.pribebex.microgramlife.server;

import org.json.JSONException;
import org.json.JSONObject;

/** The weike-interface reply envelope. */
public final class Json {
	private Json() {
	}

	public static JSONObject ok(Object aaData) {
		try {
			return new JSONObject().put("ResultCode", 100).put("ResultMessage", "成功").put("aaData", aaData);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static JSONObject fail(int code, String message) {
		try {
			return new JSONObject().put("ResultCode", code).put("ResultMessage", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
