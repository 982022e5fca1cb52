/*
 * Runs the app's community-activity features end to end under Robolectric, each test through a
 * fresh Driver that replays scripted taps and typing against a local server whose store the tests
 * both seed and inspect. A test asserts on three things: the simple class name of the top
 * activity, the text that "screen" steps print, and the rows the server stored. Some tests replace
 * one endpoint's reply with server.on or errorPage to reach races and failures. A Driver's login,
 * location and store all start anew from its own start call.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.pribebex.microgramlife.utils.Escape;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {

	/**
	 * Logs in as the demo member, whose store id is "1" as the member_id and collection assertions
	 * below show; callers append further steps after its trailing "; ".
	 */
	private static final String LOGIN = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; ";
	/** The activities list's row of 南锣鼓巷老北京小吃品鉴会 (newest first: 5 亲子运动会 (ended), 4, 3, 2, 1). */
	private static final String TASTING = "item lv_huodong_all 4; ";

	/**
	 * Throws NullPointerException when the Driver's stack is empty, because d.top() is then null.
	 */
	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	@Test
	public void browseByTypeOpenFavouriteShareAndMap() {
		Driver d = Driver.start();
		// The list only shows activities of the city the Driver located, which is why the other
		// city's activity must be absent.
		String all = d.steps(LOGIN + "tap iv_activity; screen");
		assertEquals("HuodongActivity", top(d));
		assertTrue(all, all.contains("南锣鼓巷老北京小吃品鉴会") && all.contains("社区亲子运动会"));
		assertFalse("another city's activity", all.contains("城隍庙小吃节"));

		// Each category tab swaps the shown list: tv_jqkc fills lv_huodong_inspect, and its rows
		// must leave out the tasting activity of another category.
		String science = d.steps("tap tv_jqkc; screen");
		assertTrue(science, science.contains("lv_huodong_inspect") && science.contains("青少年机器人编程体验营"));
		assertFalse(science, science.contains("南锣鼓巷"));
		String care = d.steps("tap tv_shgy; screen");
		assertTrue(care, care.contains("重阳节敬老义诊") && !care.contains("青少年机器人"));

		String detail = d.steps("tap tv_jqpc; item lv_huodong_taste 0; screen");
		assertEquals("HuodongDetailsActivity", top(d));
		assertTrue(detail, detail.contains("tv_huodong_detail_name (TextView): 南锣鼓巷老北京小吃品鉴会"));
		assertTrue(detail, detail.contains("tv_huodong_details_date (TextView): 2029年06月01日"));
		assertTrue(detail, detail.contains("tv_huodong_details_adress (TextView): 南锣鼓巷社区活动中心"));
		assertTrue(detail, detail.contains("tv_huodong_details_fee (TextView): 免费"));
		// Robolectric's WebView renders nothing, so the HTML is read back from the shadow's record
		// of the last loadDataWithBaseURL call.
		String html = shadowOf((WebView) d.view("wb_huodong_detail_content")).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<p>邀请老字号师傅现场制作豆汁"));

		// The like tap stores a collection row for the activity, with type "1" and target_id "1".
		assertTrue(d.steps("tap iv_huodong_detail_like; screen").contains("toast: 收藏成功"));
		assertNotNull(collected(d, "1"));
		assertTrue(d.steps("tap ll_huodong_detail_share; screen").contains("toast: 分享：南锣鼓巷老北京小吃品鉴会"));

		String map = d.steps("tap iv_huodong_details_position; screen");
		assertEquals("MapActivity", top(d));
		assertTrue(map, map.contains("bmapView (MapView): 纬度 39.9375，经度 116.403"));
		// Back from the map returns to the details screen; a second like tap removes the
		// collection row again, so the like works as a toggle.
		d.steps("back; tap iv_huodong_detail_like");
		assertEquals(null, collected(d, "1"));
	}

	@Test
	public void signUpSeeItInMyActivitiesAndAgainRefused() {
		Driver d = Driver.start();
		String form = d.steps(LOGIN + "tap iv_activity; " + TASTING + "tap iv_huodong_details_sign; screen");
		assertEquals("WriteMessageActivity", top(d));
		// The form fills the phone from the logged-in member, so it shows the LOGIN number without
		// any typing.
		assertTrue(form, form.contains("tv_writemsg_phone (TextView): 13800000000"));

		d.steps("type et_writemsg_name 张三; tap tv_sign_confirm");
		assertEquals("SignSuccessActivity", top(d));
		// The tasting activity has id "1"; its new member row links member "1" and keeps the typed
		// name as linkname.
		JSONObject row = d.server.store.find("active_member", "active_community_id", "1");
		assertEquals("1", row.optString("member_id"));
		assertEquals("张三", row.optString("linkname"));
		assertTrue(d.steps("tap tv_invite; screen").contains("toast: 分享：南锣鼓巷老北京小吃品鉴会"));

		String mine = d.steps("tap iv_sign_success_home; tap iv_personal; tap ll_myactivity; screen");
		assertEquals("MyHuoDongActivity", top(d));
		assertTrue(mine, mine.contains("[0] | 南锣鼓巷老北京小吃品鉴会 | 已报名：1人 | 06月01日 | -06月30日 | 北京市 | 北京市东城区南锣鼓巷68号"));

		String detail = d.steps("item lv_myhuodong 0; screen");
		assertTrue(detail, detail.contains("tv_huodong_details_signnum (TextView): 1"));
		// On the details screen an activity the member already joined is refused at once with a
		// toast, before any form opens.
		assertTrue(d.steps("tap iv_huodong_details_sign; screen").contains("toast: 该活动您已报名"));

		// Going through the form a second time reaches the server, which refuses the sign-up; the
		// form stays on top and the store keeps a single row.
		String again = d.steps("tap iv_huodong_detail_home; tap iv_activity; " + TASTING
				+ "tap iv_huodong_details_sign; type et_writemsg_name 张三; tap tv_sign_confirm; screen");
		assertEquals("WriteMessageActivity", top(d));
		assertTrue(again, again.contains("toast: 您已报名该活动"));
		assertEquals(1, d.server.store.where("active_member", "active_community_id", "1").size());
	}

	@Test
	public void scanActivityCodeSignInAndGoHome() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_main_scan");
		assertEquals("CaptureActivity", top(d));
		// Feeds the camera a QR frame of the text "3", which the app reads as the id of activity
		// 3.
		d.steps("scan 3");
		assertEquals("ScanResultActivity", top(d));

		String signed = d.steps("tap btn_scan_result_cnfirm; screen");
		assertTrue(signed, signed.contains("message (TextView): 您已签到成功 请查收手机短信！"));
		JSONObject row = d.server.store.find("active_member", "active_community_id", "3");
		assertEquals("1", row.optString("sign_in"));
		assertEquals("13800000000", row.optString("linkphone"));

		// positiveButton has no id in the app package, so Driver.view resolves it among the
		// android ids and finds it in the showing dialog.
		d.steps("tap positiveButton");
		assertEquals("MainActivity", top(d));
		// ScanResultActivity is still beneath MainActivity, so back returns to it, and a second
		// confirm is answered as already signed in.
		String twice = d.steps("back; tap btn_scan_result_cnfirm; screen");
		assertTrue(twice, twice.contains("toast: 您已签到过该活动"));
		d.steps("tap iv_scan_result_home");
		assertEquals("MainActivity", top(d));
	}

	@Test
	public void openPopularScience() {
		Driver d = Driver.start();
		String screen = d.steps("tap iv_popular; screen");
		assertEquals("PopularScienceActivity", top(d));
		// Cuts the screen text between the two list ids so that each assertion applies to the
		// today list alone.
		String today = screen.substring(screen.indexOf("today_list"), screen.indexOf("history_list"));
		assertTrue(today, today.contains("[0] | 秋冬季流感预防小知识 | 勤洗手、多通风，接种疫苗是关键"));
		assertFalse(today, today.contains("食品标签怎么看"));
		assertTrue(screen, screen.substring(screen.indexOf("history_list")).contains("[2] | 老年人防诈骗提醒"));
		// Driver.print skips views that are not VISIBLE, so the no-data view must be hidden once
		// the list has rows.
		assertFalse(screen, screen.contains("tv_today_nodate"));
	}

	@Test
	public void signUpRefusedForEndedActivityAndUnknownCode() throws Exception {
		Driver d = Driver.start();
		// Row 0 is the newest activity, which has ended; its details show the ended label in place
		// of the day count.
		String ended = d.steps(LOGIN + "tap iv_activity; item lv_huodong_all 0; screen");
		assertTrue(ended, ended.contains("tv_huodong_detail_isend (TextView): 该活动已结束"));
		assertFalse(ended, ended.contains("tv_huodong_detail_days"));
		assertTrue(d.steps("tap iv_huodong_details_sign; screen").contains("toast: 该活动已结束，不能报名"));

		// ends while the form is open: the server refuses it
		d.steps("back; item lv_huodong_all 3; tap iv_huodong_details_sign; type et_writemsg_name 李四");
		// The end time changes in the store after the form opened, so only the server's check at
		// confirm can catch it, and no member row may be written.
		d.server.store.find("active_community", "id", "2").put("end_time", "1000");
		assertTrue(d.steps("tap tv_sign_confirm; screen").contains("toast: 该活动已结束"));
		assertEquals(0, d.server.store.where("active_member", "active_community_id", "2").size());

		// Four backs unwind the form, the details screen and the list down to the main screen; a
		// URL that is no activity code gets the invalid-code toast.
		String unknown = d.steps("back; back; back; back; tap iv_main_scan; scan http://example.com/x; tap btn_scan_result_cnfirm; screen");
		assertTrue(unknown, unknown.contains("toast: 无效的活动二维码"));
	}

	@Test
	public void signUpFromCollectionsAfterMyActivities() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_activity; " + TASTING + "tap iv_huodong_details_sign; type et_writemsg_name 张三; tap tv_sign_confirm; "
				+ "tap iv_sign_success_home; tap iv_personal; tap ll_myactivity; item lv_myhuodong 0; tap iv_huodong_detail_home; "
				+ "tap iv_activity; item lv_huodong_all 1; tap iv_huodong_detail_like; tap iv_huodong_detail_home; "
				+ "tap iv_collect; tap rb_huodong; item lv_colleciton_huodong 0; tap iv_huodong_details_sign");
		assertEquals("WriteMessageActivity", top(d));
	}

	@Test
	public void unescapeOfTheContent() {
		// Decodes %XX as one byte character and %uXXXX as a UTF-16 unit, so %3C becomes "<" and
		// %u793E a CJK character.
		assertEquals("<p>社区 活动</p>", Escape.unescape("%3Cp%3E%u793E%u533A%20%u6D3B%u52A8%3C/p%3E"));
		// Malformed escapes survive as typed: "%zz" has no hex digits and "%u12" has only two.
		assertEquals("100% 满意 %zz %u12", Escape.unescape("100%25%20%u6EE1%u610F %zz %u12"));
		assertEquals("plain", Escape.unescape("plain"));
	}

	@Test
	public void categoryTappedBeforeItsListArrives() {
		Driver d = Driver.start();
		// Each request for a category answers with the science list; for type "1" the handler
		// first posts a click on tv_jqkc to the main looper, so the tab changes while that reply
		// is still in flight.
		d.server.on("activeCommunity/getActiveCommunityType", r -> {
			if ("1".equals(r.param("type")))
				new Handler(Looper.getMainLooper()).post(() -> d.view("tv_jqkc").performClick());
			return "{\"ResultCode\":100,\"aaData\":[{\"id\":\"2\",\"name\":\"青少年机器人编程体验营\",\"picture\":\"a2.png\",\"end_time\":\"1879000000\"}]}";
		});
		String s = d.steps("tap iv_activity; screen");
		// Whatever order the two replies take, the science list must end up shown and the no-data
		// view hidden.
		assertTrue(s, s.contains("lv_huodong_inspect") && s.contains("青少年机器人编程体验营"));
		assertFalse(s, s.contains("ll_huodong_nodata"));
	}

	@Test
	public void detailsWithAnEmptyDayCountAndSignTappedEarly() {
		Driver d = Driver.start();
		// The override posts a sign tap to the main looper before it returns, so the tap runs
		// before the details have loaded.
		d.server.on("activeCommunity/getActiveAommunityById", r -> {
			new Handler(Looper.getMainLooper()).post(() -> d.view("iv_huodong_details_sign").performClick()); // before the reply
			// Blank fields, the literal "null" begin_time and no end_time must not break the
			// screen; fee "0" is shown as free.
			return "{\"ResultCode\":100,\"status\":\"0\",\"aaData\":[{\"id\":\"1\",\"name\":\"南锣鼓巷老北京小吃品鉴会\",\"subtitle\":\"\",\"date\":\"\","
					+ "\"begin_time\":\"null\",\"place\":\"南锣鼓巷社区活动中心\",\"address\":\"\",\"content\":\"\",\"salesvolume\":\"0\","
					+ "\"picture\":\"a1.png\",\"lng\":\"116.403\",\"lat\":\"39.9375\",\"fee\":\"0\"}]}";
		});
		String s = d.steps(LOGIN + "tap iv_activity; " + TASTING + "screen");
		assertEquals("HuodongDetailsActivity", top(d));
		assertTrue(s, s.contains("tv_huodong_details_adress (TextView): 南锣鼓巷社区活动中心"));
		assertTrue(s, s.contains("tv_huodong_details_fee (TextView): 免费"));
		// A sign tap after this reply still leaves the details screen on top.
		d.steps("tap iv_huodong_details_sign");
		assertEquals("HuodongDetailsActivity", top(d));
	}

	@Test
	public void signUpAfterARefusedTap() {
		Driver d = Driver.start();
		String s = d.steps(LOGIN + "tap iv_activity; " + TASTING + "tap iv_huodong_details_sign; tap tv_sign_confirm; screen");
		// Confirming with an empty name is refused with a toast, and the same form then accepts a
		// retry once the name is typed.
		assertTrue(s, s.contains("toast: 请填写姓名"));
		d.steps("type et_writemsg_name 张三; tap tv_sign_confirm");
		assertEquals("SignSuccessActivity", top(d));
	}

	@Test
	public void newerMobileNumbersRegisterAndSignUp() throws Exception {
		Driver d = Driver.start();
		// The get-code buttons only start their 60-second countdown when they accept the number,
		// so the button text shows the number passed.
		String s = d.steps("tap iv_personal; tap tv_login_register; type et_phone 17612345678; tap btn_getcode; screen");
		assertTrue(s, s.contains("btn_getcode (Button): 60秒后可重新发送"));
		s = d.steps("back; tap iv_personal; tap tv_login_forget; type et_findpwd_phone 19912345678; tap tv_find_getcode; screen");
		assertTrue(s, s.contains("tv_find_getcode (Button): 60秒后可重新发送"));
		// Inserts the member straight into the store so that the login below can use a number of
		// the same newer range.
		d.server.store.insert("member", new JSONObject().put("phone", "16612345678").put("password", "123456").put("name", "赵六"));
		d.steps("back; tap iv_personal; type et_login_username 16612345678; type et_login_pwd 123456; tap tv_login; tap iv_activity; "
				+ TASTING + "tap iv_huodong_details_sign; type et_writemsg_name 赵六; tap tv_sign_confirm");
		assertEquals("SignSuccessActivity", top(d));
	}

	@Test
	public void repliesNotJson() {
		String signUp = LOGIN + "tap iv_activity; " + TASTING + "tap iv_huodong_details_sign; type et_writemsg_name 张三; tap tv_sign_confirm; ";
		Driver d = Driver.start();
		// Each Driver gets a new server, so the error page set for createActive does not carry
		// into the second half.
		d.errorPage("activeCommunity/createActive");
		d.steps(signUp);
		assertEquals("WriteMessageActivity", top(d));

		d = Driver.start();
		d.errorPage("activeCommunity/checkActiveById");
		d.steps(signUp);
		assertEquals("WriteMessageActivity", top(d));
		// From here on collecting, loading details, loading lists and checking sign-ups all get
		// the error page; each screen must stay where it is and show no toast.
		d.errorPage("memberCollection/create", "activeCommunity/getActiveAommunityById",
				"activeCommunity/getAllActiveCommunity", "activeCommunity/getActiveCommunityType");
		d.steps("back; screen");
		String s = d.steps("tap iv_huodong_detail_like; screen");
		assertFalse(s, s.contains("toast:"));
		d.steps("back; " + TASTING + "tap iv_huodong_details_sign");
		assertEquals("HuodongDetailsActivity", top(d));
		d.steps("back; back; tap iv_activity");
		assertEquals("HuodongActivity", top(d));
	}

	/** The demo member's collection row of an activity, or null. */
	private static JSONObject collected(Driver d, String activityId) {
		// Looks through the member's collection rows and returns the first whose type is "1" and
		// whose target_id is the activity id.
		for (JSONObject row : d.server.store.where("collection", "member_id", "1"))
			if (row.optString("type").equals("1") && row.optString("target_id").equals(activityId))
				return row;
		return null;
	}
}
