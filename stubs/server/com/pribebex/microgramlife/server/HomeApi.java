package com.pribebex.microgramlife.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** Home screen: ads, banner, notice, new products, the member's name and icon, the customer-service user. */
class HomeApi {
	static void register(WeikeServer s) {
		s.on("advertisement/getFirstAdvertisement", r -> {
			JSONObject reply = new JSONObject().put("ResultCode", 100).put("ResultMessage", "成功");
			for (String position : new String[] { "2", "3", "6", "8" })
				reply.put("advertisement" + position, new JSONArray(s.store.where("advertisement", "position", position)));
			return reply;
		});
		s.on("advertisement/getAllAdvertisement", r -> Json.ok(new JSONArray(s.store.where("advertisement", "position",
				r.param("ad_id") != null ? r.param("ad_id") : r.param("position")))));
		s.on("advertisement/getAllNotice", r -> Json.ok(new JSONArray(s.store.where("notice", "position", r.param("position")))));
		s.on("commodity/getNewCommodity", r -> Json.ok(new JSONArray(s.store.where("commodity", "is_new", "1"))));
		s.on("member/getMemberInfo2", r -> {
			JSONObject member = s.store.find("member", "id", r.param("member_id"));
			if (member == null)
				return Json.fail(101, "用户不存在");
			return Json.ok(new JSONArray().put(new JSONObject().put("id", member.getString("id"))
					.put("name", member.optString("name")).put("icon", member.optString("icon"))
					.put("sex", member.optString("sex")).put("age", member.optString("age")).put("phone", member.optString("phone"))));
		});
		s.on("member/getUserByMember", r -> {
			if (r.param("member_id") == null || r.param("member_id").isEmpty())
				return Json.fail(101, "请先登录");
			if (s.store.find("member", "id", r.param("member_id")) == null)
				return Json.fail(101, "用户不存在");
			JSONObject service = s.store.table("service_user").getJSONObject(0);
			JSONArray user = new JSONArray().put(new JSONObject().put("id", service.getString("id"))
					.put("name", service.optString("name")).put("icon", service.optString("icon")));
			return Json.ok(user).put("userInfo", user);
		});
	}
}
