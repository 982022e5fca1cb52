package com.pribebex.microgramlife.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Points mall (集积币): goods, their detail HTML and parameters, the member's points, exchange orders, points history,
 * rules. Points are the "integral" field of the "member" row.
 * Rows it reads: "integral_commodity" {id, name, subtitle, picture, price (points), num (stock), sum (exchanged),
 * content (detail HTML), pictures: [{picture}], parameters: [text]}, "integral_rule" {id, name, value},
 * "address" (the member's addresses, copied into the order when it is made).
 * Rows it stores:
 * - "integral_order" (integralCommodity/create): {id, member_id, integral_id, num, commodity_value (points each),
 *   value (points in all), address_id, province, city, area, address, linkname, linkphone, expresspay,
 *   status, update_time (seconds)}; status "0" waiting to be sent, "1" sent (waiting to be received), "2" done.
 *   getIntegralByStatus asks with "0" all, "1" waiting to be sent, "2" waiting to be received.
 * - "integral_history" {id, member_id, title, integral_value (signed), update_time (seconds)}.
 */
class PointsApi {
	static void register(WeikeServer s) {
		s.on("integralCommodity/getAllIntegralCommodity", r -> {
			List<JSONObject> goods = new ArrayList<JSONObject>();
			JSONArray t = s.store.table("integral_commodity");
			for (int i = 0; i < t.length(); i++)
				goods.add(t.getJSONObject(i));
			String type = r.param("type") == null ? "" : r.param("type");
			String field = type.equals("0") || type.equals("1") ? "price" : type.equals("2") || type.equals("3") ? "sum" : null;
			if (field != null) {
				Collections.sort(goods, Comparator.comparingDouble(g -> g.optDouble(field, 0)));
				if (type.equals("1") || type.equals("3"))
					Collections.reverse(goods);
			}
			JSONArray rows = new JSONArray();
			for (JSONObject g : goods)
				rows.put(new JSONObject().put("id", g.getString("id")).put("name", g.optString("name"))
						.put("subtitle", g.optString("subtitle")).put("picture", g.optString("picture"))
						.put("price", g.optString("price")).put("num", g.optString("num")));
			return Json.ok(rows);
		});
		s.on("integralCommodity/getIntegralCommodityById", r -> {
			JSONObject g = s.store.find("integral_commodity", "id", r.param("id"));
			if (g == null)
				return Json.fail(101, "商品不存在");
			JSONArray pictures = g.optJSONArray("pictures");
			if (pictures == null)
				pictures = new JSONArray().put(new JSONObject().put("picture", g.optString("picture")));
			return Json.ok(new JSONArray().put(new JSONObject().put("id", g.getString("id")).put("name", g.optString("name"))
					.put("subtitle", g.optString("subtitle")).put("picture", g.optString("picture"))
					.put("price", g.optString("price")).put("num", g.optString("num")).put("Sum", g.optString("sum", "0"))
					.put("pictures", pictures)));
		});
		s.on("integralCommodity/getCommodityDetailsById", r -> {
			JSONObject g = s.store.find("integral_commodity", "id", r.param("id"));
			if (g == null)
				return Json.fail(101, "商品不存在");
			return Json.ok(new JSONArray().put(new JSONObject().put("id", g.getString("id")).put("content", g.optString("content"))));
		});
		s.on("integralCommodity/getCommodityAttrsValueById", r -> {
			JSONObject g = s.store.find("integral_commodity", "id", r.param("commodity_id"));
			if (g == null)
				return Json.fail(101, "商品不存在");
			JSONArray parameters = g.optJSONArray("parameters");
			JSONArray rows = new JSONArray();
			for (int i = 0; parameters != null && i < parameters.length(); i++)
				rows.put(new JSONObject().put("id", String.valueOf(i + 1)).put("commodityParameter", parameters.getString(i)));
			return Json.ok(rows);
		});
		s.on("integralCommodity/getMemberIntegral", r -> {
			JSONObject member = s.store.find("member", "id", r.param("member_id"));
			if (member == null)
				return Json.fail(101, "用户不存在");
			return Json.ok(member.optString("integral", "0"));
		});
		s.on("integralCommodity/checkIntegral", r -> {
			JSONObject member = s.store.find("member", "id", r.param("member_id"));
			if (member == null)
				return Json.fail(101, "用户不存在");
			if (member.optDouble("integral", 0) < Double.parseDouble(r.param("value")))
				return Json.fail(101, "积分不足");
			return Json.ok(member.optString("integral", "0"));
		});
		s.on("integralCommodity/create", r -> {
			synchronized (s.store) {
				JSONObject member = s.store.find("member", "id", r.param("member_id"));
				if (member == null)
					return Json.fail(101, "用户不存在");
				// one line per item: "[{num=1, commodity_value=50, integral_id=2, value=50}]" (a Java List<Map>.toString())
				List<JSONObject> items = new ArrayList<JSONObject>();
				double total = 0;
				for (String line : r.param("integralCommodityOrderDetail").split("\\}")) {
					JSONObject item = new JSONObject();
					Matcher m = Pattern.compile("(\\w+)=([^,\\]]*)").matcher(line);
					while (m.find())
						item.put(m.group(1), m.group(2).trim());
					if (!item.has("integral_id"))
						continue;
					JSONObject g = s.store.find("integral_commodity", "id", item.getString("integral_id"));
					if (g == null)
						return Json.fail(101, "商品不存在");
					item.put("goods", g);
					total += g.optDouble("price", 0) * Integer.parseInt(item.getString("num"));
					items.add(item);
				}
				if (items.isEmpty())
					return Json.fail(101, "请选择兑换商品");
				double points = member.optDouble("integral", 0);
				if (points < total)
					return Json.fail(101, "积分不足");
				JSONObject address = s.store.find("address", "id", r.param("address_id"));
				String now = String.valueOf(System.currentTimeMillis() / 1000);
				member.put("integral", number(points - total));
				JSONArray ids = new JSONArray();
				for (JSONObject item : items) {
					JSONObject g = (JSONObject) item.remove("goods");
					int num = Integer.parseInt(item.getString("num"));
					JSONObject order = new JSONObject().put("member_id", member.getString("id")).put("integral_id", g.getString("id"))
							.put("num", String.valueOf(num)).put("commodity_value", g.optString("price"))
							.put("value", number(g.optDouble("price", 0) * num)).put("address_id", r.param("address_id"))
							.put("expresspay", r.param("expresspay")).put("status", "0").put("update_time", now);
					for (String f : new String[] { "province", "city", "area", "address", "linkname", "linkphone" })
						order.put(f, address == null ? "" : address.optString(f));
					ids.put(s.store.insert("integral_order", order).getString("id"));
					g.put("sum", String.valueOf(g.optInt("sum", 0) + num)).put("num", String.valueOf(g.optInt("num", 0) - num));
					s.store.insert("integral_history", new JSONObject().put("member_id", member.getString("id"))
							.put("title", "兑换" + g.optString("name")).put("integral_value", "-" + order.getString("value"))
							.put("update_time", now));
				}
				return Json.ok(ids).put("ResultMessage", "兑换成功");
			}
		});
		s.on("integralCommodity/getIntegralByStatus", r -> {
			String status = r.param("status") == null ? "0" : r.param("status");
			JSONArray rows = new JSONArray();
			List<JSONObject> orders = s.store.where("integral_order", "member_id", r.param("member_id"));
			Collections.reverse(orders);
			for (JSONObject o : orders) {
				if (status.equals("1") && !o.optString("status").equals("0") || status.equals("2") && !o.optString("status").equals("1"))
					continue;
				JSONObject g = s.store.find("integral_commodity", "id", o.optString("integral_id"));
				rows.put(new JSONObject().put("id", o.getString("id")).put("num", o.optString("num"))
						.put("value", o.optString("value")).put("price", o.optString("commodity_value"))
						.put("name", g == null ? "" : g.optString("name")).put("picture", g == null ? "" : g.optString("picture"))
						.put("status", o.optString("status")).put("update_time", o.optString("update_time")));
			}
			if (rows.length() == 0)
				return Json.fail(101, "暂无兑换订单");
			return Json.ok(rows);
		});
		s.on("integralCommodity/integralOrderDetail", r -> {
			JSONObject o = order(s, r.param("member_id"), r.param("id"));
			if (o == null)
				return Json.fail(101, "订单不存在");
			JSONObject g = s.store.find("integral_commodity", "id", o.optString("integral_id"));
			JSONObject info = new JSONObject().put("integral_id", o.optString("integral_id")).put("num", o.optString("num"))
					.put("price", o.optString("commodity_value")).put("value", o.optString("value"))
					.put("name", g == null ? "" : g.optString("name")).put("picture", g == null ? "" : g.optString("picture"));
			JSONObject address = new JSONObject().put("id", o.optString("address_id"));
			for (String f : new String[] { "province", "city", "area", "address", "linkname", "linkphone" })
				address.put(f, o.optString(f));
			return Json.ok(o.getString("id")).put("status", o.optString("status"))
					.put("integralCommodityInfo", new JSONArray().put(info)).put("addressInfo", new JSONArray().put(address));
		});
		s.on("integralCommodity/noticePush", r -> {
			JSONObject o = order(s, r.param("member_id"), r.param("order_id"));
			if (o == null)
				return Json.fail(101, "订单不存在");
			if (!o.optString("status").equals("0"))
				return Json.fail(101, "订单已发货");
			o.put("notice_time", String.valueOf(System.currentTimeMillis() / 1000));
			return Json.ok(o.getString("id")).put("ResultMessage", "提醒成功");
		});
		s.on("integralCommodity/updateIntegralCommodity", r -> {
			JSONObject o = order(s, r.param("member_id"), r.param("order_id"));
			if (o == null)
				return Json.fail(101, "订单不存在");
			if (o.optString("status").equals("0"))
				return Json.fail(101, "订单尚未发货");
			if (o.optString("status").equals("2"))
				return Json.fail(101, "订单已完成");
			o.put("status", "2").put("update_time", String.valueOf(System.currentTimeMillis() / 1000));
			return Json.ok(o.getString("id")).put("ResultMessage", "确认收货成功");
		});
		s.on("integralCommodity/getIntegralById", r -> {
			long from = Long.parseLong(r.param("date"));
			JSONArray rows = new JSONArray();
			for (JSONObject h : s.store.where("integral_history", "member_id", r.param("member_id"))) {
				long at = h.optLong("update_time");
				if (at >= from && at < from + 24 * 3600)
					rows.put(new JSONObject().put("title", h.optString("title")).put("integral_value", h.optString("integral_value"))
							.put("update_time", h.optString("update_time")));
			}
			return Json.ok(rows);
		});
		s.on("integralCommodity/getIntegralRule", r -> {
			JSONArray rows = new JSONArray();
			JSONArray t = s.store.table("integral_rule");
			for (int i = 0; i < t.length(); i++)
				rows.put(new JSONObject().put("id", t.getJSONObject(i).getString("id")).put("name", t.getJSONObject(i).optString("name"))
						.put("value", t.getJSONObject(i).optString("value")));
			return Json.ok(rows);
		});
	}

	/** The member's exchange order, or null. */
	private static JSONObject order(WeikeServer s, String memberId, String id) {
		JSONObject o = s.store.find("integral_order", "id", id);
		return o != null && o.optString("member_id").equals(memberId) ? o : null;
	}

	/** Points as the app shows them: "150", or "150.5". */
	private static String number(double points) {
		return points == Math.rint(points) ? String.valueOf((long) points) : String.valueOf(points);
	}
}
