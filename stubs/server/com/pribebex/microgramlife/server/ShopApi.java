package com.pribebex.microgramlife.server;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shop: categories, product list, product details (pictures, detail HTML, parameters, comments), favourites,
 * add to cart, the member's addresses for "buy now".
 * Rows this class stores:
 * - table "cart" (shoppingCart/addShoppingCart): {id, member_id, commodity_id, merchant_id, smallclass_id, number};
 *   adding a commodity already in the member's cart adds to that row's number.
 * - table "collection" (memberCollection/create): {id, member_id, type, target_id, date}; type "0" commodity,
 *   "1" activity, "2" group buy; date in seconds.
 * Rows it reads: "small_class" {id, name, picture}, "commodity_picture" {id, commodity_id, picture},
 * "commodity_attr" {id, commodity_id, commodityParameter}, "comment" {id, commodity_id, member_id, content,
 * date (seconds), pictures: [{picture}]} (name and icon come from "member"), "address" (the member's addresses).
 */
class ShopApi {
	static final String IMAGES = "http://203.0.113.10:8080/sys/images/";

	static void register(WeikeServer s) {
		s.on("commodity/getCommoditySmallClass", r -> {
			JSONArray classes = new JSONArray();
			JSONArray t = s.store.table("small_class");
			for (int i = 0; i < t.length(); i++) {
				JSONObject c = t.getJSONObject(i);
				classes.put(new JSONObject().put("smallclass_id", c.getString("id")).put("name", c.optString("name"))
						.put("picture", c.optString("picture")));
			}
			return Json.ok(classes);
		});
		s.on("commodity/getAllCommodityBySmallClass", r -> {
			int page = Integer.parseInt(r.param("page"));
			int pagenum = Integer.parseInt(r.param("pagenum"));
			JSONArray rows = new JSONArray();
			int skip = (page - 1) * pagenum;
			for (JSONObject c : s.store.where("commodity", "smallclass_id", r.param("smallclass_id"))) {
				if (r.param("city") != null && !c.optString("city", r.param("city")).equals(r.param("city")))
					continue;
				if (skip-- > 0)
					continue;
				if (rows.length() == pagenum)
					break;
				rows.put(c);
			}
			return Json.ok(rows);
		});
		s.on("commodity/getCommodityById", r -> {
			JSONObject c = s.store.find("commodity", "id", r.param("commodity_id"));
			if (c == null)
				return Json.fail(101, "商品不存在");
			JSONArray pictures = new JSONArray();
			for (JSONObject p : s.store.where("commodity_picture", "commodity_id", c.getString("id")))
				pictures.put(new JSONObject().put("picture", p.getString("picture")));
			if (pictures.length() == 0)
				pictures.put(new JSONObject().put("picture", c.optString("picture")));
			JSONObject item = new JSONObject().put("id", c.getString("id")).put("name", c.optString("name"))
					.put("picture", c.optString("picture")).put("subtitle", c.optString("subtitle"))
					.put("true_price", c.optString("member_price")).put("price", c.optString("price"))
					.put("merchant_id", c.optString("merchant_id")).put("number", c.optString("number"))
					.put("smallclass_id", c.optString("smallclass_id")).put("pictures", pictures);
			if ("3".equals(r.param("type")))
				return GroupApi.commodity(s, item, r.param("member_id"));
			return Json.ok(new JSONArray().put(item)).put("status",
					collection(s, r.param("member_id"), "0", c.getString("id")) == null ? "0" : "1");
		});
		s.on("commodity/getCommodityPicturesById", r -> {
			JSONObject c = s.store.find("commodity", "id", r.param("commodity_id"));
			if (c == null)
				return Json.fail(101, "商品不存在");
			StringBuilder html = new StringBuilder("<h3>" + c.optString("name") + "</h3><p>" + c.optString("subtitle") + "</p>");
			JSONArray pictures = new JSONArray();
			for (JSONObject p : s.store.where("commodity_picture", "commodity_id", c.getString("id"))) {
				pictures.put(new JSONObject().put("picture", p.getString("picture")));
				html.append("<img src=\"").append(IMAGES).append(p.getString("picture")).append("\"/>");
			}
			return Json.ok(new JSONArray().put(new JSONObject().put("id", c.getString("id"))
					.put("content", html.toString()).put("pictures", pictures)));
		});
		s.on("commodity/getCommodityAttrsValueById", r -> {
			JSONArray rows = new JSONArray();
			for (JSONObject a : s.store.where("commodity_attr", "commodity_id", r.param("commodity_id")))
				rows.put(new JSONObject().put("id", a.getString("id")).put("commodityParameter", a.optString("commodityParameter")));
			return Json.ok(rows);
		});
		s.on("commodity/getCommodityComment", r -> {
			JSONArray rows = new JSONArray();
			List<JSONObject> comments = s.store.where("comment", "commodity_id", r.param("commodity_id"));
			for (int i = comments.size() - 1; i >= 0; i--) {
				JSONObject c = comments.get(i);
				JSONObject member = s.store.find("member", "id", c.optString("member_id"));
				rows.put(new JSONObject().put("id", c.getString("id")).put("content", c.optString("content"))
						.put("date", c.optString("date")).put("name", member == null ? "" : member.optString("name"))
						.put("icon", member == null ? "" : member.optString("icon"))
						.put("pictures", c.has("pictures") ? c.getJSONArray("pictures") : new JSONArray()));
			}
			return Json.ok(rows);
		});
		s.on("member/getMemberInfo3", r -> {
			JSONArray rows = new JSONArray();
			for (JSONObject a : s.store.where("address", "member_id", String.valueOf(r.param("member_id")))) {
				JSONObject row = new JSONObject();
				for (String f : new String[] { "id", "province", "city", "area", "address", "linkname", "linkphone", "zipcode" })
					row.put(f, a.optString(f));
				rows.put(row.put("isdefault", a.optString("isdefault", "0")));
			}
			return Json.ok(rows);
		});
		s.on("memberCollection/create", r -> {
			String member = r.param("member_id");
			if (member == null || s.store.find("member", "id", member) == null)
				return new JSONObject().put("resultCode", 101).put("resultMessage", "请先登录");
			JSONObject row = collection(s, member, r.param("type"), r.param("type_id"));
			JSONObject reply = new JSONObject().put("resultCode", 100);
			if ("0".equals(r.param("status"))) {
				if (row == null)
					s.store.insert("collection", new JSONObject().put("member_id", member).put("type", r.param("type"))
							.put("target_id", r.param("type_id")).put("date", String.valueOf(System.currentTimeMillis() / 1000)));
				return reply.put("resultMessage", "收藏成功").put("status", "1");
			}
			if (row != null)
				s.store.delete("collection", "id", row.getString("id"));
			return reply.put("resultMessage", "取消收藏成功").put("status", "0");
		});
		s.on("shoppingCart/addShoppingCart", r -> {
			String member = r.param("member_id");
			if (member == null || s.store.find("member", "id", member) == null)
				return Json.fail(101, "请先登录");
			JSONObject c = s.store.find("commodity", "id", r.param("commodity_id"));
			if (c == null)
				return Json.fail(101, "商品不存在");
			int number = Integer.parseInt(r.param("number"));
			for (JSONObject row : s.store.where("cart", "member_id", member)) {
				if (row.optString("commodity_id").equals(c.getString("id"))) {
					row.put("number", String.valueOf(Integer.parseInt(row.optString("number", "0")) + number));
					return Json.ok(new JSONArray()).put("ResultMessage", "加入购物车成功");
				}
			}
			s.store.insert("cart", new JSONObject().put("member_id", member).put("commodity_id", c.getString("id"))
					.put("merchant_id", c.optString("merchant_id")).put("smallclass_id", c.optString("smallclass_id"))
					.put("number", String.valueOf(number)));
			return Json.ok(new JSONArray()).put("ResultMessage", "加入购物车成功");
		});
	}

	/** The member's collection row of this type and target, or null. */
	static JSONObject collection(WeikeServer s, String member, String type, String target) {
		for (JSONObject row : s.store.where("collection", "member_id", String.valueOf(member)))
			if (row.optString("type").equals(type) && row.optString("target_id").equals(target))
				return row;
		return null;
	}
}
