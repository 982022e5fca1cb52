/*
 * Drives the home screen with the test Driver under Robolectric and compares what it shows with
 * the records in d.server.store: the city label, the position-1 notice and the name of every
 * commodity flagged is_new. It also checks which commodity id each tap passes on. Other tests
 * check that home stays on top when a notice is missing or when errorPage names several paths, and
 * that a SEND_LOCATION receiver is registered only while home is showing.
 */
package com.pribebex.microgramlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

	@Test
	public void homeShowsNoticeNewProductsCityAndOpensProducts() {
		Driver d = Driver.start();
		String home = d.screen();
		assertTrue(home, home.contains("tv_main_position (TextView): 北京市"));
		assertTrue(home, home.contains(d.server.store.find("notice", "position", "1").optString("content")));
		for (Object o : d.server.store.where("commodity", "is_new", "1")) {
			assertTrue(home, home.contains(((org.json.JSONObject) o).optString("name")));
		}

		// Row index 1 is the second new commodity, so the opened screen must carry the id of
		// where(...).get(1).
		d.steps("item home_list 1");
		assertEquals("CommodityDetailsActivity", d.top().getClass().getSimpleName());
		String second = d.server.store.where("commodity", "is_new", "1").get(1).optString("id");
		assertEquals(second, d.top().getIntent().getStringExtra("commodity_id"));

		// The second ad image is expected to open the commodity of the advertisement stored at
		// position 3.
		d.steps("back; tap iv_main_ad2");
		assertEquals(d.server.store.find("advertisement", "position", "3").optString("commodity_id"),
				d.top().getIntent().getStringExtra("commodity_id"));
	}

	@Test
	public void noNoticeAndErrorPagesLeaveHomeOpen() {
		Driver d = Driver.start();
		d.server.store.delete("notice", "position", "1");
		d.steps("tap iv_personal; type et_login_username 13800000000; type et_login_pwd 123456; tap tv_login");
		assertEquals("MainActivity", d.top().getClass().getSimpleName());

		d.errorPage("commodity/getNewCommodity", "advertisement/getAllNotice",
				"advertisement/getFirstAdvertisement", "member/getMemberInfo2", "member/getUserByMember");
		d.steps("tap iv_personal; tap iv_personal_home; tap iv_service");
		assertEquals("MainActivity", d.top().getClass().getSimpleName());
	}

	@Test
	public void locationReceiverOnlyWhileHomeShows() {
		Driver d = Driver.start();
		// The count goes 1 on home, 0 once the commodity screen covers home, 1 after back, and 0
		// after a second back leaves home.
		assertEquals(1, locationReceivers());
		d.steps("tap iv_commodity");
		assertEquals(0, locationReceivers());
		d.steps("back");
		assertEquals(1, locationReceivers());
		d.steps("back");
		assertEquals(0, locationReceivers());
	}

	/**
	 * Counts receivers on the application whose filter has SEND_LOCATION; a receiver registered
	 * twice would count twice.
	 */
	private static int locationReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (w.getIntentFilter().hasAction("SEND_LOCATION"))
				n++;
		return n;
	}
}
