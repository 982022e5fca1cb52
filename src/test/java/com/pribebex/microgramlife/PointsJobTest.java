/*
 * Runs the points-mall flows through Driver scripts: browsing and sorting goods, opening an item,
 * exchanging it, the exchange records and their status tabs, the points history by day and the
 * rules. Member 1 starts with 200 points and two seeded exchange orders, as the refusal test
 * shows. Tests add orders straight to d.server.store before opening the lists, and name paths with
 * errorPage to check that each screen stays open. A few tests look at the embedded tab pages'
 * lifetimes and at recycled list rows.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

	private static final String LOGIN = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; ";

	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	private static String points(Driver d) {
		// Member 1's points as the store holds them, for example "150" after a 50-point exchange
		// from 200.
		return d.server.store.find("member", "id", "1").optString("integral");
	}

	@Test
	public void openPointsMallAndSortBothWays() {
		Driver d = Driver.start();
		String mall = d.steps(LOGIN + "tap iv_integral; screen");
		assertEquals("CollectAccountActivity", top(d));
		// Each sort state shows its own grid id: the plain grid first, then suffixes 0 and 1 for
		// points ascending and descending, and 2 and 3 for the two sales orders.
		assertTrue(mall, mall.contains("goods_grid_list (GridView)\n    [0] | 304不锈钢保温杯 500ml | 150积分"));

		String up = d.steps("tap ll_sort_integral; screen");
		assertTrue(up, up.contains("goods_grid_list0 (GridView)\n    [0] | 环保帆布购物袋 | 50积分\n    [1] | 薰衣草洗衣液 2kg | 90积分"));
		String down = d.steps("tap ll_sort_integral; screen");
		assertTrue(down, down.contains("goods_grid_list1 (GridView)\n    [0] | 便携蓝牙音箱 | 800积分"));
		String fewest = d.steps("tap ll_sort_sale; screen");
		assertTrue(fewest, fewest.contains("goods_grid_list2 (GridView)\n    [0] | 便携蓝牙音箱 | 800积分\n    [1] | 不锈钢餐具四件套"));
		String most = d.steps("tap ll_sort_sale; screen");
		assertTrue(most, most.contains("goods_grid_list3 (GridView)\n    [0] | 环保帆布购物袋 | 50积分"));
		// Only the grid of the current sort state may be in the dump, so the previous one must be
		// gone.
		assertFalse(most, most.contains("goods_grid_list2"));
	}

	@Test
	public void openItemAndItsTabs() {
		Driver d = Driver.start();
		String item = d.steps(LOGIN + "tap iv_integral; item goods_grid_list 0; screen");
		assertEquals("CollectAccoutDetailActivity", top(d));
		assertTrue(item, item.contains("tv_collectaccout_detail_goods_price (TextView): 150积分"));
		assertTrue(item, item.contains("tv_collectaccout_detail_goods_sum (TextView): 销量：36"));
		assertTrue(item, item.contains("lv_collectaccount_parameter (ListViewForScrollView)\n    [0] | 品牌：微客优选\n    [1] | 容量：500ml"));
		// The item's description is loaded with loadDataWithBaseURL, so the text is read from the
		// WebView shadow and not from the dump.
		String html = shadowOf((WebView) d.view("wb_cadetail_content")).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("双层真空"));
	}

	@Test
	public void exchangeLowersPointsAndShowsInHistoryAndRecords() {
		Driver d = Driver.start();
		String sure = d.steps(LOGIN + "tap iv_integral; item goods_grid_list 1; tap btn_collectaccout_detail_exchange; screen");
		assertTrue(sure, sure.contains("tv_integral_sure_man_address_detail (TextView): 北京市北京市朝阳区建国路88号SOHO现代城2号楼1201"));
		String ask = d.steps("tap btn_integral_sure; screen");
		assertTrue(ask, ask.contains("message (TextView): 确认使用50积分兑换该产品"));
		d.steps("tap positiveButton");
		// Confirming the dialog spends 50 of the 200 points and shows the success screen.
		assertEquals("ExchangeSuccess", top(d));
		assertEquals("150", points(d));

		String records = d.steps("tap tv_exchange_success_check; screen");
		// The new exchange heads the records as waiting for shipment, 1 unit of 50 points.
		assertTrue(records, records.contains("lv_exchange_all (ListView)\n    [0] | ") && records.contains("| 待发货 | 环保帆布购物袋 | 50 | ×1 | 共1件 | 50.0积分"));

		String mine = d.steps("back; tap tv_exchange_success_continue; tap tv_mycollection; screen");
		assertTrue(mine, mine.contains("tv_mycollect_accout (TextView): 150"));
		String today = d.steps("tap rl_mycollect_detail; screen");
		// The history of today has a row for the exchange with -50.
		assertTrue(today, today.contains("| 兑换环保帆布购物袋 | ") && today.contains(" | -50"));
	}

	@Test
	public void remindShippingAndConfirmReceiptFromRecords() throws Exception {
		Driver d = Driver.start();
		// Adds a to-send exchange order for item 4; update_time is in seconds, matching the
		// division by 1000.
		d.server.store.insert("integral_order", new JSONObject().put("member_id", "1").put("integral_id", "4").put("num", "1")
				.put("commodity_value", "120").put("value", "120").put("address_id", "1").put("status", "0")
				.put("update_time", String.valueOf(System.currentTimeMillis() / 1000)));
		d.steps(LOGIN + "tap iv_personal; tap tv_maccount; tap rl_mycollect_exchange");
		// Row 0 is the order just added, ahead of the seeded ones.
		String toSend = d.steps("item lv_exchange_all 0; screen");
		assertTrue(toSend, toSend.contains("tv_integral_order_detail_goods_name (TextView): 晴雨两用折叠伞"));
		String reminded = d.steps("tap btn_integral_order_detail_sure; screen");
		// Reminding keeps the button's remind text and only shows the toast.
		assertTrue(reminded, reminded.contains("btn_integral_order_detail_sure (Button): 提醒发货") && reminded.contains("toast: 提醒成功"));

		// Row 1 is the seeded order 2, which is waiting for receipt; confirming sets its status to
		// 2 and its button then reads as finished.
		String sent = d.steps("back; item lv_exchange_all 1; screen");
		assertTrue(sent, sent.contains("btn_integral_order_detail_sure (Button): 确认收货"));
		String confirmed = d.steps("tap btn_integral_order_detail_sure; screen");
		assertTrue(confirmed, confirmed.contains("toast: 确认收货成功"));
		assertEquals("2", d.server.store.find("integral_order", "id", "2").optString("status"));
		String again = d.steps("back; item lv_exchange_all 1; screen");
		assertTrue(again, again.contains("btn_integral_order_detail_sure (Button): 订单完成"));
	}

	@Test
	public void readTheRules() {
		Driver d = Driver.start();
		String rules = d.steps(LOGIN + "tap iv_integral; tap tv_mycollection; tap rl_mycollect_rule; screen");
		assertEquals("IntegralRuleActivity", top(d));
		assertTrue(rules, rules.contains("[0] | 积分获取 | 每消费1元获得1积分") && rules.contains("[3] | 领取方式 | 积分商品只支持到店自提"));
	}

	@Test
	public void pointsHistoryOfTodayAndOfAnEarlierDay() {
		Driver d = Driver.start();
		String today = d.steps(LOGIN + "tap iv_integral; tap tv_mycollection; tap rl_mycollect_detail; screen");
		assertEquals("CollectDetailActivity", top(d));
		// Today has no points changes, so the list shows and has no rows.
		assertTrue(today, today.contains("lv_collectdetail (ListView)\n") && !today.contains("[0]"));

		d.steps("tap tv_collectdetail_date");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2025, 2, 10);
		String day = d.steps("tap android:button1; screen");
		assertTrue(day, day.contains("tv_collectdetail_date (TextView): 2025-03-10"));
		assertTrue(day, day.contains("[0] | 兑换薰衣草洗衣液 2kg | 2025-03-10 ") && day.contains(" | -90"));
	}

	@Test
	public void notEnoughPointsIsRefused() {
		Driver d = Driver.start();
		String dear = d.steps(LOGIN + "tap iv_integral; item goods_grid_list 2; tap btn_collectaccout_detail_exchange; tap btn_integral_sure; tap positiveButton; screen");
		assertTrue(dear, dear.contains("toast: 您的积分不足，无法兑换"));
		// Item 2 costs more than the 200 points, so the exchange is refused and the order screen
		// stays on top.
		assertEquals("IntagralOrderSureActivity", top(d));

		String many = d.steps("back; back; item goods_grid_list 1; tap btn_collectaccout_detail_exchange; tap iv_integral_sure_add; tap iv_integral_sure_add; "
				+ "tap iv_integral_sure_add; tap iv_integral_sure_add; tap btn_integral_sure; tap positiveButton; screen");
		// Four adds make the quantity 5, so 5 × 50 gives 250.00, more than the 200 points. The
		// points stay at 200 and the order table keeps its 2 seeded rows.
		assertTrue(many, many.contains("tv_integral_sure_price (TextView): 250.00") && many.contains("toast: 您的积分不足，无法兑换"));
		assertEquals("200", points(d));
		assertEquals(2, d.server.store.table("integral_order").length());
	}

	@Test
	public void statusTabsShowTheirOrders() throws Exception {
		Driver d = Driver.start();
		// Adds a to-send order of 2 units of item 1 at 150 each, for 300 points.
		d.server.store.insert("integral_order", new JSONObject().put("member_id", "1").put("integral_id", "1").put("num", "2")
				.put("commodity_value", "150").put("value", "300").put("address_id", "1").put("status", "0")
				.put("update_time", String.valueOf(System.currentTimeMillis() / 1000)));
		String tabs = d.steps(LOGIN + "tap iv_integral; tap tv_mycollection; tap rl_mycollect_exchange; screen");
		// The dump lists the all tab before the to-send tab, so the text between their list ids is
		// the all tab alone, and the rest belongs to to-send.
		String all = tabs.substring(tabs.indexOf("lv_exchange_all"), tabs.indexOf("lv_exchange_waitsend"));
		String toSend = tabs.substring(tabs.indexOf("lv_exchange_waitsend"));
		assertTrue(all, all.contains("待发货") && all.contains("待收货") && all.contains("已完成"));
		assertTrue(toSend, toSend.contains("| 待发货 | 304不锈钢保温杯 500ml | 150 | ×2 | 共2件 | 300.0积分"));
		assertFalse(toSend, toSend.contains("待收货") || toSend.contains("已完成"));

		// The to-receive list only enters the dump after its tab is tapped, so the text from its
		// id onward is taken.
		String toGet = d.steps("tap 待收货; screen");
		toGet = toGet.substring(toGet.indexOf("lv_exchange_waitget"));
		assertTrue(toGet, toGet.contains("| 待收货 | 环保帆布购物袋"));
		assertFalse(toGet, toGet.contains("待发货 |") || toGet.contains("已完成"));
	}

	/**
	 * Adds an exchange order for member 1 of item 4 with the given quantity and status; the
	 * quantity may be empty.
	 */
	private static void order(Driver d, String num, String status) throws Exception {
		d.server.store.insert("integral_order", new JSONObject().put("member_id", "1").put("integral_id", "4").put("num", num)
				.put("commodity_value", "120").put("value", "120").put("address_id", "1").put("status", status)
				.put("update_time", String.valueOf(System.currentTimeMillis() / 1000)));
	}

	@Test
	public void repliesThatAreNotJsonLeaveEachScreenStanding() throws Exception {
		Driver d = Driver.start();
		order(d, "1", "0");
		d.steps(LOGIN + "tap iv_integral; item goods_grid_list 0; tap btn_collectaccout_detail_exchange");
		// With errorPage set for the address path, the address screen must still open.
		d.errorPage("memberAddress/getAddress");
		d.steps("tap iv_integral_sure_man_address_modify");
		assertEquals("IntagralAddressActivity", top(d));

		d.errorPage("advertisement/getAllAdvertisement", "member/getMemberInfo3", "integralCommodity/getIntegralCommodityById");
		// With errorPage set for these paths the exchange tap leaves the item screen on top, and
		// its home button must still reach the main screen.
		d.steps("back; back; item goods_grid_list 0; tap btn_collectaccout_detail_exchange");
		assertEquals("CollectAccoutDetailActivity", top(d));
		d.steps("tap iv_collectaccout_detail_home");
		assertEquals("MainActivity", top(d));

		for (String api : new String[] { "getAllIntegralCommodity", "getMemberIntegral", "getIntegralById", "getIntegralRule", "noticePush", "updateIntegralCommodity" })
			d.errorPage("integralCommodity/" + api);
		// Every listed points path is now in errorPage; sorting, the history and the rules must
		// each open and close, leaving the points page on top.
		d.steps("tap iv_integral; tap ll_sort_integral; tap tv_mycollection; tap rl_mycollect_detail; back; tap rl_mycollect_rule; back");
		assertEquals("MyCollectionActivity", top(d));
		d.steps("tap rl_mycollect_exchange; item lv_exchange_all 0; tap btn_integral_order_detail_sure; back; item lv_exchange_all 1; "
				+ "tap btn_integral_order_detail_sure; back; tap 提醒发货; tap 确认收货");
		assertEquals("ExchangeActivity", top(d));

		// With errorPage set for the order-detail path, the detail screen still opens; the same
		// goes for the status list when its tab is tapped.
		d.errorPage("integralCommodity/integralOrderDetail");
		d.steps("item lv_exchange_all 0");
		assertEquals("IntegralOrderDetailActivity", top(d));
		d.errorPage("integralCommodity/getIntegralByStatus");
		d.steps("back; back; tap rl_mycollect_exchange; tap 待收货");
		assertEquals("ExchangeActivity", top(d));
	}

	@Test
	public void tabPagesLiveUntilTheirScreenCloses() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_integral; item goods_grid_list 0");
		// A view's context is the embedded tab page that holds it, so its lifetime can be checked
		// straight from the view.
		Activity detail = (Activity) d.view("wb_cadetail_content").getContext();
		assertFalse(detail.isDestroyed());
		d.steps("back; tap tv_mycollection; tap rl_mycollect_exchange");
		// Leaving the item and opening the records must have destroyed the item's embedded page;
		// the records' page likewise dies on back.
		assertTrue(detail.isDestroyed());
		Activity all = (Activity) d.view("lv_exchange_all").getContext();
		assertFalse(all.isDestroyed());
		d.steps("back");
		assertTrue(all.isDestroyed());
	}

	@Test
	public void recycledRowOfADoneOrderSendsNothing() throws Exception {
		Driver d = Driver.start();
		for (int i = 0; i < 8; i++)
			order(d, "1", "0");
		d.steps(LOGIN + "tap iv_personal; tap tv_maccount; tap rl_mycollect_exchange");
		ListView list = (ListView) d.view("lv_exchange_all");
		for (int i = 0; i < list.getCount(); i++)
			list.scrollListBy(list.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idle();
		String done = d.steps("tap 订单完成; screen");
		// The done button on a recycled row must act for its current order, which is finished, so
		// neither toast appears.
		assertFalse(done, done.contains("toast: 提醒成功") || done.contains("toast: 确认收货成功"));
	}

	@Test
	public void orderWithAnEmptyQuantityStillOpens() throws Exception {
		Driver d = Driver.start();
		order(d, "", "0");
		String detail = d.steps(LOGIN + "tap iv_personal; tap tv_maccount; tap rl_mycollect_exchange; item lv_exchange_all 0; screen");
		// The seeded orders are 1 and 2, so the added order is 3; an empty quantity must not stop
		// its detail from opening.
		assertTrue(detail, detail.contains("tv_integral_order_num (TextView): 订单号3"));
	}

	@Test
	public void itemWithoutPicturesStillShowsItsTexts() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_integral");
		// Replaces the item reply with one holding only the basic fields and a single picture
		// name; the price text must still show.
		d.server.on("integralCommodity/getIntegralCommodityById", r -> "{\"ResultCode\":100,\"aaData\":[{\"id\":\"1\",\"name\":\"304不锈钢保温杯 500ml\","
				+ "\"subtitle\":\"\",\"picture\":\"ic1.png\",\"price\":\"150\",\"num\":\"100\",\"Sum\":\"36\"}]}");
		String item = d.steps("item goods_grid_list 0; screen");
		assertTrue(item, item.contains("tv_collectaccout_detail_goods_price (TextView): 150积分"));
	}

	@Test
	public void historyOfADayThatFailsToLoadKeepsNoRowsOfTheDayBefore() {
		Driver d = Driver.start();
		d.steps(LOGIN + "tap iv_integral; tap tv_mycollection; tap rl_mycollect_detail; tap tv_collectdetail_date");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2025, 2, 10);
		// Loads one earlier day's history, then opens the picker again before errorPage is set for
		// the history path.
		d.steps("tap android:button1; tap tv_collectdetail_date");
		d.errorPage("integralCommodity/getIntegralById");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2025, 2, 11);
		d.steps("tap android:button1");
		// After the failed load of the next day, the list must show no rows left from the day
		// before.
		assertEquals(0, ((ListView) d.view("lv_collectdetail")).getChildCount());
	}
}
