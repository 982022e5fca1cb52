package com.pribebex.microgramlife.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cart, coupons for an order, the member's addresses and regions, creating orders.
 * Rows this class stores:
 * - table "address" (memberAddress/create): {id, member_id, province, city, area, address, linkname, linkphone,
 *   zipcode, isdefault ("1" default: the member's first address; setting one default clears the others)}.
 * - table "commodity_order" (commodityOrder/create): {id, member_id, price (as sent, the amount to pay),
 *   address_id, position ("1" buy now / group buy, "2" from the cart), type ("1" commodity, "2" group buy),
 *   isCoupons, coupon_id, content (the note), take_type ("0" self pickup, "1" express), expresspay ("0.0"/"20.0"),
 *   status ("0" unpaid), create_time (seconds), detail_id (the first line's id), commodityList: [lines]}.
 * - table "commodity_order_detail": the order's lines, the same objects as in its commodityList:
 *   {id, order_id, member_id, merchant_id, commodity_id, number, true_price (unit price as sent), name, picture}.
 * Ordering from the cart (position "2") removes the ordered commodities from the member's "cart"; a used coupon
 * gets status "1".
 * Rows it reads: "cart" (ShopApi), "commodity", "commodity_group" (group buys), "merchant" {id, name},
 * "coupon" {id, member_id, name, type, value, type_value, end_time (seconds), status ("0" unused)},
 * "region" {id, name, pinyin, parent_id ("0" for a province)}.
 */
class CartApi {
	private static final Pattern LINE = Pattern.compile("\\{([^}]*)\\}");

	static void register(WeikeServer s) {
		s.on("shoppingCart/getShoppingCartByMemberId", r -> {
			Map<String, JSONObject> merchants = new LinkedHashMap<String, JSONObject>();
			for (JSONObject row : s.store.where("cart", "member_id", String.valueOf(r.param("member_id")))) {
				JSONObject c = s.store.find("commodity", "id", row.optString("commodity_id"));
				if (c == null)
					continue;
				String merchantId = row.optString("merchant_id", c.optString("merchant_id"));
				JSONObject merchant = s.store.find("merchant", "id", merchantId);
				String merchantName = merchant == null ? "" : merchant.optString("name");
				if (!merchants.containsKey(merchantId))
					merchants.put(merchantId, new JSONObject().put("merchant_id", merchantId).put("merchantName", merchantName)
							.put("commoditys", new JSONArray()));
				merchants.get(merchantId).getJSONArray("commoditys").put(new JSONObject().put("id", row.getString("id"))
						.put("merchant_id", merchantId).put("merchantName", merchantName)
						.put("commodity_id", c.getString("id")).put("number", row.optString("number"))
						.put("picture", c.optString("picture")).put("commodityName", c.optString("name"))
						.put("price", c.optString("member_price")));
			}
			return Json.ok(new JSONArray(merchants.values()));
		});
		s.on("shoppingCart/update", r -> {
			JSONObject row = s.store.find("cart", "id", r.param("id"));
			if (row == null || !row.optString("member_id").equals(r.param("member_id")))
				return Json.fail(101, "购物车中没有该商品");
			row.put("number", String.valueOf(Integer.parseInt(r.param("number"))));
			return Json.ok(new JSONArray());
		});
		s.on("shoppingCart/deleteShoppingCart", r -> s.store.delete("cart", "id", String.valueOf(r.param("id")))
				? Json.ok(new JSONArray()) : Json.fail(101, "购物车中没有该商品"));
		s.on("member/getCouponsByMemberOrder", r -> {
			JSONArray rows = new JSONArray();
			long now = System.currentTimeMillis() / 1000;
			for (JSONObject c : s.store.where("coupon", "member_id", String.valueOf(r.param("member_id"))))
				if ("0".equals(c.optString("status")) && Long.parseLong(c.optString("end_time", "0")) > now)
					rows.put(c);
			return Json.ok(rows);
		});
		s.on("memberAddress/getAddress", r -> {
			List<JSONObject> all = s.store.where("address", "member_id", String.valueOf(r.param("member_id")));
			int page = r.param("page") == null ? 0 : Integer.parseInt(r.param("page"));
			int pagenum = r.param("pagenum") == null ? 0 : Integer.parseInt(r.param("pagenum"));
			List<JSONObject> rows = page < 1 || pagenum < 1 ? all
					: all.subList(Math.min(all.size(), (page - 1) * pagenum), Math.min(all.size(), page * pagenum));
			if (rows.isEmpty())
				return Json.fail(101, "没有收货地址");
			return Json.ok(new JSONArray(rows));
		});
		s.on("memberAddress/getAllProvince", r -> Json.ok(new JSONArray(s.store.where("region", "parent_id", "0"))));
		s.on("memberAddress/getCityByProvince", r -> Json.ok(new JSONArray(s.store.where("region", "parent_id",
				String.valueOf(r.param("province_id"))))));
		s.on("memberAddress/getAreaByCity", r -> Json.ok(new JSONArray(s.store.where("region", "parent_id",
				String.valueOf(r.param("city_id"))))));
		s.on("memberAddress/create", r -> {
			String member = r.param("member_id");
			if (member == null || s.store.find("member", "id", member) == null)
				return Json.fail(101, "请先登录");
			JSONObject row = new JSONObject().put("member_id", member);
			for (String f : new String[] { "province", "city", "area", "address", "linkname", "linkphone", "zipcode" })
				row.put(f, r.param(f) == null ? "" : r.param(f));
			row.put("isdefault", s.store.where("address", "member_id", member).isEmpty() ? "1" : "0");
			s.store.insert("address", row);
			return Json.ok(new JSONArray()).put("ResultMessage", "添加地址成功");
		});
		s.on("memberAddress/update", r -> {
			JSONObject row = s.store.find("address", "id", r.param("id"));
			if (row == null || !row.optString("member_id").equals(r.param("member_id")))
				return Json.fail(101, "地址不存在");
			for (String f : new String[] { "province", "city", "area", "address", "linkname", "linkphone", "zipcode" })
				if (r.param(f) != null)
					row.put(f, r.param(f));
			if ("1".equals(r.param("isdefault")))
				for (JSONObject other : s.store.where("address", "member_id", r.param("member_id")))
					other.put("isdefault", "0");
			row.put("isdefault", "1".equals(r.param("isdefault")) ? "1" : "0");
			return Json.ok(new JSONArray()).put("ResultMessage", "修改地址成功");
		});
		s.on("memberAddress/delete", r -> {
			JSONObject row = s.store.find("address", "id", r.param("id"));
			if (row == null || !row.optString("member_id").equals(r.param("member_id")))
				return Json.fail(101, "地址不存在");
			s.store.delete("address", "id", r.param("id"));
			return Json.ok(new JSONArray()).put("ResultMessage", "删除成功");
		});
		s.on("commodityOrder/create", r -> {
			String member = r.param("member_id");
			if (member == null || s.store.find("member", "id", member) == null)
				return Json.fail(101, "请先登录");
			List<JSONObject> lines = new ArrayList<JSONObject>();
			Matcher m = LINE.matcher(String.valueOf(r.param("commodityOrderDetail")));
			while (m.find()) {
				JSONObject line = new JSONObject();
				for (String pair : m.group(1).split(", ")) {
					int eq = pair.indexOf('=');
					if (eq > 0)
						line.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
				}
				lines.add(line);
			}
			if (lines.isEmpty())
				return Json.fail(101, "订单中没有商品");
			JSONObject order = new JSONObject().put("member_id", member);
			for (String f : new String[] { "price", "address_id", "position", "type", "isCoupons", "coupon_id", "content",
					"take_type" })
				order.put(f, r.param(f) == null ? "" : r.param(f));
			order.put("expresspay", String.valueOf(Double.parseDouble(r.param("expresspay") == null ? "0" : r.param("expresspay"))))
					.put("status", "0").put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
			s.store.insert("commodity_order", order);
			JSONArray commodityList = new JSONArray();
			for (JSONObject line : lines) {
				JSONObject c = s.store.find("commodity", "id", line.optString("commodity_id"));
				if (c == null)
					c = s.store.find("commodity_group", "id", line.optString("commodity_id"));
				JSONObject detail = new JSONObject().put("order_id", order.getString("id")).put("member_id", member)
						.put("merchant_id", line.optString("merchant_id")).put("commodity_id", line.optString("commodity_id"))
						.put("number", line.optString("number")).put("true_price", line.optString("price"))
						.put("name", c == null ? "" : c.optString("name")).put("picture", c == null ? "" : c.optString("picture"));
				s.store.insert("commodity_order_detail", detail);
				commodityList.put(detail);
				if ("2".equals(r.param("position")))
					for (JSONObject cart : s.store.where("cart", "member_id", member))
						if (cart.optString("commodity_id").equals(line.optString("commodity_id")))
							s.store.delete("cart", "id", cart.getString("id"));
			}
			order.put("detail_id", commodityList.getJSONObject(0).getString("id")).put("commodityList", commodityList);
			if ("1".equals(r.param("isCoupons"))) {
				JSONObject coupon = s.store.find("coupon", "id", r.param("coupon_id"));
				if (coupon != null)
					coupon.put("status", "1");
			}
			return new JSONObject().put("ResultCode", 100).put("ResultMessage", "下单成功")
					.put("ResultOrderID", order.getString("id"));
		});
	}
}
