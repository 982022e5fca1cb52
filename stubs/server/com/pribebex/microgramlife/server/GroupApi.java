package com.pribebex.microgramlife.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group buying: the list (paged, by city), joined and remaining counts, whether the member may join.
 * Rows it reads: "commodity_group" {id, commodity_id, merchant_id, name, subtitle, picture, price (original),
 * true_price, group_price, number (people the group needs), join_number (people who joined before the orders kept
 * here), city}; joining is ordering it: a group-buy order (CartApi's "commodity_order" with type "2") holding the
 * commodity counts one more member.
 */
class GroupApi {
	static void register(WeikeServer s) {
		s.on("commodityGroup/getAllCommodityGroup", r -> {
			int page = Integer.parseInt(r.param("page"));
			int pagenum = Integer.parseInt(r.param("pagenum"));
			String city = r.param("city");
			JSONArray rows = new JSONArray();
			int skip = (page - 1) * pagenum;
			JSONArray t = s.store.table("commodity_group");
			for (int i = 0; i < t.length() && rows.length() < pagenum; i++) {
				JSONObject g = t.getJSONObject(i);
				if (city != null && !city.isEmpty() && !"null".equals(city) && !g.optString("city", city).equals(city))
					continue;
				if (skip-- > 0)
					continue;
				rows.put(g);
			}
			return Json.ok(rows);
		});
		s.on("commodityGroup/checkNumber", r -> {
			JSONObject g = group(s, r.param("merchant_id"), r.param("commodity_id"));
			if (g == null)
				return Json.fail(101, "该团购不存在");
			int joined = joined(s, g, null);
			return Json.ok(new JSONArray().put(new JSONObject().put("number2", String.valueOf(joined))
					.put("number", String.valueOf(Math.max(0, Integer.parseInt(g.optString("number", "0")) - joined)))));
		});
		s.on("commodityGroup/getAllCommodityGroup2", r -> {
			JSONObject g = group(s, r.param("merchant_id"), r.param("commodity_id"));
			if (g == null)
				return Json.fail(101, "该团购不存在");
			if (joined(s, g, r.param("member_id")) > 0)
				return Json.fail(100, "您已参加过该团购");
			if (joined(s, g, null) >= Integer.parseInt(g.optString("number", "0")))
				return Json.fail(100, "该团购人数已满");
			return Json.fail(101, "可以参团");
		});
	}

	/** commodity/getCommodityById with type "3" (ShopApi): the group's price and the member's group-buy favourite. */
	static JSONObject commodity(WeikeServer s, JSONObject item, String member) throws Exception {
		JSONObject g = group(s, item.optString("merchant_id"), item.getString("id"));
		item.put("group_price", g == null ? "null" : g.optString("group_price"));
		return Json.ok(new JSONArray().put(item)).put("status",
				ShopApi.collection(s, member, "2", item.getString("id")) == null ? "0" : "1");
	}

	private static JSONObject group(WeikeServer s, String merchant, String commodity) {
		for (JSONObject g : s.store.where("commodity_group", "commodity_id", String.valueOf(commodity)))
			if (merchant == null || g.optString("merchant_id").equals(merchant))
				return g;
		return null;
	}

	/** People in the group: those before plus the group-buy orders of this commodity (of one member if given). */
	private static int joined(WeikeServer s, JSONObject g, String member) {
		int count = member == null ? Integer.parseInt(g.optString("join_number", "0")) : 0;
		JSONArray orders = s.store.table("commodity_order");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.optJSONObject(i);
			if (!"2".equals(order.optString("type")) || member != null && !member.equals(order.optString("member_id")))
				continue;
			JSONArray lines = order.optJSONArray("commodityList");
			for (int j = 0; lines != null && j < lines.length(); j++)
				if (lines.optJSONObject(j).optString("commodity_id").equals(g.optString("commodity_id")))
					count++;
		}
		return count;
	}
}
