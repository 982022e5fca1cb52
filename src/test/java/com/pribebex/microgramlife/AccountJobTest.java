/*
 * Drives the app's account screens end to end under Robolectric through Driver scripts of
 * semicolon-separated steps (tap, type, item, back, scan, screen). Each test checks the top
 * activity, the latest toast, MyApp's static login fields, the user preferences and the rows in
 * the driver's server store. Each test starts a fresh Driver and logs in as it needs, relying on a
 * seeded member with id 1. Verification codes are read back from the SMSSDK log, and some tests
 * make chosen endpoints answer with an HTML error page to check that the screens stay open.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pribebex.microgramlife.app.MyApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	private static String login(String phone, String password) {
		// Ends with "; " so the callers can append further steps directly.
		return "tap iv_personal; type et_login_username " + phone + "; type et_login_pwd " + password + "; tap tv_login; ";
	}

	private static String top(Driver d) {
		// Gives the simple class name of the driver's current top activity, which the assertions
		// compare against activity names.
		return d.top().getClass().getSimpleName();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last code the SMS stand-in wrote to the device's log (its inbox). */
	private static String smsCode() {
		// Takes the last four characters of the newest SMSSDK log message, so it must run after a
		// code was requested; with no entries the index is -1 and get throws.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		String msg = logs.get(logs.size() - 1).msg;
		return msg.substring(msg.length() - 4);
	}

	@Test
	public void logInWithSeedMemberAndWithWrongPassword() {
		Driver d = Driver.start();
		// A wrong password keeps the login screen up and leaves MyApp unset; only the retry with
		// the right one moves to MainActivity and fills in userId, the phone and the saved
		// username.
		d.steps(login("13800000000", "654321"));
		assertEquals("LoginActivity", top(d));
		assertEquals("密码错误", toast());
		assertFalse(MyApp.is_login);
		assertNull(MyApp.userId);

		d.steps("type et_login_pwd 123456; tap tv_login");
		assertEquals("MainActivity", top(d));
		assertTrue(MyApp.is_login);
		assertEquals("1", MyApp.userId);
		assertEquals("13800000000", MyApp.user_phone);
		SharedPreferences user = d.top().getSharedPreferences("user", 0);
		assertEquals("13800000000", user.getString("username", null));
		assertFalse("no password kept on the device", user.contains("userpass"));
		// screen returns the visible views as lines of the form "id (Type): text", and the
		// contains checks match against those lines.
		String personal = d.steps("tap iv_personal; screen");
		assertTrue(personal, personal.contains("tv_personal_user_name (TextView): 演示用户"));
	}

	@Test
	public void registerNewPhoneThenLogIn() {
		Driver d = Driver.start();
		d.steps("tap iv_personal; tap tv_login_register; type et_phone 13612345678; tap btn_getcode");
		assertEquals("RegisterActivity", top(d));
		String screen = d.steps("screen");
		// The button's caption must change to the countdown text once a code has been requested.
		assertTrue(screen, screen.contains("btn_getcode (Button): 60秒后可重新发送"));
		d.steps("type et_code " + smsCode() + "; type et_register_pwd abc123; tap btn_register_login");
		assertEquals("LoginActivity", top(d));
		assertEquals("注册成功，请登录", toast());
		// Looks up the new member row by phone in the server store to confirm the chosen password
		// was stored.
		assertEquals("abc123", d.server.store.find("member", "phone", "13612345678").optString("password"));

		String personal = d.steps("type et_login_username 13612345678; type et_login_pwd abc123; tap tv_login; tap iv_personal; screen");
		assertEquals("PersonalActivity", top(d));
		assertTrue(personal, personal.contains("tv_personal_phone (TextView): 13612345678"));
	}

	@Test
	public void resetForgottenPassword() {
		Driver d = Driver.start();
		d.steps("tap iv_personal; tap tv_login_forget; type et_findpwd_phone 13800000000; tap tv_find_getcode");
		d.steps("type et_find_code " + smsCode() + "; type et_findpwd_newpwd 777777; tap btn_findpwd_cnfirm");
		assertEquals("LoginActivity", top(d));
		d.steps("type et_login_username 13800000000; type et_login_pwd 777777; tap tv_login");
		assertTrue(MyApp.is_login);
	}

	@Test
	public void personalCentreOpensEachEntry() {
		Driver d = Driver.start();
		String personal = d.steps(login("13800000000", "123456") + "tap iv_personal; screen");
		assertTrue(personal, personal.contains("tv_personal_friendnum (TextView): （1）"));
		assertTrue(personal, personal.contains("tv_personal_couponnum (TextView): （2）"));
		String[][] entries = { { "user_image", "PersonalDataActitvity" }, { "tv_myorder", "MyOrderActivity" },
				{ "tv_mycart", "CartActivity" }, { "tv_maccount", "MyCollectionActivity" }, { "ll_myfriend", "MyFriendActivity" },
				{ "ll_mycoupon", "MyCouponActivity" }, { "ll_personal_set", "SetActivity" },
				{ "ll_personal_myalbum", "MyAlbumActivity" }, { "ll_testcenter", "TestCenterActivity" },
				{ "ll_myactivity", "MyHuoDongActivity" }, { "ll_invite_code", "InviteCodeActivity" },
				{ "ll_personal_help", "HelpActivity" }, { "ll_personal_about", "AboutUsActivity" } };
		for (String[] entry : entries) {
			d.steps("tap " + entry[0]);
			// The first argument is the failure message, so a failed step names the id that was
			// tapped; back must return to PersonalActivity before the next entry.
			assertEquals(entry[0], entry[1], top(d));
			d.steps("back");
			assertEquals("PersonalActivity", top(d));
		}
		String set = d.steps("tap ll_personal_set; screen");
		// The settings screen must show the cache size label and must not contain the 检查更新 text.
		assertTrue(set, set.contains("tv_set_clear_size (TextView): ") && !set.contains("检查更新"));
	}

	@Test
	public void changePasswordThenLogInWithIt() {
		Driver d = Driver.start();
		d.steps(login("13800000000", "123456") + "tap iv_personal; tap ll_personal_set; tap ll_set_pwd; "
				+ "type et_pwd_setting_old 123456; type et_pwd_setting_new 888888; tap tv_pwd_setting_sure");
		assertEquals("LoginActivity", top(d));
		d.steps("type et_login_username 13800000000; type et_login_pwd 888888; tap tv_login");
		assertEquals("MainActivity", top(d));
		assertEquals("888888", d.server.store.find("member", "id", "1").optString("password"));
	}

	@Test
	public void editAndSaveProfile() {
		Driver d = Driver.start();
		String data = d.steps(login("13800000000", "123456") + "tap iv_personal; tap user_image; screen");
		assertTrue(data, data.contains("tv_sex (TextView): 男") && data.contains("et_telphone (EditText): 13800000000"));
		// item picks a list position: position 1 of lv_sex must read back as 女 where the seed
		// showed 男, and position 29 of lv_age must read back as 30, one more than the index.
		String personal = d.steps("type et_name 张伟; tap ll_sex; item lv_sex 1; tap ll_age; item lv_age 29; "
				+ "type et_telphone 13811112222; tap tv_personal_data_save; screen");
		assertEquals("PersonalActivity", top(d));
		assertTrue(personal, personal.contains("tv_personal_user_name (TextView): 张伟"));
		assertTrue(personal, personal.contains("tv_personal_phone (TextView): 13811112222"));
		// Reopening the data screen checks the saved sex and age, not just the name and phone
		// shown on the personal screen.
		String again = d.steps("tap user_image; screen");
		assertTrue(again, again.contains("tv_sex (TextView): 女") && again.contains("tv_age (TextView): 30"));
	}

	@Test
	public void sendFeedback() {
		Driver d = Driver.start();
		d.steps(login("13800000000", "123456") + "tap iv_personal; tap ll_personal_help; type et_help_content 希望增加夜间配送; tap tv_help_send");
		assertEquals("PersonalActivity", top(d));
		assertEquals("希望增加夜间配送", d.server.store.find("feedback", "member_id", "1").optString("content"));
	}

	@Test
	public void logOut() {
		Driver d = Driver.start();
		d.steps(login("13800000000", "123456") + "tap iv_personal; tap user_image; tap tv_quit");
		assertEquals("MainActivity", top(d));
		assertFalse(MyApp.is_login);
		assertNull(MyApp.userId);
		d.steps("tap iv_personal");
		assertEquals("LoginActivity", top(d));
	}

	@Test
	public void errorPageRepliesLeaveTheScreensOpen() {
		Driver d = Driver.start();
		String error = "<html><body>502 Bad Gateway</body></html>";
		d.steps(login("13900000002", "123456"));
		// From here on these endpoints reply with the HTML page, and each screen that calls them
		// must stay on top.
		d.errorPage("member/getMemberInfo", "member/getCouponsByMemberId", "member/memberToMember", "member/updatePassword");
		d.steps("tap iv_personal; tap ll_mycoupon");
		assertEquals("MyCouponActivity", top(d));
		d.steps("back; tap ll_invite_code; type et_input_code WG0001; tap tv_binding");
		assertEquals("InviteCodeActivity", top(d));
		d.steps("back; tap ll_personal_set; tap ll_set_pwd; type et_pwd_setting_old 123456; type et_pwd_setting_new 888888; tap tv_pwd_setting_sure");
		assertEquals("PasswordSettingActivity", top(d));

		d.errorPage("activeCommunity/touchCreateActive");
		d.steps("back; back; tap iv_personal_home; tap iv_main_scan; scan 3; tap btn_scan_result_cnfirm");
		assertEquals("ScanResultActivity", top(d));
		int[] asked = { 0 };
		// Post-increment means only the first call sees 0, so the first call gets a success reply
		// with id 9 and every later call gets the error page.
		d.server.on("member/getUserByMember", r -> asked[0]++ == 0 ? "{\"ResultCode\":100,\"aaData\":[{\"id\":\"9\"}]}" : error);
		d.steps("tap iv_scan_result_home; tap iv_service");
		assertEquals("ServiceActivity", top(d));

		d.errorPage("member/login");
		// With login answering the error page, logging in again leaves the login screen up and
		// is_login false.
		d.steps("tap iv_service_home; tap iv_personal; tap user_image; tap tv_quit; " + login("13900000002", "123456"));
		assertEquals("LoginActivity", top(d));
		assertFalse(MyApp.is_login);
	}

	@Test
	public void refusedCodesPhonesAndPasswords() {
		Driver d = Driver.start();
		d.steps("tap iv_personal; tap tv_login_register; type et_phone 13800000000; tap btn_getcode");
		assertEquals("该手机号已注册", toast());
		// The test treats 0000 as a wrong code, and no member row for the phone may exist
		// afterwards.
		d.steps("type et_phone 13612345678; tap btn_getcode; type et_code 0000; type et_register_pwd abc123; tap btn_register_login");
		assertEquals("验证码错误", toast());
		assertNull(d.server.store.find("member", "phone", "13612345678"));

		d.steps("back; " + login("13800000000", "123456") + "tap iv_personal; tap ll_personal_set; tap ll_set_pwd; "
				+ "type et_pwd_setting_old 111111; type et_pwd_setting_new 888888; tap tv_pwd_setting_sure");
		assertEquals("PasswordSettingActivity", top(d));
		assertEquals("原密码错误", toast());
		// The stored password must still be the seeded one after the refused change.
		assertEquals("123456", d.server.store.find("member", "id", "1").optString("password"));
	}
}
