package com.pribebex.microgramlife.server;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Community activities: lists by city and type, details (with the member's favourite status), sign-up, the member's
 * activities, QR sign-in; popular science.
 * Rows it reads: "active_community" {id, name, subtitle, type ("0" 街区品尝 .. "4" 其他活动), city, place, address,
 * begin_time, end_time (seconds), fee, picture, lng, lat, content (HTML; sent JavaScript-escaped)},
 * "recommend" {id, type ("0" today's hottest, "1" earlier), title, subtitle, picture}, "collection" (ShopApi's, type "1").
 * Rows it stores: "active_member" {id, member_id, active_community_id, linkname, linkphone, create_time (seconds),
 * sign_in ("0" signed up, "1" signed in on the spot)}; an activity's sign-up count is the number of these rows.
 * Times: the lists and the details send seconds, member/getActivityByMemberId milliseconds (what each reader reads).
 */
class ActivityApi {
	static void register(WeikeServer s) {
		s.on("activeCommunity/getAllActiveCommunity", r -> Json.ok(list(s, r.param("city"), null)));
		s.on("activeCommunity/getActiveCommunityType", r -> Json.ok(list(s, r.param("city"), r.param("type"))));
		s.on("activeCommunity/getActiveAommunityById", r -> {
			JSONObject a = s.store.find("active_community", "id", r.param("activeCommunity_id"));
			if (a == null)
				return Json.fail(101, "活动不存在");
			long left = a.getLong("end_time") - now();
			JSONObject row = new JSONObject();
			for (String f : new String[] { "id", "name", "subtitle", "begin_time", "place", "address", "picture", "lng",
					"lat", "fee" })
				row.put(f, a.optString(f));
			row.put("date", String.valueOf(left > 0 ? (left + 86399) / 86400 : 0))
					.put("salesvolume", String.valueOf(signUps(s, a).size()))
					.put("content", escape(a.optString("content")));
			String status = ShopApi.collection(s, r.param("member_id"), "1", a.getString("id")) == null ? "0" : "1";
			return Json.ok(new JSONArray().put(row)).put("status", status);
		});
		s.on("activeCommunity/checkActiveById", r -> {
			JSONObject a = s.store.find("active_community", "id", r.param("activeCommunity_id"));
			String refused = refused(s, a, r.param("linkname"), r.param("linkphone"));
			return refused != null ? Json.fail(101, refused) : Json.ok(new JSONArray()).put("ResultMessage", "可以报名");
		});
		s.on("activeCommunity/createActive", r -> {
			if (r.param("member_id") == null || s.store.find("member", "id", r.param("member_id")) == null)
				return Json.fail(101, "请先登录");
			JSONObject a = s.store.find("active_community", "id", r.param("activeCommunity_id"));
			String refused = refused(s, a, r.param("linkname"), r.param("linkphone"));
			if (refused == null)
				for (JSONObject m : signUps(s, a))
					if (m.optString("member_id").equals(r.param("member_id")))
						refused = "您已报名该活动";
			if (refused != null)
				return Json.fail(101, refused);
			s.store.insert("active_member", new JSONObject().put("member_id", r.param("member_id"))
					.put("active_community_id", a.getString("id")).put("linkname", r.param("linkname"))
					.put("linkphone", r.param("linkphone")).put("create_time", String.valueOf(now())).put("sign_in", "0"));
			return Json.ok(new JSONArray()).put("ResultMessage", "报名成功");
		});
		s.on("activeCommunity/touchCreateActive", r -> {
			JSONObject member = r.param("member_id") == null ? null : s.store.find("member", "id", r.param("member_id"));
			if (member == null)
				return Json.fail(101, "请先登录");
			JSONObject a = s.store.find("active_community", "id", r.param("activeCommunity_id"));
			if (a == null)
				return Json.fail(101, "无效的活动二维码");
			if (a.getLong("end_time") <= now())
				return Json.fail(101, "该活动已结束");
			JSONObject signUp = null;
			for (JSONObject m : signUps(s, a))
				if (m.optString("member_id").equals(member.getString("id")))
					signUp = m;
			if (signUp == null)
				signUp = s.store.insert("active_member", new JSONObject().put("member_id", member.getString("id"))
						.put("active_community_id", a.getString("id")).put("linkname", member.optString("name"))
						.put("linkphone", member.optString("phone")).put("create_time", String.valueOf(now())));
			else if ("1".equals(signUp.optString("sign_in")))
				return Json.fail(101, "您已签到过该活动");
			signUp.put("sign_in", "1");
			return Json.ok(new JSONArray()).put("ResultMessage", "签到成功");
		});
		s.on("member/getActivityByMemberId", r -> {
			JSONArray rows = new JSONArray();
			List<JSONObject> mine = s.store.where("active_member", "member_id", String.valueOf(r.param("member_id")));
			for (int i = mine.size() - 1; i >= 0; i--) {
				JSONObject a = s.store.find("active_community", "id", mine.get(i).optString("active_community_id"));
				if (a == null)
					continue;
				rows.put(new JSONObject().put("id", a.getString("id")).put("name", a.optString("name"))
						.put("picture", a.optString("picture")).put("salesvolume", String.valueOf(signUps(s, a).size()))
						.put("begin_time", String.valueOf(a.getLong("begin_time") * 1000))
						.put("end_time", String.valueOf(a.getLong("end_time") * 1000)).put("city", a.optString("city"))
						.put("address", a.optString("address")));
			}
			return Json.ok(rows);
		});
		s.on("recommend/getRecommendByType", r -> {
			JSONArray rows = new JSONArray();
			for (JSONObject c : s.store.where("recommend", "type", String.valueOf(r.param("type"))))
				rows.put(new JSONObject().put("id", c.getString("id")).put("title", c.optString("title"))
						.put("subtitle", c.optString("subtitle")).put("picture", c.optString("picture")));
			return Json.ok(rows);
		});
	}

	/** The city's activities (all cities when none is given), of one type if given, latest first. */
	private static JSONArray list(WeikeServer s, String city, String type) throws Exception {
		JSONArray rows = new JSONArray();
		JSONArray t = s.store.table("active_community");
		for (int i = t.length() - 1; i >= 0; i--) {
			JSONObject a = t.getJSONObject(i);
			if (city != null && !city.isEmpty() && !a.optString("city").equals(city))
				continue;
			if (type != null && !a.optString("type").equals(type))
				continue;
			rows.put(new JSONObject().put("id", a.getString("id")).put("name", a.optString("name"))
					.put("picture", a.optString("picture")).put("end_time", a.optString("end_time")));
		}
		return rows;
	}

	private static List<JSONObject> signUps(WeikeServer s, JSONObject activity) {
		return s.store.where("active_member", "active_community_id", activity.optString("id"));
	}

	/** Why this sign-up can't be taken, or null. */
	private static String refused(WeikeServer s, JSONObject a, String linkname, String linkphone) {
		if (a == null)
			return "活动不存在";
		if (a.optLong("end_time") <= now())
			return "该活动已结束";
		if (linkname == null || linkname.trim().isEmpty())
			return "请填写姓名";
		for (JSONObject m : signUps(s, a))
			if (m.optString("linkphone").equals(linkphone))
				return "您已报名该活动";
		return null;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** JavaScript escape(): all but A-Z a-z 0-9 @*_+-./ as %XX or %uXXXX. */
	private static String escape(String text) {
		StringBuilder b = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c < 128 && (Character.isLetterOrDigit(c) || "@*_+-./".indexOf(c) >= 0))
				b.append(c);
			else if (c < 256)
				b.append(String.format("%%%02X", (int) c));
			else
				b.append(String.format("%%u%04X", (int) c));
		}
		return b.toString();
	}
}
