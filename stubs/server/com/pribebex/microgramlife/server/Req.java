package com.pribebex.microgramlife.server;

import java.util.HashMap;
import java.util.Map;

/** A request to the local weike-interface replacement: its form/query fields and multipart file parts. */
public class Req {
	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	/** The form field, null if absent. */
	public String param(String name) {
		return params.get(name);
	}

	public byte[] file(String name) {
		return files.get(name);
	}
}
