/*
 * Runs the my-orders flows through Driver scripts: opening the three status tabs, order details,
 * logistics, remind shipping, confirm receipt, comments, pickup points and paying. Each test reads
 * the screen dump or the list adapters and then the records in d.server.store. Several tests copy
 * seeded orders under new ids to exercise paging, where each list shows 10 rows per page. Others
 * name paths with errorPage and expect the screens to stay open with no stale rows. The helpers
 * reach the tab pages through MyOrderActivity's manager and flatten list rows into text.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.pribebex.microgramlife.server.Json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

	/**
	 * Logs in, which returns to the main screen, then opens the personal page again and taps the
	 * my-orders entry; tests append more steps after a "; ".
	 */
	private static final String MY_ORDERS = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; "
			+ "tap iv_personal; tap tv_myorder";

	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	/** The embedded tab page of the my-orders screen: 0 all, 1 to pay, 2 to send. */
	private static Activity tab(Driver d, int page) {
		// Looks up the tab page by the key "View" plus the page index, so page 2 is "View2"; the
		// top screen must be MyOrderActivity or the cast fails.
		return ((MyOrderActivity) d.top()).manager.getActivity("View" + page);
	}

	private static ListView list(Driver d, int page, int id) {
		return (ListView) tab(d, page).findViewById(id);
	}

	/** Rows of the three lists: all, to pay, to send. */
	private static String counts(Driver d) {
		// Gives the three row counts joined by spaces, for example "6 1 2" for 6 orders in all, 1
		// to pay and 2 to send. It needs every list to have an adapter; a list with a null adapter
		// makes it throw.
		return list(d, 0, R.id.lv_order_all).getAdapter().getCount() + " " + list(d, 1, R.id.lv_order_unpay).getAdapter().getCount()
				+ " " + list(d, 2, R.id.lv_order_waitsend).getAdapter().getCount();
	}


	/** Texts of the list's rows, one line each, with the goods names of the order's items. */
	private static String rows(ListView lv) {
		// Builds each row with a null convertView so every row is inflated fresh, not recycled,
		// and rows are split by newline for counting.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			texts(lv.getAdapter().getView(i, null, lv), sb);
			sb.append('\n');
		}
		return sb.toString();
	}

	/**
	 * Walks the view tree depth first and appends the text of each visible TextView, Buttons
	 * included, followed by " | ". Views that are not visible are skipped with their whole
	 * subtree. Nested ListViews are expanded through their adapters, so an order's goods names
	 * appear in its row.
	 */
	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof android.widget.TextView) {
			sb.append(((android.widget.TextView) v).getText()).append(" | ");
		} else if (v instanceof ListView) {
			ListView lv = (ListView) v;
			// A nested list with no adapter adds nothing; the null check is tested before each
			// getCount.
			for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
				texts(lv.getAdapter().getView(i, null, lv), sb);
			}
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				texts(((android.view.ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void openMyOrdersAndSwitchTabs() {
		Driver d = Driver.start();
		// Buys the second new commodity, which adds one unpaid order before the list is opened.
		d.steps("tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; "
				+ "item home_list 1; tap btn_commoditydetail_buy; tap tv_sure; tap btn_order_sure");
		assertEquals("OrderPayActivity", top(d));
		d.steps("back; back; tap iv_personal; tap tv_myorder");
		assertEquals("MyOrderActivity", top(d));

		String all = rows(list(d, 0, R.id.lv_order_all));
		// The six seeded orders plus the new one make 7 rows, and the newest unpaid order comes
		// first.
		assertEquals(all, 7, all.split("\n").length);
		assertTrue(all, all.split("\n")[0].contains("待付款 | 有机纯牛奶 250ml×12盒"));
		assertTrue(all, all.contains("待收货 | 东北黑木耳 250g"));

		d.steps("tap 待付款");
		assertEquals(1, ((android.support.v4.view.ViewPager) d.view("pager")).getCurrentItem());
		String unpay = rows(list(d, 1, R.id.lv_order_unpay));
		// After the purchase the to-pay tab holds the seeded unpaid order and the new one, each
		// listed once.
		assertEquals("each order once", 2, unpay.split("\n").length);
		assertTrue(unpay, unpay.contains("有机纯牛奶 250ml×12盒") && unpay.contains("五常稻花香大米 5kg"));

		d.steps("tap 待发货");
		String send = rows(list(d, 2, R.id.lv_order_waitsend));
		assertEquals(send, 2, send.split("\n").length);
		assertTrue(send, send.contains("提醒发货") && send.contains("查看自提点"));
	}

	@Test
	public void orderDetailAndLogistics() {
		Driver d = Driver.start();
		// Row index 3 of the all list opens order 3, whose detail expects 2 units at 45.90 each
		// and a confirm-receipt button.
		String detail = d.steps(MY_ORDERS + "; item lv_order_all 3; screen");
		assertEquals("OrderDetailActivity", top(d));
		assertTrue(detail, detail.contains("tv_order_num (TextView): 订单号：3"));
		assertTrue(detail, detail.contains("tv_order_detail_man_address_detail (TextView): 北京市北京市朝阳区建国路88号SOHO现代城2号楼1201"));
		assertTrue(detail, detail.contains("| 新疆和田大枣 1kg | ￥45.90/件 | （商品） | 数量：2"));
		assertTrue(detail, detail.contains("tv_order_detail_price (TextView): 274.80"));
		assertTrue(detail, detail.contains("btn_order_detail (Button): 确认收货"));

		String logistics = d.steps("back; tap 查看物流; screen");
		assertEquals("LogisticsActivity", top(d));
		assertTrue(logistics, logistics.contains("tv_logistics_company (TextView): 顺丰速运"));
		assertTrue(logistics, logistics.contains("tv_logistics_num (TextView): SF1122334455"));
		assertTrue(logistics, logistics.contains("tv_logistics_date (TextView): 2016年12月22日"));
	}

	@Test
	public void remindShipping() {
		Driver d = Driver.start();
		String s = d.steps(MY_ORDERS + "; tap 待发货; tap 提醒发货; screen");
		assertTrue(s, s.contains("toast: 提醒成功"));
		JSONObject notice = d.server.store.find("order_notice", "member_id", "1");
		assertEquals("2", notice.optString("commodity_id"));
		assertEquals("2", notice.optString("number"));
	}

	@Test
	public void confirmReceipt() {
		Driver d = Driver.start();
		String s = d.steps(MY_ORDERS + "; tap 确认收货; screen");
		assertEquals("ToCommentActivity", top(d));
		assertTrue(s, s.contains("tv_goods_name (TextView): 东北黑木耳 250g"));
		assertTrue(s, s.contains("tv_goods_price (TextView): ￥25.00"));
		// Confirming receipt moves order 3 from status 2 to 3, and the list then shows it as
		// waiting for a review.
		assertEquals("3", d.server.store.find("commodity_order", "id", "3").optString("status"));

		d.steps("back");
		// Back may land on the order list or on the page behind it, so the order list is left only
		// if it is on top, and the test then reopens it from the personal page.
		if (top(d).equals("MyOrderActivity")) {
			d.steps("tap iv_back");
		}
		d.steps("tap tv_myorder");
		String all = rows(list(d, 0, R.id.lv_order_all));
		assertTrue(all, all.contains("待评价 | 东北黑木耳 250g"));
	}

	@Test
	public void commentWithScoreTextAndPicture() throws Exception {
		Driver d = Driver.start();
		d.steps(MY_ORDERS + "; tap 评价订单");
		assertEquals("ToCommentActivity", top(d));
		// Picks row 1 of the score list, which the screen shows as 4分, then types the text and
		// picks the first gallery entry twice, which leads to the crop screen.
		String s = d.steps("tap tv_cent; item lv_order 1; type et_comment_content 油很香，炒菜不腻; tap iv_pic1; tap tv_gallery; "
				+ "item gridview 0; item gridview 0; screen");
		assertEquals("CropImageActivity", top(d));
		s = d.steps("tap gl_modify_avatar_rotate_left; tap gl_modify_avatar_save; screen");
		assertEquals("ToCommentActivity", top(d));
		assertTrue(s, s.contains("tv_cent (TextView): 4分"));
		// A second picture slot appears once one picture has been added.
		assertTrue(s, s.contains("iv_pic2 (ImageView)"));

		s = d.steps("tap tv_queren; screen");
		assertTrue(s, s.contains("toast: 评价成功"));
		assertEquals("MyOrderActivity", top(d));
		JSONObject comment = d.server.store.find("comment", "detail_id", "2");
		assertEquals("5", comment.optString("commodity_id"));
		assertEquals("4", comment.optString("score"));
		assertEquals("油很香，炒菜不腻", comment.optString("content"));
		JSONArray pictures = comment.getJSONArray("pictures");
		assertEquals(1, pictures.length());
		assertTrue(d.server.store.find("comment_picture", "order_id", "2").getInt("size") > 0);
		// Submitting the review moves order 2 from status 3 to 4, and the all list shows it as
		// done.
		assertEquals("4", d.server.store.find("commodity_order", "id", "2").optString("status"));
		assertTrue(rows(list(d, 0, R.id.lv_order_all)).contains("已完成 | 金龙鱼花生油 5L"));
	}

	@Test
	public void commentWithoutTextIsRefused() {
		Driver d = Driver.start();
		// The text typed is only spaces, which counts as empty: the comment table keeps its 2
		// seeded rows and order 2 keeps status 3.
		String s = d.steps(MY_ORDERS + "; tap 评价订单; type et_comment_content   ; tap tv_queren; screen");
		assertTrue(s, s.contains("toast: 请您填写评价内容"));
		assertEquals("ToCommentActivity", top(d));
		assertEquals(2, d.server.store.table("comment").length());
		assertEquals("3", d.server.store.find("commodity_order", "id", "2").optString("status"));
	}

	@Test
	public void pickupPoints() {
		Driver d = Driver.start();
		String s = d.steps(MY_ORDERS + "; tap 查看自提点; screen");
		assertEquals("TakeAddressActivity", top(d));
		assertTrue(s, s.contains("[0] | 张师傅 | 010-65001234 | 北京市北京市朝阳区建国路88号SOHO现代城底商微客生活自提点"));
		assertTrue(s, s.contains("[2] | 王女士"));
	}

	@Test
	public void payAnUnpaidOrder() {
		Driver d = Driver.start();
		String s = d.steps(MY_ORDERS + "; tap 待付款; tap 付款; screen");
		assertEquals("OrderPayActivity", top(d));
		assertTrue(s, s.contains("tv_order_pay_price (TextView): ￥65.90"));
		// The pay screen gets order 6's id and goods name as extras; the failed payment leaves
		// order 6 at status 0.
		assertEquals("6", d.top().getIntent().getStringExtra("ResultOrderID"));
		assertEquals("五常稻花香大米 5kg", d.top().getIntent().getStringExtra("goodsname"));
		s = d.steps("tap btn_order_pay; screen");
		assertTrue(s, s.contains("toast: 支付失败"));
		assertEquals("0", d.server.store.find("commodity_order", "id", "6").optString("status"));
	}

	@Test
	public void statusFiltersAndPaging() throws Exception {
		Driver d = Driver.start();
		JSONObject seed = d.server.store.find("commodity_order", "id", "6");
		for (int i = 0; i < 6; i++) {
			// Each copy is order 6 under a new id from 7 to 12, so member 1 has 12 orders, 7 of
			// them unpaid.
			d.server.store.insert("commodity_order", new JSONObject(seed.toString()).put("id", String.valueOf(7 + i)));
		}
		d.steps(MY_ORDERS);
		// First pages: 10 of the 12 orders, 7 unpaid, and the 2 to send untouched by the copies.
		assertEquals(10, list(d, 0, R.id.lv_order_all).getAdapter().getCount());
		assertEquals(7, list(d, 1, R.id.lv_order_unpay).getAdapter().getCount());
		assertEquals(2, list(d, 2, R.id.lv_order_waitsend).getAdapter().getCount());
		assertFalse(rows(list(d, 2, R.id.lv_order_waitsend)).contains("待付款"));

		d.steps("tap 全部; more sv_myorder_all");
		// The second page adds the last 2 orders, giving 12. Asking again past the end must keep
		// 12 rows and leave the list visible.
		assertEquals(12, list(d, 0, R.id.lv_order_all).getAdapter().getCount());
		d.steps("more sv_myorder_all");
		ListView all = list(d, 0, R.id.lv_order_all);
		assertEquals("past the end", 12, all.getAdapter().getCount());
		assertEquals(View.VISIBLE, all.getVisibility());
	}

	@Test
	public void orderListsReplyNotJson() {
		Driver d = Driver.start();
		d.steps(MY_ORDERS);
		d.errorPage("commodityOrderDetail/noticePush", "commodityOrderDetail/updateGetCommodity");
		// With errorPage set for these two paths, the remind and confirm taps must leave the list
		// open and order 3 at status 2.
		d.steps("tap 提醒发货; tap 确认收货");
		assertEquals("MyOrderActivity", top(d));
		assertEquals("2", d.server.store.find("commodity_order", "id", "3").optString("status"));

		d.errorPage("commodityOrder/getCommodityOrderInfo", "commodityOrder/getOrderDetail");
		d.steps("more sv_myorder_all; tap 待付款; more sv_myorder_unpay; tap 待发货; more sv_myorder_waitsend; tap 全部");
		// Paging on any tab with the list paths in errorPage keeps the rows already shown: 6
		// orders in all, 1 to pay, 2 to send.
		assertEquals("6 1 2", counts(d));
		d.steps("tap iv_back; tap tv_myorder");
		assertEquals("MyOrderActivity", top(d));
		// After reopening, the to-send list has no adapter at all, so no rows from the earlier
		// visit remain.
		assertNull("no stale orders", list(d, 2, R.id.lv_order_waitsend).getAdapter());
	}

	@Test
	public void orderListsPageOnAfterRefreshAndReturn() throws Exception {
		Driver d = Driver.start();
		for (int i = 0; i < 20; i++) {
			// Copies 7 to 16 come from unpaid order 6 and copies 17 to 26 from order 5, which the
			// counts show as to send. Page 2 then gives 20 in all, 1+10=11 to pay and 2+10=12 to
			// send.
			JSONObject seed = d.server.store.find("commodity_order", "id", i < 10 ? "6" : "5");
			d.server.store.insert("commodity_order", new JSONObject(seed.toString()).put("id", String.valueOf(7 + i)));
		}
		String more = "tap 全部; more sv_myorder_all; tap 待付款; more sv_myorder_unpay; tap 待发货; more sv_myorder_waitsend; tap 全部";
		d.steps(MY_ORDERS + "; " + more);
		assertEquals("20 11 12", counts(d));
		// Pulling to refresh reloads page 1, and the next "more" must fetch page 2 again and reach
		// the same counts.
		d.steps(more.replace("more", "pull") + "; " + more);
		assertEquals("refresh starts at page 1", "20 11 12", counts(d));
		d.steps("item lv_order_all 0; back");
		// Returning from an order's detail reloads page 1 of every tab, giving 10 per tab.
		assertEquals("back from an order shows page 1", "10 10 10", counts(d));
		d.steps(more);
		assertEquals("20 11 12", counts(d));
	}

	@Test
	public void orderListsFirstEmptyThenMoreThenEmptyPage() throws Exception {
		Driver d = Driver.start();
		// Member 2 opens the list before any of its orders exist, so every first page is empty.
		d.steps("tap iv_personal; type et_login_username 13900000002; type et_login_pwd 123456; tap tv_login; tap iv_personal; tap tv_myorder");
		for (int i = 0; i < 22; i++) {
			JSONObject seed = d.server.store.find("commodity_order", "id", i < 11 ? "6" : "5");
			// Inserts 11 unpaid and 11 to-send orders for member 2; 22 in all.
			d.server.store.insert("commodity_order", new JSONObject(seed.toString()).put("id", String.valueOf(7 + i)).put("member_id", "2"));
		}
		String more = "tap 全部; more sv_myorder_all; tap 待付款; more sv_myorder_unpay; tap 待发货; more sv_myorder_waitsend; tap 全部";
		d.steps(more);
		// The counts match the second pages: rows 11 to 20 of 22 give 10, and 11 per status leaves
		// 1 on page 2. An empty first page still moves the next request on to page 2.
		assertEquals("10 1 1", counts(d));
		// From here both list paths reply with an empty array, so "more" finds nothing further;
		// the rows shown and the visible lists must stay as they are.
		d.server.on("commodityOrder/getCommodityOrderInfo", r -> Json.ok(new JSONArray()));
		d.server.on("commodityOrder/getOrderDetail", r -> Json.ok(new JSONArray()));
		d.steps(more);
		assertEquals("10 1 1", counts(d));
		assertEquals(View.VISIBLE, list(d, 0, R.id.lv_order_all).getVisibility());
		assertEquals(View.VISIBLE, list(d, 1, R.id.lv_order_unpay).getVisibility());
		assertEquals(View.VISIBLE, list(d, 2, R.id.lv_order_waitsend).getVisibility());
	}

	@Test
	public void orderDetailLogisticsCommentReplyNotJson() {
		Driver d = Driver.start();
		// Order 3 loses its express number, yet the logistics screen must still open and show its
		// company label.
		d.server.store.find("commodity_order", "id", "3").remove("express_no");
		String s = d.steps(MY_ORDERS + "; tap 查看物流; screen");
		assertEquals("no express record yet", "LogisticsActivity", top(d));
		assertTrue(s, s.contains("tv_logistics_company (TextView)"));

		d.errorPage("commodityOrderDetail/noticePush", "commodityOrderDetail/updateGetCommodity", "commodityOrder/getCommodityOrderExpress");
		d.steps("back; tap 查看物流");
		assertEquals("LogisticsActivity", top(d));
		d.steps("back; item lv_order_all 1; tap btn_order_detail; back; item lv_order_all 3; tap btn_order_detail");
		assertEquals("OrderDetailActivity", top(d));

		d.errorPage("commodityOrder/getCommodityOrderInfoById");
		d.steps("back; item lv_order_all 1; tap btn_order_detail");
		assertEquals("OrderDetailActivity", top(d));

		d.errorPage("commodityOrderDetail/createComment");
		d.steps("back; tap 评价订单; type et_comment_content 很好; tap tv_queren");
		assertEquals("ToCommentActivity", top(d));
	}
}
