/*
 * Tests the shop's cart, order confirmation, address book, coupons and payment by replaying Driver
 * step scripts and then reading the orders, carts, addresses and coupons in the server's store.
 * The start method records how many orders the store held at launch, so orders and order count and
 * index only the orders that the test itself placed. The cart helper seeds cart rows straight into
 * the store, which skips the commodity screens. Several tests check a price through a worked
 * total, such as goods plus a 20 yuan express fee minus a coupon, and others answer one endpoint
 * with an error page and check that the screen stays.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pribebex.billing.BillingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

	/**
	 * Logs the demo member (id "1") in from the personal page; the helpers below seed rows under
	 * that id.
	 */
	private static final String LOGIN = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; ";
	/**
	 * Opens the cart from the personal page after logging in; tests append their own cart steps.
	 */
	private static final String CART = LOGIN + "tap iv_personal; tap tv_mycart; ";

	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	/** Puts lines into the demo member's cart as the shop's add-to-cart stores them. */
	private static void cart(Driver d, String... commodityAndNumber) throws Exception {
		for (int i = 0; i < commodityAndNumber.length; i += 2) {
			d.server.store.insert("cart", new JSONObject().put("member_id", "1").put("commodity_id", commodityAndNumber[i])
					.put("merchant_id", "1").put("number", commodityAndNumber[i + 1]));
		}
	}

	/**
	 * Static, set again by every start; the index and count helpers read it to skip the orders the
	 * store held at launch.
	 */
	private static int seeded;

	private static Driver start() {
		Driver d = Driver.start();
		seeded = d.server.store.table("commodity_order").length();
		return d;
	}

	/** The orders made since the start, oldest first. */
	private static int orders(Driver d) {
		// Subtracts the launch count, so 0 means the test has placed no order yet.
		return d.server.store.table("commodity_order").length() - seeded;
	}

	private static JSONObject order(Driver d, int index) throws Exception {
		// Offsets by the launch count, so index 0 is the test's first order; this holds while the
		// store appends new orders at the end of the table.
		return d.server.store.table("commodity_order").getJSONObject(seeded + index);
	}

	@Test
	public void addChangeDeleteAndCheckOutTheCart() throws Exception {
		Driver d = start();
		// pop_add raises the quantity on the add popup before tv_sure confirms it; the second
		// commodity is added without it.
		d.steps(LOGIN + "item home_list 0; tap btn_commoditydetial_add_cart; tap pop_add; tap tv_sure; back; "
				+ "item home_list 1; tap btn_commoditydetial_add_cart; tap tv_sure; tap iv_albumen_cart");
		assertEquals("CartActivity", top(d));
		// After the edit and delete steps only the milk line is left; at ￥55.00 each, its quantity
		// of 2 gives ￥110.00, and the store holds that single line with number "2".
		String s = d.steps("tap edit; tap tv_detele; tap tv_add; tap edit; item lv_cart_product 1; screen");
		assertFalse(s, s.contains("五常稻花香大米"));
		assertTrue(s, s.contains("有机纯牛奶 250ml×12盒 | ￥55.00 | x2"));
		assertTrue(s, s.contains("合计：￥110.00"));
		assertEquals(1, d.server.store.table("cart").length());
		assertEquals("2", d.server.store.find("cart", "commodity_id", "2").optString("number"));

		// Express adds the 20 yuan fee: 110.00 + 20 = 130.00.
		s = d.steps("tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; screen");
		assertTrue(s, s.contains("数量：2") && s.contains("快递（需支付运费20元）") && s.contains("tv_order_sure_price (TextView): 130.00"));
		// Back to self pickup, with no fee; both the 10 and the 50 yuan coupons are offered
		// against a 110.00 total.
		s = d.steps("tap rl_order_sure_more; tap ll_self; tap tb_use_youhuiquan; tap rl_selsect_quan; screen");
		assertTrue(s, s.contains("自提") && s.contains("10元优惠券") && s.contains("50元优惠券"));
		// Choosing the 10 yuan coupon gives 110.00 − 10 = 100.00, and turning the toggle off
		// restores 110.00.
		s = d.steps("item lv_order 0; screen");
		assertTrue(s, s.contains("使用10元优惠券") && s.contains("tv_order_sure_price (TextView): 100.00"));
		s = d.steps("tap tb_use_youhuiquan; screen");
		assertTrue(s, s.contains("tv_order_sure_price (TextView): 110.00"));
		s = d.steps("tap tb_use_youhuiquan; tap rl_selsect_quan; item lv_order 0; type et_order_sure_others_detail 下午送货; "
				+ "tap btn_order_sure; screen");
		assertEquals("OrderPayActivity", top(d));
		assertTrue(s, s.contains("toast: 下单成功") && s.contains("￥100.00"));

		// With self pickup chosen, take_type is "0", the order keeps the note, and the only line
		// is 2 of commodity 2.
		JSONObject order = order(d, 0);
		assertEquals("100.00", order.optString("price"));
		assertEquals("1", order.optString("isCoupons"));
		assertEquals("1", order.optString("coupon_id"));
		assertEquals("下午送货", order.optString("content"));
		assertEquals("0", order.optString("take_type"));
		assertEquals("1", order.optString("address_id"));
		JSONArray lines = order.getJSONArray("commodityList");
		assertEquals(1, lines.length());
		assertEquals("2", lines.getJSONObject(0).optString("commodity_id"));
		assertEquals("2", lines.getJSONObject(0).optString("number"));
		assertEquals("0", order.optString("status"));
		// A placed order empties the cart and marks the coupon it used with status "1".
		assertEquals(0, d.server.store.table("cart").length());
		assertEquals("1", d.server.store.find("coupon", "id", "1").optString("status"));
	}

	@Test
	public void buyNowWithAChosenAddress() throws Exception {
		Driver d = start();
		// A second, non-default address for member 1, which the store numbers "2".
		d.server.store.insert("address", new JSONObject().put("member_id", "1").put("province", "上海市").put("city", "上海市")
				.put("area", "浦东新区").put("address", "世纪大道100号").put("linkname", "李娜").put("linkphone", "13900000001")
				.put("zipcode", "200120").put("isdefault", "0"));
		d.steps(LOGIN + "item home_list 0; tap btn_commoditydetail_buy; tap tv_sure; tap rl_order_sure_more; tap ll_express");
		String s = d.steps("tap iv_order_sure_modify; screen");
		assertEquals("CommodityAddressActivity", top(d));
		assertTrue(s, s.contains("【默认】北京市北京市朝阳区") && s.contains("上海市上海市浦东新区世纪大道100号"));
		s = d.steps("item addresslist 1; screen");
		assertEquals("OrderSureActivity", top(d));
		assertTrue(s, s.contains("tv_man_name (TextView): 李娜") && s.contains("上海市上海市浦东新区世纪大道100号"));
		// Picking that address keeps express: 65.90 for the goods plus 20 = 85.90.
		assertTrue(s, s.contains("快递（需支付运费20元）") && s.contains("tv_order_sure_price (TextView): 85.90"));
		d.steps("tap btn_order_sure");
		assertEquals("OrderPayActivity", top(d));
		JSONObject order = order(d, 0);
		assertEquals("2", order.optString("address_id"));
		assertEquals("85.90", order.optString("price"));
		assertEquals("20.0", order.optString("expresspay"));
		assertEquals("1", order.optString("position"));
		assertEquals("65.90", order.getJSONArray("commodityList").getJSONObject(0).optString("true_price"));
		// a member with no coupons keeps the express fee too
		d.server.store.delete("coupon", "member_id", "1");
		s = d.steps("back; tap btn_commoditydetail_buy; tap tv_sure; tap rl_order_sure_more; tap ll_express; tap iv_order_sure_modify; "
				+ "item addresslist 1; screen");
		assertTrue(s, s.contains("tv_order_sure_price (TextView): 85.90"));
	}

	@Test
	public void addEditSetDefaultAndDeleteAddresses() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		// With coupons removed the totals below are just goods plus fee.
		d.server.store.delete("coupon", "member_id", "1");
		d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; "
				+ "tap iv_order_sure_man_address_modify; tap tv_add_address; "
				+ "type et_contextphone 13900000002; tap tv_sheng; item lv_pop 2; tap tv_add_newaddress_city; item lv_pop 1; "
				+ "tap tv_add_newaddress_area; item lv_pop 0; type et_dizhi 科技园南路1号; type et_youbian 518057");
		// Saving while the contact name is empty is refused and the add screen stays.
		String s = d.steps("tap ll_add_newaddress_save; screen");
		assertEquals("AddNewAddressActivity", top(d));
		assertTrue(s, s.contains("toast: 不能为空"));
		s = d.steps("type et_contextname 王伟; tap ll_add_newaddress_save; screen");
		assertEquals("MyAddressActivity", top(d));
		assertTrue(s, s.contains("王伟 | 13900000002 | 广东省深圳市南山区科技园南路1号"));
		JSONObject added = d.server.store.find("address", "linkname", "王伟");
		// A new address is not the default unless the toggle is set.
		assertEquals("0", added.optString("isdefault"));

		s = d.steps("tap iv_myaddress_modify; screen");
		assertTrue(s, s.contains("tv_revise_address_area (TextView): 朝阳区") && s.contains("tb_revise_address_setdefault (ToggleButton): 默认地址 [x]"));
		s = d.steps("type et_revise_address_dizhi 建国路99号; tap ll_revise_address_save; screen");
		assertTrue(s, s.contains("toast: 修改地址成功") && s.contains("【默认】北京市北京市朝阳区建国路99号"));
		// Saving an edit of address 1 with its default toggle on keeps it the default in the
		// store.
		assertEquals("1", d.server.store.find("address", "id", "1").optString("isdefault"));

		// the list reloads on its return from the add screen
		d.steps("tap iv_myaddress_modify; tap ll_revise_address_delete; tap tv_add_address; back");
		assertNull(d.server.store.find("address", "id", "1"));
		// With address 1 deleted, turning the toggle on makes the added address the default, and
		// the list marks it so.
		s = d.steps("tap iv_myaddress_modify; tap tb_revise_address_setdefault; tap ll_revise_address_save; screen");
		assertTrue(s, s.contains("【默认】广东省深圳市南山区科技园南路1号"));
		assertEquals("1", added.optString("isdefault"));
		s = d.steps("item addresslist 0; screen");
		assertEquals("CartOrderSureActivity", top(d));
		assertTrue(s, s.contains("tv_order_sure_man_address_detail (TextView): 广东省深圳市南山区科技园南路1号"));
		// Picking that address returns to cart confirmation: 55.00 + 20 express = 75.00, with no
		// coupon to take off.
		assertTrue(s, s.contains("快递（需支付运费20元）") && s.contains("tv_order_sure_price (TextView): 75.00"));
		d.steps("tap btn_order_sure");
		assertEquals("75.00", order(d, 0).optString("price"));
	}

	@Test
	public void payAnswersUnpaidUnlessTheServiceTakesTheMoney() throws Exception {
		Driver d = start();
		// BillingService starts out unpaid, so a WeChat payment answers with the failure toast and
		// the pay screen stays.
		String s = d.steps(LOGIN + "item home_list 1; tap btn_commoditydetail_buy; tap tv_sure; tap btn_order_sure; tap ll_weixin; tap btn_order_pay; screen");
		assertEquals("OrderPayActivity", top(d));
		assertTrue(s, s.contains("toast: 支付失败"));
		// Once the service takes the money, the same tap opens the result page, and from there the
		// order list opens.
		BillingService.setPaid(true);
		d.steps("tap btn_order_pay");
		assertEquals("PayResultActivity", top(d));
		d.steps("tap btn_look_order");
		assertEquals("MyOrderActivity", top(d));
	}

	@Test
	public void freeShippingAt200AndEveryItemOfAShopOrdered() throws Exception {
		Driver d = start();
		// One each of commodities 8 and 6; goods_check selects every line of the shop.
		cart(d, "8", "1", "6", "1");
		String s = d.steps(CART + "tap goods_check; tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; screen");
		// The goods reach 200.00, so express is free and the total stays 200.00, also after
		// returning from the address page.
		assertTrue(s, s.contains("快递（满200元免运费）") && s.contains("tv_order_sure_price (TextView): 200.00"));
		s = d.steps("tap iv_order_sure_man_address_modify; item addresslist 0; screen");
		assertTrue(s, s.contains("快递（满200元免运费）") && s.contains("tv_order_sure_price (TextView): 200.00"));
		// Back from the pay screen returns to confirmation, where a second submit places a second
		// order.
		d.steps("tap btn_order_sure; back; tap btn_order_sure");
		assertEquals(2, orders(d));
		for (int i = 0; i < 2; i++) {
			JSONObject order = order(d, i);
			// Both orders carry no fee, express take_type "1" and both lines.
			assertEquals("0.0", order.optString("expresspay"));
			assertEquals("1", order.optString("take_type"));
			assertEquals(2, order.getJSONArray("commodityList").length());
		}
	}

	@Test
	public void buyNowAt200ShowsFreeShippingBackFromTheAddressPage() throws Exception {
		Driver d = start();
		// Seven pop_add taps raise the quantity until the goods reach 200, so the order shows free
		// shipping again after the address page.
		String s = d.steps(LOGIN + "tap iv_commodity; item gv_commodity 3; item lv_commodity_zwhxx 0; tap btn_commoditydetail_buy; "
				+ "tap pop_add; tap pop_add; tap pop_add; tap pop_add; tap pop_add; tap pop_add; tap pop_add; tap tv_sure; "
				+ "tap rl_order_sure_more; tap ll_express; tap iv_order_sure_modify; item addresslist 0; screen");
		assertEquals("OrderSureActivity", top(d));
		assertTrue(s, s.contains("快递（满200元免运费）") && s.contains("tv_order_sure_price (TextView): 200.00"));
	}

	@Test
	public void couponOverTheTotalIsNotOfferedAndAnUnchosenCouponIsNotUsed() throws Exception {
		Driver d = start();
		// Two of commodity 4 total 50.00; the 50 yuan coupon is not offered for it while the 10
		// yuan one is.
		cart(d, "4", "2");
		String s = d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap tb_use_youhuiquan; tap rl_selsect_quan; screen");
		assertTrue(s, s.contains("10元优惠券") && !s.contains("50元优惠券"));
		// The first order picks a coupon and then turns the toggle off; the second turns the
		// toggle on without picking one; neither may use a coupon.
		d.steps("item lv_order 0; tap tb_use_youhuiquan; tap btn_order_sure; back; tap tb_use_youhuiquan; tap btn_order_sure");
		for (int i = 0; i < 2; i++) {
			assertEquals("0", order(d, i).optString("isCoupons"));
			assertEquals("50.00", order(d, i).optString("price"));
		}
		// Coupon 1 keeps status "0", since no order used it.
		assertEquals("0", d.server.store.find("coupon", "id", "1").optString("status"));
	}

	@Test
	public void emptyCartAndAddressWithoutArea() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		// An address with an empty area counts as no address, so submitting is refused and no
		// order is stored.
		d.server.store.find("address", "id", "1").put("area", "");
		String s = d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap btn_order_sure; screen");
		assertTrue(s, s.contains("toast: 收货地址不能为空~"));
		assertEquals(0, orders(d));

		d.server.store.find("address", "id", "1").put("area", "朝阳区");
		// Once the area is back the order goes through; the two backs return to the now empty
		// cart.
		d.steps("back; item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap btn_order_sure; back; back");
		assertEquals(1, orders(d));
		s = d.steps("tap btn_cart_bottom_affirm_confirm; screen");
		assertEquals("CartActivity", top(d));
		// With nothing selected, confirming shows the toast and a zero total.
		assertTrue(s, s.contains("toast: 请选择你要购买的商品") && s.contains("合计：￥0.00"));
	}

	@Test
	public void addressRepliesNotJson() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; "
				+ "tap iv_order_sure_man_address_modify; tap tv_add_address; type et_contextname 王伟; type et_contextphone 13900000002; "
				+ "tap tv_sheng; item lv_pop 2; tap tv_add_newaddress_city; item lv_pop 1; tap tv_add_newaddress_area; item lv_pop 0; "
				+ "type et_dizhi 科技园南路1号; type et_youbian 518057");
		// Each failing endpoint must leave its page on top; the steps after each one walk the
		// screens that call it.
		d.errorPage("memberAddress/create");
		d.steps("tap ll_add_newaddress_save");
		assertEquals("AddNewAddressActivity", top(d));
		d.errorPage("memberAddress/update");
		d.steps("back; tap iv_myaddress_modify; tap ll_revise_address_save");
		assertEquals("ReviseAddressActivity", top(d));
		d.errorPage("memberAddress/getAreaByCity");
		d.steps("back; tap tv_add_address; tap tv_sheng; item lv_pop 2; tap tv_add_newaddress_city; item lv_pop 1; back; "
				+ "tap iv_myaddress_modify; tap tv_revise_address_sheng; item lv_pop 2; tap tv_revise_address_city; item lv_pop 1; back");
		d.errorPage("memberAddress/getCityByProvince");
		d.steps("tap tv_add_address; tap tv_sheng; item lv_pop 2; back; tap iv_myaddress_modify; tap tv_revise_address_sheng; item lv_pop 2; back");
		d.errorPage("memberAddress/getAllProvince");
		d.steps("tap tv_add_address; back; tap iv_myaddress_modify; back; tap iv_myaddress_back");
		d.errorPage("memberAddress/getAddress");
		d.steps("tap iv_order_sure_man_address_modify");
		assertEquals("MyAddressActivity", top(d));
	}

	@Test
	public void addressUpdateAndDeleteOfAnAddressGoneTellTheServersAnswer() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		d.server.store.insert("address", new JSONObject().put("member_id", "1").put("province", "上海市").put("city", "上海市")
				.put("area", "浦东新区").put("address", "世纪大道100号").put("linkname", "李娜").put("linkphone", "13900000001")
				.put("zipcode", "200120").put("isdefault", "0"));
		d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; "
				+ "tap iv_order_sure_man_address_modify; tap iv_myaddress_modify");
		// each address is deleted elsewhere while its edit screen is open
		d.server.store.delete("address", "id", "1");
		String s = d.steps("tap ll_revise_address_save; screen");
		// The toast carries the server's not-found answer and the edit screen stays.
		assertTrue(s, s.contains("toast: 地址不存在"));
		assertEquals("ReviseAddressActivity", top(d));
		d.steps("back; tap iv_myaddress_modify");
		d.server.store.delete("address", "id", "2");
		d.steps("tap ll_revise_address_delete");
		// Deleting an address that is already gone must not claim success.
		assertFalse(ShadowToast.showedToast("删除成功"));
	}

	@Test
	public void cartCouponKeepsTheExpressFeeAndOutlivesTheAddressPage() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		String s = d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm; tap rl_order_sure_more; tap ll_express; "
				+ "tap tb_use_youhuiquan; screen");
		// Turning the toggle on without picking a coupon takes nothing off, so the total stays
		// 55.00 + 20 = 75.00.
		assertTrue(s, s.contains("tv_order_sure_price (TextView): 75.00"));
		// Picking coupon 0 and then turning the toggle off also leaves 75.00.
		s = d.steps("tap rl_selsect_quan; item lv_order 0; tap tb_use_youhuiquan; screen");
		assertTrue(s, s.contains("tv_order_sure_price (TextView): 75.00"));
		// Coupon 1 is the 50 yuan one: 75.00 − 50 = 25.00, and the choice and the toggle survive
		// the trip to the address page.
		s = d.steps("tap tb_use_youhuiquan; tap rl_selsect_quan; item lv_order 1; tap iv_order_sure_man_address_modify; item addresslist 0; screen");
		assertEquals("CartOrderSureActivity", top(d));
		assertTrue(s, s.contains("tb_use_youhuiquan (ToggleButton) [x]") && s.contains("tv_order_sure_price (TextView): 25.00"));
		d.steps("tap btn_order_sure");
		assertEquals("25.00", order(d, 0).optString("price"));
		assertEquals("1", order(d, 0).optString("isCoupons"));
		assertEquals("2", order(d, 0).optString("coupon_id"));
	}

	@Test
	public void buyNowUsesOnlyTheCouponChosenAndKeptThroughTheAddressPage() throws Exception {
		Driver d = start();
		// The first coupon picked is refused as not usable here, so the total keeps its full
		// 36.80.
		String s = d.steps(LOGIN + "item home_list 2; tap btn_commoditydetail_buy; tap tv_sure; tap tb_use_youhuiquan; "
				+ "tap rl_order_sure_selsect_quan; item lv_order 0; tap rl_order_sure_selsect_quan; item lv_order 1; screen");
		assertTrue(s, s.contains("此张优惠券不可使用") && s.contains("tv_order_sure_price (TextView): 36.80"));
		// These three orders turn the toggle off, or toggle it twice, after picking, so none may
		// use a coupon and coupon 2 stays unused.
		d.steps("tap btn_order_sure; back; back; item home_list 1; tap btn_commoditydetail_buy; tap tv_sure; tap tb_use_youhuiquan; "
				+ "tap rl_order_sure_selsect_quan; item lv_order 0; tap tb_use_youhuiquan; tap btn_order_sure; "
				+ "back; tap btn_commoditydetail_buy; tap tv_sure; tap tb_use_youhuiquan; tap rl_order_sure_selsect_quan; item lv_order 0; "
				+ "tap tb_use_youhuiquan; tap tb_use_youhuiquan; tap btn_order_sure");
		assertEquals(3, orders(d));
		for (int i = 0; i < 3; i++)
			assertEquals("0", order(d, i).optString("isCoupons"));
		assertEquals("0", d.server.store.find("coupon", "id", "2").optString("status"));
		// Express with the 50 yuan coupon picked before the address page yields 25.00, and the
		// order records coupon 2.
		s = d.steps("back; tap btn_commoditydetail_buy; tap tv_sure; tap rl_order_sure_more; tap ll_express; tap tb_use_youhuiquan; "
				+ "tap rl_order_sure_selsect_quan; item lv_order 1; tap iv_order_sure_modify; item addresslist 0; screen");
		assertTrue(s, s.contains("tb_use_youhuiquan (ToggleButton) [x]") && s.contains("tv_order_sure_price (TextView): 25.00"));
		d.steps("tap btn_order_sure");
		assertEquals("25.00", order(d, 3).optString("price"));
		assertEquals("1", order(d, 3).optString("isCoupons"));
		assertEquals("2", order(d, 3).optString("coupon_id"));
	}

	@Test
	public void repliesThatAreNotJsonLeaveTheCartAndOrderPagesStanding() throws Exception {
		Driver d = start();
		cart(d, "2", "1");
		d.steps(CART + "item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm");
		// A failing order create leaves the cart confirmation on top, and the buy-now confirmation
		// then still opens.
		d.errorPage("commodityOrder/create");
		d.steps("tap btn_order_sure");
		assertEquals("CartOrderSureActivity", top(d));
		d.steps("back; back; back; item home_list 1; tap btn_commoditydetail_buy; tap tv_sure; tap btn_order_sure");
		assertEquals("OrderSureActivity", top(d));
		// With address and coupon loads failing, buy now and the cart still reach their
		// confirmation pages.
		d.errorPage("memberAddress/getAddress", "member/getCouponsByMemberOrder");
		d.steps("back; tap btn_commoditydetail_buy; tap tv_sure");
		assertEquals("OrderSureActivity", top(d));
		d.steps("back; back; tap iv_personal; tap tv_mycart; item lv_cart_product 1; tap btn_cart_bottom_affirm_confirm");
		assertEquals("CartOrderSureActivity", top(d));
		// With member info and cart loads failing, the cart page still opens; in the end the test
		// has placed no order.
		d.errorPage("member/getMemberInfo3", "shoppingCart/getShoppingCartByMemberId");
		d.steps("back; back; tap tv_mycart");
		assertEquals("CartActivity", top(d));
		assertEquals(0, orders(d));
	}
}
