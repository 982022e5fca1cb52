/*
 * Robolectric tests drive the friend, invite-code, collection, coupon, album, health-record and
 * service screens end to end. Each test starts a fresh Driver and feeds it semicolon-separated
 * scripts of taps, typing, list-item clicks and back presses. The tests then check the returned
 * screen dumps, the latest toast, the top activity or rows in the driver's server store. Later
 * steps calls continue from the activity stack the earlier ones left, so a script's back presses
 * must match the screens opened before it. Several tests log one seed account out and another in,
 * to see both sides of a friend request.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendJobTest {

	/**
	 * Builds a login script for any seed account, since all of them share the one password. The
	 * final tap on iv_personal ends the script on the personal screen, where callers go straight
	 * on to tap ll_myfriend or ll_invite_code.
	 */
	private static String login(String phone) {
		return "tap iv_personal; type et_login_username " + phone + "; type et_login_pwd 123456; tap tv_login; tap iv_personal; ";
	}

	/**
	 * Works only from the personal screen, so callers press back out of deeper screens before
	 * appending it.
	 */
	private static final String LOGOUT = "tap user_image; tap tv_quit; ";

	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	/**
	 * Only the most recent toast is kept, so each assertion must come right after the step that
	 * raised it.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void requestAcceptAndRefuseFriends() {
		Driver d = Driver.start();
		// 李晓梅 asks 王建国
		String found = d.steps(login("13900000002") + "tap ll_myfriend; tap tv_addfriends; type et_addfriend 13700000003; "
				+ "tap iv_addfriend_search; screen");
		// Dumped list rows read as the index followed by each cell's text, joined by " | "; the
		// add button shows for a phone that is neither a friend nor already pending.
		assertTrue(found, found.contains("[0] | 王建国 | 添加"));
		d.steps("tap tv_addfriend_accept");
		assertEquals("好友请求已发送", toast());
		// 王建国 sees it and accepts
		String requests = d.steps("back; back; " + LOGOUT + login("13700000003") + "tap ll_myfriend; tap ll_newfriend; screen");
		assertTrue(requests, requests.contains("[0] | 李晓梅 | 接受 | 拒绝"));
		// The same dump also lists the seeded request from this account that is still pending, and
		// the demo account refuses it later in this test.
		assertTrue(requests, requests.contains("[0] | 演示用户 | 处理中"));
		String accepted = d.steps("tap tv_accept; screen");
		assertTrue(accepted, accepted.contains("[0] | 李晓梅 | 已接受"));
		String friends = d.steps("back; back; tap ll_myfriend; screen");
		// Matching the list header, its indentation and the newline ties the accepted friend to
		// row 0 of lv_myfriend rather than to any other list.
		assertTrue(friends, friends.contains("lv_myfriend (ListView)\n    [0] | 李晓梅\n"));
		// 演示用户 refuses 王建国's request
		d.steps("back; " + LOGOUT + login("13800000000") + "tap ll_myfriend; tap ll_newfriend; tap tv_refuse");
		assertEquals("已拒绝好友请求", toast());
		String mine = d.steps("back; screen");
		// After the refusal, the new-friends list no longer holds that request.
		assertFalse(mine, mine.contains("王建国"));
		// 李晓梅 sees both her friends
		String hers = d.steps("back; " + LOGOUT + login("13900000002") + "tap ll_myfriend; screen");
		// The first account now has two friends, listed in this order: the seeded one and the one
		// who just accepted.
		assertTrue(hers, hers.contains("[0] | 演示用户\n    [1] | 王建国\n"));
	}

	@Test
	public void bindInviteCode() {
		Driver d = Driver.start();
		// An unknown code raises the not-found toast and leaves the input in place, so the next
		// step can type again on the same screen.
		d.steps(login("13800000000") + "tap ll_invite_code; type et_input_code WG9999; tap tv_binding");
		assertEquals("邀请码不存在，请核对后再输入", toast());
		String bound = d.steps("type et_input_code WG0002; tap tv_binding; screen");
		assertTrue(bound, bound.contains("tv_binding_name (TextView): 李晓梅"));
		// Once the code is bound, the screen shows the inviter's name instead of the input field.
		assertFalse(bound, bound.contains("et_input_code"));
		// Member 1 is the account logged in with 13800000000, and its stored points are read
		// straight from the server store after binding.
		assertEquals("210", d.server.store.find("member", "id", "1").optString("integral"));
		String personal = d.steps("back; screen");
		assertTrue(personal, personal.contains("tv_personal_friendnum (TextView): （2）"));
		String hers = d.steps(LOGOUT + login("13900000002") + "tap ll_invite_code; screen");
		assertTrue(hers, hers.contains("tv_code (TextView): WG0002"));
	}

	@Test
	public void collectionsOfEachKindOpenTheirScreens() {
		Driver d = Driver.start();
		// Collects one home-list product, one activity and one group buy, pressing back each time
		// to return to the home screen.
		d.steps(login("13800000000") + "back; item home_list 0; tap iv_albumen_fav; back; "
				+ "tap iv_activity; item lv_huodong_all 0; tap iv_huodong_detail_like; back; back; "
				+ "tap iv_purchase; item lv_purchase 0; tap iv_like; back; back");
		String goods = d.steps("tap iv_collect; screen");
		assertTrue(goods, goods.contains("tv_collect_num (TextView): 我的收藏（1）"));
		assertTrue(goods, goods.contains("[0] | 五常稻花香大米 5kg"));
		d.steps("item lv_colleciton_commodity 0");
		assertEquals("CommodityDetailsActivity", top(d));
		String group = d.steps("back; tap rb_purchase; screen");
		assertTrue(group, group.contains("[0] | 农家散养土鸡蛋 30枚 | 山林散养 5人成团 | ￥35.00"));
		d.steps("item lv_colleciton_huodong 0");
		assertEquals("PurchaseDetailActivity", top(d));
		// The group-buy row opens its detail with commodity id 6, the same id the group-buy
		// favourite test stores as target_id.
		assertEquals("6", d.top().getIntent().getStringExtra("commodity_id"));
		// a new collection screen, so that the activity tab's list is the first of its id
		String activity = d.steps("back; back; tap iv_collect; tap rb_huodong; screen");
		assertTrue(activity, activity.contains("| 免费"));
		d.steps("item lv_colleciton_huodong 0");
		assertEquals("HuodongDetailsActivity", top(d));
	}

	@Test
	public void couponsServiceAlbumAndHealthRecord() {
		Driver d = Driver.start();
		String coupons = d.steps(login("13800000000") + "tap ll_mycoupon; screen");
		assertTrue(coupons, coupons.contains("[0] | ￥10 | 10元优惠券 | 有效期至2030.12.31"));
		assertTrue(coupons, coupons.contains("[1] | ￥50 | 50元优惠券"));

		String album = d.steps("back; tap ll_personal_myalbum; screen");
		assertTrue(album, album.contains("[1]"));

		String health = d.steps("back; tap ll_testcenter; screen");
		assertTrue(health, health.contains("et_testcenter_height (EditText): 175"));
		// The first tap on revise makes the fields editable and the second saves. With height 175
		// and weight 85, the index is 85 / 1.75² ≈ 27.76, shown as 27.8.
		String edited = d.steps("tap tv_testcenter_revise; type et_testcenter_weight 85; tap tv_testcenter_revise; screen");
		assertTrue(edited, edited.contains("tv_testcenter_revise (TextView): 修改"));
		assertTrue(edited, edited.contains("tv_suggest (TextView): 体质指数27.8，偏胖"));

		String service = d.steps("tap iv_testcenter_home; tap iv_service; screen");
		assertEquals("ServiceActivity", top(d));
		assertTrue(service, service.contains("tv_title (TextView): 客服小微"));
	}

	@Test
	public void requestsBothWaysUnknownPhoneAndOwnInviteCode() {
		Driver d = Driver.start();
		d.steps(login("13800000000") + "tap ll_myfriend; tap tv_addfriends; type et_addfriend 13500000000; tap iv_addfriend_search");
		assertEquals("该用户不存在", toast());
		// 王建国 (seed) has already asked 演示用户
		d.steps("type et_addfriend 13700000003; tap iv_addfriend_search; tap tv_addfriend_accept");
		// Asking someone who has already sent a pending request is refused with a toast pointing
		// to the new-friends screen.
		assertEquals("对方已向您发送好友请求，请在新的朋友中处理", toast());
		d.steps("type et_addfriend 13900000002; tap iv_addfriend_search; tap tv_addfriend_accept");
		assertEquals("你们已经是好友了", toast());
		d.steps("back; back; tap ll_invite_code; type et_input_code WG0001; tap tv_binding");
		assertEquals("不能绑定自己的邀请码", toast());
	}

	@Test
	public void friendRepliesNotJson() {
		Driver d = Driver.start();
		// Makes the accept, refuse and phone-request endpoints reply with a page, and the test
		// only checks that each screen stays on top.
		d.errorPage("member/updateFriendsByMemberId", "member/updateFriendsByMemberId2", "member/updateFriendsByPhone");
		d.steps(login("13800000000") + "tap ll_myfriend; tap ll_newfriend; tap tv_accept; tap tv_refuse");
		assertEquals("NewFriendActivity", top(d));
		d.steps("back; tap tv_addfriends; type et_addfriend 13900000002; tap iv_addfriend_search; tap tv_addfriend_accept");
		assertEquals("AddFriendsActivity", top(d));
	}

	@Test
	public void collectionRepliesNotJson() {
		Driver d = Driver.start();
		d.errorPage("memberCollection/getMemberCollection");
		// Switching tabs triggers a collection reload for each tab, and none of these failed
		// reloads may close the screen.
		d.steps(login("13800000000") + "back; tap iv_collect; tap rb_huodong; tap rb_purchase");
		assertEquals("CollectionActivity", top(d));
	}

	@Test
	public void uncollectedItemsLeaveTheirListsOnReturn() {
		Driver d = Driver.start();
		d.steps(login("13800000000") + "back; item home_list 0; tap iv_albumen_fav; back; "
				+ "tap iv_activity; item lv_huodong_all 0; tap iv_huodong_detail_like; back; back; "
				+ "tap iv_purchase; item lv_purchase 0; tap iv_like; back; back; tap iv_collect");
		// Tapping the favourite icon again on an already collected item uncollects it, and
		// returning reloads the list without it.
		d.steps("item lv_colleciton_commodity 0; tap iv_albumen_fav; back");
		assertEquals(0, ((ListView) d.view("lv_colleciton_commodity")).getCount());
		d.steps("tap rb_huodong; item lv_colleciton_huodong 0; tap iv_huodong_detail_like; back");
		assertEquals(0, ((ListView) d.view("lv_colleciton_huodong")).getCount());
		// The group-buy tab reuses the lv_colleciton_huodong id, so the same view lookup checks
		// it.
		d.steps("tap rb_purchase; item lv_colleciton_huodong 0; tap iv_like; back");
		assertEquals(0, ((ListView) d.view("lv_colleciton_huodong")).getCount());
	}
}
