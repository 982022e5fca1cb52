/*
 * Robolectric tests of the shop screens. Each test calls Driver.start() and feeds it a
 * semicolon-separated step script (tap, type, item, more, pull, back, screen). When the script
 * ends in screen, the text it returns holds the screen dump that most assertions search. Between
 * steps a test may read the top activity or a view by id, or read and change the tables in the
 * server store to check what a step wrote. It may also call errorPage, which these tests use to
 * make the named shop paths fail before the steps that request them.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {

	/**
	 * Ends in "; " so a test can append its own steps right after it; the collection and cart rows
	 * written after these steps carry member_id 1.
	 */
	private static final String LOGIN = "tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login; ";

	/**
	 * The simple class name of the top activity, compared against names such as
	 * "CommodityActivity".
	 */
	private static String top(Driver d) {
		return d.top().getClass().getSimpleName();
	}

	/** Rows the screen's product list shows. */
	private static int rows(String screen) {
		// Counts the indexed row lines of every list on the screen, not only the product list.
		// Such a line starts on a new line indented by at least two spaces: "x\n  [0] a\n  [1] b"
		// splits into three pieces, giving 2.
		return screen.split("\n  +\\[\\d+\\] ").length - 1;
	}

	@Test
	public void browseCategoryAndPageThroughItsList() {
		Driver d = Driver.start();
		// The category grid must show both first-level classes named here before any item is
		// picked.
		String classes = d.steps("tap iv_commodity; screen");
		assertEquals("CommodityActivity", top(d));
		assertTrue(classes, classes.contains("粮油米面") && classes.contains("茶叶冲饮"));

		// Row 0 of the grid opens that class's list, whose first page holds 10 rows.
		String first = d.steps("item gv_commodity 0; screen");
		assertEquals("CommodityListActivity", top(d));
		assertTrue(first, first.contains("tv_commodity_list_title (TextView): 粮油米面"));
		assertEquals(first, 10, rows(first));
		assertTrue(first, first.contains("五常稻花香大米 5kg | 东北新米 粒粒饱满 | ￥65.90 | ￥69.90"));

		// One load-more adds exactly one row (11 in all), and no product of another city slips in.
		String more = d.steps("more lv_commodity_zwhxx; screen");
		assertEquals(more, 11, rows(more));
		assertTrue(more, more.contains("有机黑豆 1kg"));
		assertFalse("another city's product", more.contains("崇明香米"));

		// A second load-more past the end leaves the count at 11.
		String past = d.steps("more lv_commodity_zwhxx; screen");
		assertEquals(past, 11, rows(past));

		// Pull-to-refresh starts over from the first page, back to 10 rows.
		String refreshed = d.steps("pull lv_commodity_zwhxx; screen");
		assertEquals(refreshed, 10, rows(refreshed));
	}

	@Test
	public void openProductFromListAndFromHome() {
		Driver d = Driver.start();
		// Grid row 1 and then list row 0 give the milk product; the test pins goods_price at
		// ￥55.00 and goods_discount_price at ￥59.00 as the screen shows them.
		String details = d.steps("tap iv_commodity; item gv_commodity 1; item lv_commodity_zwhxx 0; screen");
		assertEquals("CommodityDetailsActivity", top(d));
		assertTrue(details, details.contains("goods_name (TextView): 有机纯牛奶 250ml×12盒"));
		assertTrue(details, details.contains("goods_price (TextView): ￥55.00"));
		assertTrue(details, details.contains("goods_discount_price (TextView): ￥59.00"));
		assertTrue(details, details.contains("tv_goods_sum (TextView): 销量：80"));

		// The same details screen is also reached from the home list's first row.
		details = d.steps("tap iv_albumen_home; item home_list 0; screen");
		assertEquals("CommodityDetailsActivity", top(d));
		assertTrue(details, details.contains("tv_commodity_detail_title (TextView): 五常稻花香大米 5kg"));
	}

	@Test
	public void switchTheThreeTabs() {
		Driver d = Driver.start();
		String first = d.steps("item home_list 0; screen");
		assertTrue(first, first.contains("lv_product_parameter (ListViewForScrollView)\n    [0] | 产地：黑龙江五常"));
		assertFalse(first, first.contains("米很香"));
		// the tab pages are the embedded activities' windows: ids are looked up inside each of them
		ViewGroup pages = (ViewGroup) d.view("pager_goods");
		// Stops at the first page whose subtree holds wb_content; if none does, detail stays null
		// and the shadowOf call below fails the test.
		WebView detail = null;
		for (int i = 0; detail == null && i < pages.getChildCount(); i++) {
			detail = (WebView) pages.getChildAt(i).findViewById(R.id.wb_content);
		}
		// The detail tab fills its WebView through loadDataWithBaseURL, so the HTML is read from
		// the shadow rather than from a loaded URL.
		String html = shadowOf(detail).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("东北新米 粒粒饱满") && html.contains("/sys/images/p1_3.png"));

		// the tabs are radio buttons made in code, without resource ids: the hand taps them by their view
		d.top().findViewById(2).performClick();
		// a tap on the title does nothing but lets the driver settle the screen
		String comments = d.steps("tap tv_commodity_detail_title; screen");
		assertTrue(comments, comments.contains("演示用户 | 2016.12.06 | 送货很快，包装完好"));
		assertTrue(comments, comments.contains("米很香，煮饭软糯，回购第二次了"));

		// View id 1 is the parameters tab; after it, the list shows a third row, [2].
		d.top().findViewById(1).performClick();
		assertTrue(d.steps("tap tv_commodity_detail_title; screen").contains("[2] | 保质期：12个月"));
	}

	@Test
	public void eachTabPageKeepsItsActivity() {
		Driver d = Driver.start();
		d.steps("item home_list 0");
		// the pages the pager holds at first; the comments page is started last and was never the one lost
		for (String page : new String[] { "wb_content", "lv_product_parameter" }) {
			// Each view's context is the embedded activity that owns its page, and it must still
			// be alive once the details screen has opened.
			assertFalse(page, ((Activity) d.view(page).getContext()).isDestroyed());
		}
	}

	@Test
	public void loadMoreKeepsThePlaceAndAFailedRefreshTellsTheList() {
		Driver d = Driver.start();
		d.steps("tap iv_commodity; item gv_commodity 0");
		// The pull-to-refresh wrapper holds the real ListView whose scroll position is checked.
		ListView list = ((PullToRefreshListView) d.view("lv_commodity_zwhxx")).getRefreshableView();
		list.setSelection(8);
		d.steps("more lv_commodity_zwhxx");
		// Loading more must not jump the list back to the top: the position is 8 both before and
		// after.
		assertEquals(8, list.getFirstVisiblePosition());
		// From here that path fails, so the pull below empties the list to 0 rows instead of
		// keeping the old ones.
		d.errorPage("commodity/getAllCommodityBySmallClass");
		String s = d.steps("pull lv_commodity_zwhxx; screen");
		assertEquals(s, 0, rows(s));
		// the list lays out again (here one pixel shorter) with the rows the refresh emptied
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1);
	}

	@Test
	public void shopRepliesNotJson() {
		Driver d = Driver.start();
		// Each errorPage call below comes just before the steps that request those paths, so the
		// screens reached earlier load normally.
		d.steps(LOGIN + "tap iv_commodity; item gv_commodity 0");
		d.errorPage("commodity/getAllCommodityBySmallClass");
		String s = d.steps("more lv_commodity_zwhxx; screen");
		// A failed load-more keeps the 10 rows already shown.
		assertEquals(s, 10, rows(s));
		d.errorPage("commodity/getCommoditySmallClass");
		d.steps("back; back; tap iv_commodity");
		// With the small-class path failing, the category screen still opens and stays on top.
		assertEquals("CommodityActivity", top(d));
		d.errorPage("commodity/getCommodityAttrsValueById", "integralCommodity/getCommodityAttrsValueById");
		d.steps("back; tap iv_purchase; item lv_purchase 2");
		// Attribute lookups fail for both the normal shop and the points shop, yet both detail
		// screens open.
		assertEquals("PurchaseDetailActivity", top(d));
		d.steps("back; back; tap iv_integral; item goods_grid_list 0");
		assertEquals("CollectAccoutDetailActivity", top(d));
		d.steps("back; back; item home_list 0; screen");
		d.errorPage("memberCollection/create", "shoppingCart/addShoppingCart");
		s = d.steps("tap iv_albumen_fav; tap btn_commoditydetial_add_cart; tap tv_sure; screen");
		assertEquals("CommodityDetailsActivity", top(d));
		// The failing favourite and add-to-cart replies must show no toast, and no toast left from
		// an earlier reply may appear either.
		assertFalse("no earlier reply's message", s.contains("toast:"));
		d.steps("tap btn_commoditydetail_buy; tap tv_sure");
		d.errorPage("memberAddress/getAddress");
		// With the address path failing, tapping modify still reaches the address screen.
		d.steps("tap iv_order_sure_modify");
		assertEquals("CommodityAddressActivity", top(d));
		d.errorPage("commodity/getCommodityById", "member/getMemberInfo3");
		d.steps("tap iv_myaddress_home; item home_list 0");
		// With the product and member-info paths failing, opening a home product still lands on
		// the details screen.
		assertEquals("CommodityDetailsActivity", top(d));
	}

	@Test
	public void bannerOpensWebPage() {
		Driver d = Driver.start();
		// the banner's pictures have no ids: tap the first one, then let the driver follow (the city label does nothing)
		((ViewGroup) d.view("main_viewPager1")).getChildAt(0).performClick();
		d.steps("tap tv_main_position");
		assertEquals("WebActivity", top(d));
		// The loaded URL must equal the url field of advertisement row id 1 in the server store.
		assertEquals(d.server.store.find("advertisement", "id", "1").optString("url"),
				shadowOf((WebView) d.view("wb_content")).getLastLoadedUrl());
		d.steps("tap iv_web_back");
		assertEquals("MainActivity", top(d));
	}

	@Test
	public void favouriteAndUnfavourite() {
		Driver d = Driver.start();
		String s = d.steps(LOGIN + "item home_list 0; tap iv_albumen_fav; screen");
		assertTrue(s, s.contains("toast: 收藏成功"));
		// One collection row for member 1, with type "0" and target_id "1" for the first home
		// product.
		List<JSONObject> rows = d.server.store.where("collection", "member_id", "1");
		assertEquals(1, rows.size());
		assertEquals("0", rows.get(0).optString("type"));
		assertEquals("1", rows.get(0).optString("target_id"));

		// A second tap on the same icon removes that row again.
		s = d.steps("tap iv_albumen_fav; screen");
		assertTrue(s, s.contains("toast: 取消收藏成功"));
		assertTrue(d.server.store.where("collection", "member_id", "1").isEmpty());
	}

	@Test
	public void share() {
		Driver d = Driver.start();
		String s = d.steps("item home_list 0; tap ll_commodity_detail_share; screen");
		assertTrue(s, s.contains("toast: 分享：五常稻花香大米 5kg"));
	}

	@Test
	public void addTwoToTheCart() {
		Driver d = Driver.start();
		// One tap on pop_add takes the count from 1 to 2.
		String s = d.steps(LOGIN + "item home_list 0; tap btn_commoditydetial_add_cart; tap pop_add; screen");
		assertTrue(s, s.contains("tv_pop_account (TextView): 2"));
		s = d.steps("tap tv_sure; screen");
		assertTrue(s, s.contains("toast: 加入购物车成功"));
		// The cart row records commodity 1, number 2 and merchant 1.
		JSONObject row = d.server.store.find("cart", "member_id", "1");
		assertEquals("1", row.optString("commodity_id"));
		assertEquals("2", row.optString("number"));
		assertEquals("1", row.optString("merchant_id"));
		s = d.steps("tap iv_albumen_cart; screen");
		assertTrue(s, s.contains("五常稻花香大米 5kg | ￥65.90 | x2"));
	}

	@Test
	public void buyNow() throws Exception {
		Driver d = Driver.start();
		d.steps(LOGIN + "item home_list 0; tap btn_commoditydetail_buy; tap pop_add; tap tv_sure");
		assertEquals("OrderSureActivity", top(d));
		assertEquals("2", d.top().getIntent().getStringExtra("num"));
		// 2 × ￥65.90 = 131.80, passed to the order screen as a string extra along with num.
		assertEquals("131.80", d.top().getIntent().getStringExtra("total_price"));

		// a product whose price comes back as "null" (shown empty) can't be bought
		d.server.store.find("commodity", "id", "2").put("member_price", "null");
		// Two backs return to home. Row 1 is expected to be product id 2, changed above; with no
		// price, tv_sure leaves the details screen on top.
		d.steps("back; back; item home_list 1; tap btn_commoditydetail_buy; tap tv_sure");
		assertEquals("CommodityDetailsActivity", top(d));
	}

	@Test
	public void loggedOutFavouriteCartAndBuyOpenLogin() {
		// While logged out, each of favourite, add-to-cart and buy opens the login screen, and
		// none of them writes a collection or cart row.
		Driver d = Driver.start();
		d.steps("item home_list 0; tap iv_albumen_fav");
		assertEquals("LoginActivity", top(d));
		d.steps("back; tap btn_commoditydetial_add_cart; tap tv_sure");
		assertEquals("LoginActivity", top(d));
		d.steps("back; tap btn_commoditydetail_buy; tap tv_sure");
		assertEquals("LoginActivity", top(d));
		assertTrue(d.server.store.table("collection").length() == 0 && d.server.store.table("cart").length() == 0);
	}

	@Test
	public void popupCountStaysAtLeastOne() {
		Driver d = Driver.start();
		// Two reduces from the starting 1 leave the count at 1; then add, add, reduce goes
		// 1→2→3→2.
		String s = d.steps("item home_list 0; tap btn_commoditydetial_add_cart; tap pop_reduce; tap pop_reduce; screen");
		assertTrue(s, s.contains("tv_pop_account (TextView): 1"));
		s = d.steps("tap pop_add; tap pop_add; tap pop_reduce; screen");
		assertTrue(s, s.contains("tv_pop_account (TextView): 2"));
	}

	@Test
	public void favouriteStateComesBackWithTheProduct() {
		Driver d = Driver.start();
		// Favourite product row 1, leave it and reopen it; the next tap unfavourites, so the
		// reopened screen must have loaded the favourite state.
		d.steps(LOGIN + "item home_list 1; tap iv_albumen_fav; back; item home_list 1");
		String s = d.steps("tap iv_albumen_fav; screen");
		assertTrue(s, s.contains("toast: 取消收藏成功"));
		assertEquals(0, d.server.store.table("collection").length());
	}
}
