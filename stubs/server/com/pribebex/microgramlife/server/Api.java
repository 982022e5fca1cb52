package com.pribebex.microgramlife.server;

/** One endpoint of the local weike-interface replacement: its reply (JSONObject, JSONArray or String) to a request. */
public interface Api {
	Object reply(Req r) throws Exception;
}
