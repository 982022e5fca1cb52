package com.pribebex.microgramlife.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Friends (requests both ways), invite codes, the member's collections, coupons, album, health record.
 * Rows this class stores: "friend" {id, member_id (who asked), friend_id (who was asked), type ("1" waiting,
 * "0" accepted, "2" refused)}; member fields "inviteCode" (made on first use) and "invite_member_id" (whose code the
 * member bound; binding gives 10 points: member "integral" and an "integral_history" line, as PointsApi keeps them);
 * "healthy" {id, member_id, describe, height (cm), weight (kg), medical_history, record}.
 * Rows it reads: "collection" (ShopApi's {member_id, type, target_id, date}) with "commodity" (type "0"),
 * "active_community" (type "1", ActivityApi's) and "commodity_group" (type "2"); "coupon"; "comment" pictures
 * (the member's uploaded pictures make the album).
 */
class FriendApi {
	static final int INVITE_POINTS = 10;

	static void register(WeikeServer s) {
		s.on("member/getFriendsByMemberId", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在").put("aaData", new JSONArray()).put("listfriend", new JSONArray());
			return Json.ok(people(friends(s, member))).put("listfriend", people(inviteMembers(s, member)));
		});
		s.on("member/getFriendsByPhone", r -> {
			JSONArray found = new JSONArray();
			String key = String.valueOf(r.param("phone"));
			JSONArray t = s.store.table("member");
			for (int i = 0; i < t.length(); i++) {
				JSONObject m = t.getJSONObject(i);
				if (!m.getString("id").equals(r.param("member_id")) && (m.optString("phone").equals(key) || m.optString("name").equals(key)))
					found.put(person(m));
			}
			if (found.length() == 0)
				return Json.fail(101, "该用户不存在").put("aaData", found);
			return Json.ok(found);
		});
		s.on("member/updateFriendsByPhone", r -> {
			String me = r.param("member_id"), other = r.param("friend_id");
			if (me == null || s.store.find("member", "id", me) == null)
				return Json.fail(101, "请先登录");
			if (s.store.find("member", "id", String.valueOf(other)) == null)
				return Json.fail(101, "该用户不存在");
			if (me.equals(other))
				return Json.fail(102, "不能添加自己为好友");
			JSONObject mine = request(s, me, other), theirs = request(s, other, me);
			if ((mine != null && mine.optString("type").equals("0")) || (theirs != null && theirs.optString("type").equals("0")))
				return Json.fail(103, "你们已经是好友了");
			if (theirs != null && theirs.optString("type").equals("1"))
				return Json.fail(104, "对方已向您发送好友请求，请在新的朋友中处理");
			if (mine != null && mine.optString("type").equals("1"))
				return Json.fail(105, "已发送过好友请求，请等待对方处理");
			if (mine != null)
				mine.put("type", "1");
			else
				s.store.insert("friend", new JSONObject().put("member_id", me).put("friend_id", other).put("type", "1"));
			return AccountApi.done("好友请求已发送");
		});
		s.on("member/getFriendsByMemberId2", r -> {
			String me = String.valueOf(r.param("member_id"));
			if (s.store.find("member", "id", me) == null)
				return Json.fail(101, "用户不存在").put("aaData", new JSONArray()).put("listuser", new JSONArray());
			return Json.ok(requests(s, s.store.where("friend", "member_id", me), "friend_id"))
					.put("listuser", requests(s, s.store.where("friend", "friend_id", me), "member_id"));
		});
		// member_id is the member who was asked, friend_id the one who asked
		s.on("member/updateFriendsByMemberId", r -> answer(s, r.param("friend_id"), r.param("member_id"), "0", "已添加为好友"));
		s.on("member/updateFriendsByMemberId2", r -> answer(s, r.param("friend_id"), r.param("member_id"), "2", "已拒绝好友请求"));
		s.on("member/getMemberInviteCode", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在");
			JSONObject inviter = s.store.find("member", "id", member.optString("invite_member_id", "-"));
			return Json.ok(new JSONArray().put(new JSONObject().put("inviteCode", inviteCode(member))))
					.put("name", inviter == null ? "0" : inviter.optString("name"));
		});
		s.on("member/memberToMember", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "请先登录");
			String code = String.valueOf(r.param("inviteCode")).trim().toUpperCase();
			JSONObject inviter = null;
			JSONArray t = s.store.table("member");
			for (int i = 0; i < t.length(); i++)
				if (inviteCode(t.getJSONObject(i)).equals(code))
					inviter = t.getJSONObject(i);
			if (inviter == null)
				return Json.fail(102, "邀请码不存在，请核对后再输入");
			if (inviter == member)
				return Json.fail(103, "不能绑定自己的邀请码");
			if (member.has("invite_member_id"))
				return Json.fail(104, "您已绑定过邀请码");
			member.put("invite_member_id", inviter.getString("id"));
			member.put("integral", String.valueOf(Integer.parseInt(member.optString("integral", "0")) + INVITE_POINTS));
			s.store.insert("integral_history", new JSONObject().put("member_id", member.getString("id"))
					.put("title", "绑定邀请码赠送积分").put("integral_value", String.valueOf(INVITE_POINTS))
					.put("update_time", String.valueOf(System.currentTimeMillis() / 1000)));
			return AccountApi.done("绑定成功，获得" + INVITE_POINTS + "积分").put("name", inviter.optString("name"));
		});
		s.on("memberCollection/getMemberCollection", r -> {
			String type = String.valueOf(r.param("type"));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject c : s.store.where("collection", "member_id", String.valueOf(r.param("member_id"))))
				if (c.optString("type").equals(type))
					rows.add(0, c); // newest first
			int page = Math.max(1, Integer.parseInt(r.param("page")));
			int pagenum = Integer.parseInt(r.param("pagenum"));
			JSONArray items = new JSONArray();
			for (int i = (page - 1) * pagenum; i < rows.size() && i < page * pagenum; i++) {
				JSONObject item = collected(s, type, rows.get(i).optString("target_id"));
				if (item != null)
					items.put(item);
			}
			return Json.ok(items).put("count", rows.size());
		});
		s.on("member/getCouponsByMemberId", r -> {
			JSONArray coupons = new JSONArray();
			for (JSONObject c : s.store.where("coupon", "member_id", String.valueOf(r.param("member_id"))))
				if (c.optString("status").equals("0"))
					coupons.put(new JSONObject().put("id", c.getString("id")).put("name", c.optString("name"))
							.put("end_time", c.optString("end_time")).put("value", c.optString("value")));
			return Json.ok(coupons);
		});
		s.on("member/getPicturesByMemberId", r -> {
			JSONArray pictures = new JSONArray();
			for (JSONObject c : s.store.where("comment", "member_id", String.valueOf(r.param("member_id")))) {
				JSONArray p = c.optJSONArray("pictures");
				for (int i = 0; p != null && i < p.length(); i++)
					pictures.put(new JSONObject().put("picture", p.getJSONObject(i).optString("picture")));
			}
			return Json.ok(pictures);
		});
		s.on("member/getMemberHealthy", r -> {
			String me = String.valueOf(r.param("member_id"));
			if (s.store.find("member", "id", me) == null)
				return Json.fail(101, "用户不存在");
			JSONObject h = s.store.find("healthy", "member_id", me);
			JSONObject row = new JSONObject();
			for (String f : new String[] { "describe", "height", "weight", "medical_history", "record" })
				row.put(f, h == null ? "" : h.optString(f));
			return Json.ok(new JSONArray().put(row.put("suggest", suggest(row.getString("height"), row.getString("weight")))));
		});
		s.on("member/updateMemberHealthy", r -> {
			String me = String.valueOf(r.param("member_id"));
			if (s.store.find("member", "id", me) == null)
				return Json.fail(101, "用户不存在");
			for (String f : new String[] { "height", "weight" })
				if (r.param(f) != null && !r.param(f).isEmpty() && !r.param(f).matches("\\d+(\\.\\d+)?"))
					return Json.fail(102, "身高、体重请填写数字");
			JSONObject h = s.store.find("healthy", "member_id", me);
			if (h == null)
				h = s.store.insert("healthy", new JSONObject().put("member_id", me));
			for (String f : new String[] { "describe", "height", "weight", "medical_history", "record" })
				if (r.param(f) != null)
					h.put(f, r.param(f));
			return AccountApi.done("保存成功");
		});
	}

	/** The members the member is friends with (accepted requests either way). */
	static List<JSONObject> friends(WeikeServer s, JSONObject member) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String me = member.optString("id");
		for (JSONObject f : s.store.where("friend", "type", "0")) {
			String other = f.optString("member_id").equals(me) ? f.optString("friend_id")
					: f.optString("friend_id").equals(me) ? f.optString("member_id") : null;
			JSONObject m = other == null ? null : s.store.find("member", "id", other);
			if (m != null)
				list.add(m);
		}
		return list;
	}

	/** The members joined with the member by an invite code: the one whose code it bound and those who bound its code. */
	static List<JSONObject> inviteMembers(WeikeServer s, JSONObject member) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject inviter = s.store.find("member", "id", member.optString("invite_member_id", "-"));
		if (inviter != null)
			list.add(inviter);
		list.addAll(s.store.where("member", "invite_member_id", member.optString("id")));
		return list;
	}

	/** The member's invite code, made from its id on first use. */
	static String inviteCode(JSONObject member) throws Exception {
		if (!member.has("inviteCode"))
			member.put("inviteCode", String.format("WG%04d", Integer.parseInt(member.getString("id"))));
		return member.getString("inviteCode");
	}

	private static JSONObject request(WeikeServer s, String asking, String asked) {
		for (JSONObject f : s.store.where("friend", "member_id", String.valueOf(asking)))
			if (f.optString("friend_id").equals(asked))
				return f;
		return null;
	}

	private static JSONObject answer(WeikeServer s, String asking, String asked, String type, String message)
			throws Exception {
		JSONObject f = request(s, asking, asked);
		if (f == null)
			return Json.fail(101, "好友请求不存在");
		if (!f.optString("type").equals("1"))
			return Json.fail(102, "该请求已处理");
		f.put("type", type);
		return AccountApi.done(message);
	}

	/** Request rows, newest first, as the new-friends screen reads them: the other member's name and icon, its id as member_id. */
	private static JSONArray requests(WeikeServer s, List<JSONObject> rows, String otherField) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JSONObject f = rows.get(i);
			JSONObject other = s.store.find("member", "id", f.optString(otherField));
			if (other != null)
				list.put(new JSONObject().put("id", f.getString("id")).put("name", other.optString("name"))
						.put("icon", other.optString("icon")).put("member_id", other.getString("id"))
						.put("type", f.optString("type")));
		}
		return list;
	}

	private static JSONObject person(JSONObject m) throws Exception {
		return new JSONObject().put("id", m.getString("id")).put("name", m.optString("name")).put("icon", m.optString("icon"));
	}

	private static JSONArray people(List<JSONObject> members) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject m : members)
			list.put(person(m));
		return list;
	}

	/** A collected commodity, activity or group buy as the collection tabs read it, or null if it is gone. */
	private static JSONObject collected(WeikeServer s, String type, String target) throws Exception {
		if (type.equals("1")) {
			JSONObject a = s.store.find("active_community", "id", target);
			return a == null ? null : new JSONObject().put("id", a.getString("id")).put("name", a.optString("name"))
					.put("subtitle", a.optString("subtitle")).put("fee", a.optString("fee"))
					.put("picture", a.optString("picture")).put("content", a.optString("content"));
		}
		JSONObject c = s.store.find(type.equals("2") ? "commodity_group" : "commodity", type.equals("2") ? "commodity_id" : "id", target);
		if (c == null)
			return null;
		return new JSONObject().put("commodity_id", target).put("smallclass_id", c.optString("smallclass_id"))
				.put("merchant_id", c.optString("merchant_id")).put("name", c.optString("name"))
				.put("subtitle", c.optString("subtitle")).put("picture", c.optString("picture"))
				.put("price", c.optString(type.equals("2") ? "group_price" : "price"));
	}

	/** A suggestion from the body-mass index. */
	private static String suggest(String height, String weight) {
		try {
			double h = Double.parseDouble(height) / 100, bmi = Double.parseDouble(weight) / (h * h);
			String index = String.format("体质指数%.1f，", bmi);
			if (bmi < 18.5)
				return index + "偏瘦，建议均衡饮食、适当增加营养";
			if (bmi < 24)
				return index + "体重正常，请继续保持规律作息和适量运动";
			if (bmi < 28)
				return index + "偏胖，建议控制饮食、每周运动三次以上";
			return index + "肥胖，建议咨询医生并制定减重计划";
		} catch (NumberFormatException e) {
			return "请填写身高和体重，获取健康建议";
		}
	}
}
