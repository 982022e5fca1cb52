package com.pribebex.microgramlife.server;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My orders: lists by status, detail, logistics, pickup points, shipping reminder, confirm receipt, comments.
 * Reads the orders that CartApi stores ("commodity_order" with its commodityList lines); status "0" to pay,
 * "1" to send, "2" to receive, "3" to comment, "4" done; the lists' status "5" means all.
 * Express data sits on the order row (express_name, express_no, express_phone, taketime in seconds) once shipped.
 * Rows this class stores:
 * - "order_notice" (noticePush): {id, member_id, merchant_id, commodity_id, number, date (seconds)}.
 * - "comment" (createComment, read by ShopApi): {id, commodity_id, member_id, merchant_id, score, content,
 *   date (seconds), detail_id (the order id), pictures: [{picture}]}.
 * - "comment_picture" (createCommentPicture): {id, order_id, picture (file name), size (bytes)}; the picture is
 *   added to that order's comment.
 * Rows it reads: "pickup_point" {id, linkmen, linkphone, provinceName, cityName, areaName, address},
 * "address", "coupon".
 */
class OrderApi {
	static void register(WeikeServer s) {
		s.on("commodityOrder/getCommodityOrderInfo", r -> orders(s, r));
		s.on("commodityOrder/getOrderDetail", r -> orders(s, r));
		s.on("commodityOrder/getCommodityOrderInfoById", r -> {
			JSONObject order = order(s, r.param("member_id"), r.param("order_id"));
			if (order == null)
				return Json.fail(101, "订单不存在");
			JSONArray orderList = new JSONArray();
			JSONArray lines = order.getJSONArray("commodityList");
			for (int i = 0; i < lines.length(); i++)
				orderList.put(new JSONObject(lines.getJSONObject(i).toString()).put("type", order.optString("type")));
			JSONArray addressInfo = new JSONArray();
			JSONObject address = s.store.find("address", "id", order.optString("address_id"));
			if (address != null)
				addressInfo.put(address);
			JSONObject coupon = "1".equals(order.optString("isCoupons")) ? s.store.find("coupon", "id", order.optString("coupon_id")) : null;
			JSONObject detail = new JSONObject().put("price", order.optString("price")).put("take_type", order.optString("take_type"))
					.put("expresspay", order.optString("expresspay")).put("value", coupon == null ? "" : coupon.optString("value"));
			return new JSONObject().put("ResultCode", 100).put("ResultMessage", "成功").put("orderList", orderList)
					.put("addressInfo", addressInfo).put("orderDetail", new JSONArray().put(detail));
		});
		s.on("commodityOrder/getCommodityOrderExpress", r -> {
			JSONObject order = s.store.find("commodity_order", "id", r.param("order_id"));
			if (order == null)
				return Json.fail(101, "订单不存在");
			JSONArray express = new JSONArray();
			if (order.has("express_no"))
				express.put(new JSONObject().put("express_name", order.optString("express_name"))
						.put("express_no", order.optString("express_no")).put("express_phone", order.optString("express_phone"))
						.put("taketime", order.optString("taketime")));
			return new JSONObject().put("ResultCode", 100).put("ResultMessage", "成功").put("orderExpress", express);
		});
		s.on("commodityOrder/getAllLocation", r -> Json.ok(s.store.table("pickup_point")));
		s.on("commodityOrderDetail/noticePush", r -> {
			for (JSONObject order : s.store.where("commodity_order", "member_id", String.valueOf(r.param("member_id"))))
				if ("1".equals(order.optString("status")) && line(order, r.param("commodity_id")) != null) {
					s.store.insert("order_notice", new JSONObject().put("member_id", r.param("member_id"))
							.put("merchant_id", r.param("merchant_id")).put("commodity_id", r.param("commodity_id"))
							.put("number", r.param("number")).put("date", String.valueOf(System.currentTimeMillis() / 1000)));
					return Json.ok(new JSONArray()).put("ResultMessage", "已提醒商家发货");
				}
			return Json.fail(101, "没有待发货的订单");
		});
		s.on("commodityOrderDetail/updateGetCommodity", r -> {
			// the order detail screen sends the order's id as order_id, the order list as detail_id
			JSONObject order = s.store.find("commodity_order", "id", r.param("order_id") != null ? r.param("order_id") : r.param("detail_id"));
			if (order == null || !"2".equals(order.optString("status")))
				return Json.fail(101, "该订单不是待收货状态");
			order.put("status", "3");
			return Json.ok(new JSONArray()).put("ResultMessage", "确认收货成功");
		});
		s.on("commodityOrderDetail/createComment", r -> {
			JSONObject order = order(s, r.param("member_id"), r.param("detail_id"));
			if (order == null || !"3".equals(order.optString("status")) || line(order, r.param("commodity_id")) == null)
				return Json.fail(101, "该订单不能评价");
			if (r.param("content") == null || r.param("content").trim().isEmpty())
				return Json.fail(101, "请您填写评价内容");
			s.store.insert("comment", new JSONObject().put("commodity_id", r.param("commodity_id")).put("member_id", r.param("member_id"))
					.put("merchant_id", r.param("merchant_id")).put("score", r.param("score")).put("content", r.param("content"))
					.put("date", String.valueOf(System.currentTimeMillis() / 1000)).put("detail_id", order.getString("id"))
					.put("pictures", new JSONArray()));
			order.put("status", "4");
			return Json.ok(new JSONArray()).put("ResultMessage", "评价成功");
		});
		s.on("commodityOrderDetail/createCommentPicture", r -> {
			byte[] photo = r.file("photo");
			JSONObject comment = s.store.find("comment", "detail_id", String.valueOf(r.param("order_id")));
			if (photo == null || photo.length == 0 || comment == null)
				return Json.fail(101, "上传失败");
			JSONObject row = s.store.insert("comment_picture", new JSONObject().put("order_id", r.param("order_id"))
					.put("size", photo.length));
			row.put("picture", "comment_" + row.getString("id") + ".png");
			comment.getJSONArray("pictures").put(new JSONObject().put("picture", row.getString("picture")));
			return Json.ok(new JSONArray()).put("ResultMessage", "上传成功");
		});
	}

	/** The member's orders in the status asked for ("5": all), newest first, one page. */
	private static JSONObject orders(WeikeServer s, Req r) throws Exception {
		List<JSONObject> all = s.store.where("commodity_order", "member_id", String.valueOf(r.param("member_id")));
		int page = Integer.parseInt(r.param("page"));
		int pagenum = Integer.parseInt(r.param("pagenum"));
		JSONArray rows = new JSONArray();
		int skip = (page - 1) * pagenum;
		for (int i = all.size() - 1; i >= 0 && rows.length() < pagenum; i--) {
			JSONObject order = all.get(i);
			if (!"5".equals(r.param("status")) && !order.optString("status").equals(r.param("status")))
				continue;
			if (skip-- > 0)
				continue;
			rows.put(new JSONObject().put("order_id", order.getString("id")).put("create_time", order.optString("create_time"))
					.put("type", order.optString("type")).put("expresspay", order.optString("expresspay"))
					.put("take_type", order.optString("take_type")).put("price", order.optString("price"))
					.put("status", order.optString("status")).put("detail_id", order.optString("detail_id"))
					.put("commodityList", order.getJSONArray("commodityList")));
		}
		if (rows.length() == 0)
			return Json.fail(101, "暂无订单");
		return Json.ok(rows);
	}

	private static JSONObject order(WeikeServer s, String member, String id) {
		JSONObject order = s.store.find("commodity_order", "id", String.valueOf(id));
		return order != null && order.optString("member_id").equals(member) ? order : null;
	}

	/** The order's line of this commodity, or null. */
	private static JSONObject line(JSONObject order, String commodity) {
		JSONArray lines = order.optJSONArray("commodityList");
		for (int i = 0; lines != null && i < lines.length(); i++)
			if (lines.optJSONObject(i).optString("commodity_id").equals(commodity))
				return lines.optJSONObject(i);
		return null;
	}
}
