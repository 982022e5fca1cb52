package com.pribebex.microgramlife.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's tables: a JSON object whose keys are tables (arrays of rows, each with a string "id"). */
public class Store {
	private final JSONObject tables;

	public Store(JSONObject tables) {
		this.tables = tables;
	}

	/** The table, created empty if missing. */
	public synchronized JSONArray table(String name) {
		JSONArray t = tables.optJSONArray(name);
		if (t == null) {
			t = new JSONArray();
			try {
				tables.put(name, t);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return t;
	}

	/** The first row whose field's string equals value, or null. */
	public synchronized JSONObject find(String table, String field, String value) {
		List<JSONObject> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public synchronized List<JSONObject> where(String table, String field, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			JSONObject row = t.optJSONObject(i);
			if (row != null && row.has(field) && row.optString(field).equals(value))
				rows.add(row);
		}
		return rows;
	}

	/** Adds the row; sets "id" (max numeric id + 1, as string) if absent. */
	public synchronized JSONObject insert(String table, JSONObject row) {
		JSONArray t = table(table);
		try {
			if (!row.has("id")) {
				long max = 0;
				for (int i = 0; i < t.length(); i++) {
					try {
						max = Math.max(max, Long.parseLong(t.getJSONObject(i).optString("id")));
					} catch (NumberFormatException e) {
						// ids that are not numbers don't count
					}
				}
				row.put("id", String.valueOf(max + 1));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		t.put(row);
		return row;
	}

	/** Removes all matching rows; true if any. */
	public synchronized boolean delete(String table, String field, String value) {
		JSONArray t = table(table);
		boolean any = false;
		for (int i = t.length() - 1; i >= 0; i--) {
			JSONObject row = t.optJSONObject(i);
			if (row != null && row.has(field) && row.optString(field).equals(value)) {
				t.remove(i);
				any = true;
			}
		}
		return any;
	}
}
