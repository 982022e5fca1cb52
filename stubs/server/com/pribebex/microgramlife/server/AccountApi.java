package com.pribebex.microgramlife.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account: login, register (phone check), passwords, the personal centre's info and counts, profile, feedback.
 * Rows this class stores: new "member" rows {id, phone, password, name (the phone), icon, integral, momey};
 * member fields "name", "sex", "age", "phone", "password"; table "feedback" {id, member_id, content, date (seconds)}.
 * Counts of the personal centre come from FriendApi (friends, invite-code members) and "coupon" (unused ones).
 */
class AccountApi {
	static void register(WeikeServer s) {
		s.on("member/login", r -> {
			JSONObject member = s.store.find("member", "phone", String.valueOf(r.param("phone")));
			if (member == null)
				return Json.fail(101, "该手机号未注册");
			if (!member.optString("password").equals(r.param("password")))
				return Json.fail(102, "密码错误");
			return done("登录成功").put("ResultValue", Long.parseLong(member.getString("id")))
					.put("Token", "token-" + member.getString("id"));
		});
		s.on("member/checkPhonex", r -> {
			if (s.store.find("member", "phone", String.valueOf(r.param("phone"))) != null)
				return Json.fail(101, "该手机号已注册");
			return done("该手机号可以注册");
		});
		s.on("member/RegistrationForPhone", r -> {
			String phone = r.param("phone"), password = r.param("password");
			if (phone == null || phone.isEmpty() || password == null || password.isEmpty())
				return Json.fail(102, "手机号和密码不能为空");
			if (s.store.find("member", "phone", phone) != null)
				return Json.fail(101, "该手机号已注册");
			s.store.insert("member", new JSONObject().put("phone", phone).put("password", password).put("name", phone)
					.put("icon", "").put("integral", "0").put("momey", "0.00"));
			return done("注册成功，请登录");
		});
		s.on("member/updatePasswordByPhone", r -> {
			JSONObject member = s.store.find("member", "phone", String.valueOf(r.param("phone")));
			if (member == null)
				return Json.fail(101, "该手机号未注册");
			if (r.param("password") == null || r.param("password").isEmpty())
				return Json.fail(102, "密码不能为空");
			member.put("password", r.param("password"));
			return done("密码重置成功，请登录");
		});
		s.on("member/updatePassword", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在");
			if (!member.optString("password").equals(r.param("oldPwd")))
				return Json.fail(102, "原密码错误");
			if (r.param("newPwd") == null || r.param("newPwd").isEmpty())
				return Json.fail(102, "新密码不能为空");
			member.put("password", r.param("newPwd"));
			return done("密码修改成功");
		});
		s.on("member/getMemberInfo", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在").put("aaData", new JSONArray());
			int coupons = 0;
			for (JSONObject c : s.store.where("coupon", "member_id", member.getString("id")))
				if (c.optString("status").equals("0"))
					coupons++;
			return Json.ok(new JSONArray().put(new JSONObject().put("name", member.optString("name"))
					.put("phone", member.optString("phone")).put("icon", member.optString("icon"))
					.put("momey", member.optString("momey")).put("friendNum", FriendApi.friends(s, member).size())
					.put("memberNum", FriendApi.inviteMembers(s, member).size()).put("couponsNum", String.valueOf(coupons))));
		});
		s.on("member/updateMemberInfo2", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在");
			for (String f : new String[] { "name", "sex", "age" })
				if (r.param(f) != null)
					member.put(f, r.param(f));
			return done("修改成功");
		});
		s.on("member/updateMemberPhoneOrAddress", r -> {
			JSONObject member = s.store.find("member", "id", String.valueOf(r.param("member_id")));
			if (member == null)
				return Json.fail(101, "用户不存在");
			String phone = r.param("phone");
			if (phone != null && !phone.equals(member.optString("phone"))) {
				if (!phone.matches("1\\d{10}"))
					return Json.fail(102, "手机号格式不正确");
				if (s.store.find("member", "phone", phone) != null)
					return Json.fail(103, "该手机号已被注册");
				member.put("phone", phone);
			}
			if (r.param("address") != null)
				member.put("address", r.param("address"));
			return done("保存成功");
		});
		s.on("member/feedback", r -> {
			if (s.store.find("member", "id", String.valueOf(r.param("member_id"))) == null)
				return Json.fail(101, "请先登录");
			if (r.param("content") == null || r.param("content").trim().isEmpty())
				return Json.fail(102, "反馈内容不能为空");
			s.store.insert("feedback", new JSONObject().put("member_id", r.param("member_id")).put("content", r.param("content"))
					.put("date", String.valueOf(System.currentTimeMillis() / 1000)));
			return done("提交成功，感谢您的反馈");
		});
	}

	/** A success reply with its message: {"ResultCode":100,"ResultMessage":message}. */
	static JSONObject done(String message) throws Exception {
		return new JSONObject().put("ResultCode", 100).put("ResultMessage", message);
	}
}
