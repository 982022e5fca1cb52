/*
 * Robolectric tests walk through the group-buy flow, from the paged list through the item detail
 * tabs, favourites, cart and joining with a chosen address to order payment. Each test drives a
 * fresh Driver with scripted steps and checks the screen dumps, the top activity, intent extras
 * and the rows the fake server stores. Some tests replace server replies with server.on or
 * errorPage before the step that requests them, so the order of setup and steps matters. The list
 * counts and join numbers depend on the seeded group buys.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

	private static final String LOGIN = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; ";

	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	/**
	 * Counts list rows across the whole dump by splitting on a newline, four spaces and an index.
	 * For example, "\n    [0] a\n    [1] b" splits into 3 pieces, giving 2 rows.
	 */
	private static int rows(String screen) {
		return screen.split("\n {4}\\[\\d+\\] ").length - 1;
	}

	@Test
	public void openGroupBuyingAndPageTheList() {
		Driver d = Driver.start();
		String s = d.steps("tap iv_purchase; screen");
		assertEquals("PurchaseActivity", top(d));
		// The first page holds 5 group buys, and the banner pager gets a single page.
		assertEquals(s, 5, rows(s));
		assertTrue(s, s.contains("[0] | 农家散养土鸡蛋 30枚 | 山林散养 5人成团 | ￥35.00 | 原价：￥45.00 | 去参团"));
		assertEquals(1, ((ViewPager) d.view("purchase_viewPager")).getAdapter().getCount());

		// Loading more appends the next page, giving 7 rows. The seed entry for another city must
		// not appear, and a further load adds nothing, so the count stays at 7.
		s = d.steps("more purchase_sv; screen");
		assertEquals(s, 7, rows(s));
		assertTrue(s, s.contains("[6] | 东北黑木耳 250g"));
		assertFalse("another city's group buy", s.contains("崇明香米"));
		s = d.steps("more purchase_sv; screen");
		assertEquals(s, 7, rows(s));
	}

	@Test
	public void openGroupItemAndSwitchTabs() {
		Driver d = Driver.start();
		String s = d.steps("tap iv_purchase; item lv_purchase 2; screen");
		assertEquals("PurchaseDetailActivity", top(d));
		assertTrue(s, s.contains("tv_purchase_detail_name (TextView): 五常稻花香大米 5kg"));
		assertTrue(s, s.contains("tv_purchase_detail_group_price (TextView): ￥55.00"));
		assertTrue(s, s.contains("tv_purchase_detail_original_price (TextView): 原价：￥69.90"));
		// Row 2 has 6 members joined and 4 places left, which puts its group size at 10.
		assertTrue(s, s.contains("tv_purchase_detail_join_num (TextView): 6人参团"));
		assertTrue(s, s.contains("tv_purchase_detail_left_num (TextView): 还剩4人参团"));
		assertEquals(3, ((ViewPager) d.view("vp_purchase_detail")).getAdapter().getCount());

		// Tabs are tapped by their visible text, and the assertions check that the detail pager
		// moves to that page.
		s = d.steps("tap 规格参数; screen");
		assertEquals(1, ((ViewPager) d.view("pager_purchasedetail")).getCurrentItem());
		assertTrue(s, s.contains("| 产地：黑龙江五常"));
		s = d.steps("tap 产品评论; screen");
		assertEquals(2, ((ViewPager) d.view("pager_purchasedetail")).getCurrentItem());
		assertTrue(s, s.contains("米很香，煮饭软糯，回购第二次了"));
	}

	@Test
	public void favourite() {
		Driver d = Driver.start();
		String s = d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap iv_like; screen");
		assertTrue(s, s.contains("toast: 收藏成功"));
		// A favourited group buy is stored with type 2 and the commodity id as target_id. Tapping
		// the icon again deletes the row.
		JSONObject row = d.server.store.find("collection", "member_id", "1");
		assertEquals("2", row.optString("type"));
		assertEquals("6", row.optString("target_id"));
		s = d.steps("back; item lv_purchase 0; tap iv_like; screen");
		assertTrue(s, s.contains("toast: 取消收藏成功"));
		assertEquals(0, d.server.store.table("collection").length());
	}

	@Test
	public void share() {
		Driver d = Driver.start();
		String s = d.steps("tap iv_purchase; item lv_purchase 1; tap ll_purchase_detail_share; screen");
		assertTrue(s, s.contains("toast: 分享：烟台红富士苹果 2.5kg"));
	}

	@Test
	public void addToCart() {
		Driver d = Driver.start();
		String s = d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_add; tap pop_purchase_add; screen");
		// One tap on the add button raises the quantity from 1 to 2, and that count is what the
		// cart row stores.
		assertTrue(s, s.contains("tv_pop_purchase_account (TextView): 2"));
		s = d.steps("tap tv_pop_purchase_confirm; screen");
		assertTrue(s, s.contains("toast: 加入购物车成功"));
		JSONObject cart = d.server.store.find("cart", "member_id", "1");
		assertEquals("6", cart.optString("commodity_id"));
		assertEquals("2", cart.optString("number"));
	}

	@Test
	public void joinWithAChosenAddressAndConfirm() throws Exception {
		Driver d = Driver.start();
		// Adds a second address for member 1, which later becomes row 1 of the address list. The
		// order check below expects it to be stored with id 2.
		d.server.store.insert("address", new JSONObject().put("member_id", "1").put("province", "北京市").put("city", "北京市")
				.put("area", "海淀区").put("address", "中关村大街27号").put("linkname", "李娜").put("linkphone", "13900000001")
				.put("zipcode", "100080").put("isdefault", "0"));
		String s = d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_join; screen");
		assertEquals("PurchaseOrderSure", top(d));
		assertTrue(s, s.contains("tv_purchase_sure_man_name (TextView): 演示用户"));
		assertTrue(s, s.contains("tv_purchase_sure_totalprice (TextView): ￥35.00"));

		s = d.steps("tap iv_purchase_sure_man_address_modify; item addresslist 1; screen");
		assertEquals("PurchaseOrderSure", top(d));
		assertTrue(s, s.contains("tv_purchase_sure_man_name (TextView): 李娜"));
		// The detail line joins province, city, area and street with no separators.
		assertTrue(s, s.contains("tv_purchase_sure_man_address_detail (TextView): 北京市北京市海淀区中关村大街27号"));

		d.steps("type et_purchase_sure_others_detail 周末取货; tap btn_purchase_sure");
		assertEquals("OrderPayActivity", top(d));
		assertEquals("农家散养土鸡蛋 30枚", d.top().getIntent().getStringExtra("goodsname"));
		assertTrue(d.steps("screen").contains("tv_order_pay_price (TextView): ￥35.00"));
		// The new order is found by the id the pay screen receives in ResultOrderID. It must be
		// type 2 and carry the chosen address, the note and the commodity.
		JSONObject order = d.server.store.find("commodity_order", "id", d.top().getIntent().getStringExtra("ResultOrderID"));
		assertEquals("2", order.optString("type"));
		assertEquals("2", order.optString("address_id"));
		assertEquals("周末取货", order.optString("content"));
		assertEquals("6", order.getJSONArray("commodityList").getJSONObject(0).optString("commodity_id"));
	}

	@Test
	public void joinTheSameGroupAgain() {
		Driver d = Driver.start();
		// Confirming once creates the order, and a second join on the same item is refused,
		// leaving a single type-2 order.
		d.steps(LOGIN + "tap iv_purchase; item lv_purchase 1; tap ll_purchase_detail_join; tap btn_purchase_sure");
		assertEquals("OrderPayActivity", top(d));
		String s = d.steps("back; screen");
		assertTrue(s, s.contains("tv_purchase_detail_name (TextView): 烟台红富士苹果 2.5kg"));
		s = d.steps("tap ll_purchase_detail_join; screen");
		assertTrue(s, s.contains("toast: 您已参加过该团购"));
		assertEquals("PurchaseDetailActivity", top(d));
		assertEquals(1, d.server.store.where("commodity_order", "type", "2").size());
	}

	@Test
	public void loggedOutFavouriteJoinAndCart() {
		Driver d = Driver.start();
		// Without a login, the favourite and join taps open LoginActivity, and the cart confirm
		// only shows a toast. None of them writes a collection or cart row.
		d.steps("tap iv_purchase; item lv_purchase 0; tap iv_like");
		assertEquals("LoginActivity", top(d));
		d.steps("back; tap ll_purchase_detail_join");
		assertEquals("LoginActivity", top(d));
		String s = d.steps("back; tap ll_purchase_detail_add; tap tv_pop_purchase_confirm; screen");
		assertTrue(s, s.contains("toast: 请先登录"));
		assertEquals(0, d.server.store.table("collection").length() + d.server.store.table("cart").length());
	}

	@Test
	public void joiningCountsAndAFullGroup() {
		Driver d = Driver.start();
		// Joining row 0 moves it from 2 joined and 3 left to 3 and 2, out of 5.
		d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_join; tap btn_purchase_sure; back; back");
		String s = d.steps("item lv_purchase 0; screen");
		assertTrue(s, s.contains("tv_purchase_detail_join_num (TextView): 3人参团"));
		assertTrue(s, s.contains("tv_purchase_detail_left_num (TextView): 还剩2人参团"));

		// Row 4 is already full, so the join is refused and no second order is stored.
		s = d.steps("back; item lv_purchase 4; screen");
		assertTrue(s, s.contains("tv_purchase_detail_left_num (TextView): 还剩0人参团"));
		s = d.steps("tap ll_purchase_detail_join; screen");
		assertTrue(s, s.contains("toast: 该团购人数已满"));
		assertEquals("PurchaseDetailActivity", top(d));
		List<JSONObject> orders = d.server.store.where("commodity_order", "type", "2");
		assertEquals(1, orders.size());
	}

	@Test
	public void tabPagesStayOpenAndShowTheirContent() {
		Driver d = Driver.start();
		String s = d.steps("tap iv_purchase; item lv_purchase 2; screen");
		assertTrue(s, s.contains("[0] | 产地：黑龙江五常"));
		// The detail tab loads its HTML into the WebView, and the pages inside the pager must stay
		// alive while another tab is shown.
		String html = shadowOf((WebView) d.view("wb_content_purchase_detail")).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<h3>五常稻花香大米 5kg"));
		assertFalse("detail page destroyed", ((Activity) d.view("wb_content_purchase_detail").getContext()).isDestroyed());
		assertFalse("parameter page destroyed", ((Activity) d.view("lv_purchase_parameter").getContext()).isDestroyed());
		assertTrue(d.steps("tap 产品评论; screen").contains("米很香，煮饭软糯，回购第二次了"));
	}

	@Test
	public void emptyRefreshThenLoadMore() {
		Driver d = Driver.start();
		d.steps("tap iv_purchase");
		// page 1 now empty, page 2 one group buy
		d.server.on("commodityGroup/getAllCommodityGroup", r -> "{\"ResultCode\":100,\"aaData\":["
				+ ("2".equals(r.param("page")) ? "{\"name\":\"山东大樱桃 1kg\",\"group_price\":\"39.00\",\"price\":\"59.00\"}" : "") + "]}");
		String s = d.steps("pull purchase_sv; screen");
		// Refreshing to an empty first page must also remove the rows already drawn, not just the
		// adapter data.
		assertEquals(s, 0, rows(s));
		assertEquals("rows still drawn", 0, ((ListView) d.view("lv_purchase")).getChildCount());
		// Reopening the screen and loading more requests page 2, which shows the single cherry
		// entry as row 0.
		s = d.steps("back; tap iv_purchase; more purchase_sv; screen");
		assertEquals(s, 1, rows(s));
		assertTrue(s, s.contains("[0] | 山东大樱桃 1kg"));
	}

	@Test
	public void productWithoutPicturesOrUnreadable() {
		Driver d = Driver.start();
		// A product reply with only these fields must still fill the name and group price.
		d.server.on("commodity/getCommodityById", r -> "{\"ResultCode\":100,\"status\":\"0\",\"aaData\":[{\"id\":\"6\",\"name\":\"农家散养土鸡蛋 30枚\","
				+ "\"picture\":\"p6.png\",\"subtitle\":\"山林散养\",\"price\":\"45.00\",\"group_price\":\"35.00\",\"number\":\"80\",\"merchant_id\":\"1\"}]}");
		String s = d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; screen");
		assertTrue(s, s.contains("tv_purchase_detail_name (TextView): 农家散养土鸡蛋 30枚"));
		assertTrue(s, s.contains("tv_purchase_detail_group_price (TextView): ￥35.00"));

		// no product data: joining waits for it
		d.errorPage("commodity/getCommodityById");
		d.steps("back; item lv_purchase 0; tap ll_purchase_detail_join");
		assertEquals("PurchaseDetailActivity", top(d));
	}

	@Test
	public void repliesNotJson() {
		Driver d = Driver.start();
		// With the address reply failing, the address picker still opens.
		d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_join");
		d.errorPage("memberAddress/getAddress");
		d.steps("tap iv_purchase_sure_man_address_modify");
		assertEquals("PurchaseAddressActivity", top(d));

		d = Driver.start();
		// Makes the group check, favourite and cart endpoints fail. Joining then stays on the
		// detail screen, favouriting shows no toast, and adding to the cart shows no success
		// toast.
		d.errorPage("commodityGroup/getAllCommodityGroup2", "memberCollection/create", "shoppingCart/addShoppingCart");
		d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_join; screen");
		assertEquals("PurchaseDetailActivity", top(d));
		String s = d.steps("tap iv_like; screen");
		assertFalse(s, s.contains("toast:"));
		s = d.steps("tap ll_purchase_detail_add; tap tv_pop_purchase_confirm; screen");
		assertFalse("a failed add shown as done", s.contains("toast: 成功"));
		d.steps("back");
		// Making the member, quota, product and list replies fail must leave both the detail and
		// list screens open when they are reopened or paged.
		d.errorPage("member/getMemberInfo3", "commodityGroup/checkNumber", "commodity/getCommodityById", "commodityGroup/getAllCommodityGroup");
		d.steps("back; item lv_purchase 0");
		assertEquals("PurchaseDetailActivity", top(d));
		d.steps("back; back; tap iv_purchase; more purchase_sv");
		assertEquals("PurchaseActivity", top(d));
	}

	@Test
	public void repliesThatAreNotJsonLeaveTheGroupOrderPageStanding() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_purchase; item lv_purchase 0; tap ll_purchase_detail_join");
		// A failed order creation keeps the order screen on top. A failed address reload on
		// returning to it must not close it either.
		d.errorPage("commodityOrder/create");
		d.steps("tap btn_purchase_sure");
		assertEquals("PurchaseOrderSure", top(d));
		d.errorPage("memberAddress/getAddress");
		d.steps("back; tap ll_purchase_detail_join");
		assertEquals("PurchaseOrderSure", top(d));
	}
}
