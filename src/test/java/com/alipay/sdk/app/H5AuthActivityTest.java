/*
 * Robolectric tests that start H5AuthActivity with a "url" extra, then check the value of p.a and
 * that the activity is finishing. One test hands the page's client a quit URL that carries result
 * data, and the other presses back while there is no page history.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5AuthActivityTest {

	private static final String PAGE = "https://mapi.alipay.com/gateway.do?service=user.auth.quick.login";

	/** Starts the page as AuthTask does: the activity with the page's url as extra. */
	private H5AuthActivity start() {
		// Cleared before each start, so the equality checks can only pass on a value set during
		// this run.
		p.a = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5AuthActivity.class);
		intent.putExtra("url", PAGE);
		return Robolectric.buildActivity(H5AuthActivity.class, intent).setup().get();
	}

	private WebView webView(H5AuthActivity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Assumes the WebView is the first child of the first view under the content root; any
		// other nesting breaks these casts.
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void quitUrlHoldsTheDataAndFinishes() throws Exception {
		H5AuthActivity activity = start();
		WebView webView = webView(activity);
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

		// the page ends by going to the quit URL, which the page's client catches
		String data = "success=\"true\"&auth_code=\"A1b2C3\"&result_code=\"200\"&user_id=\"2088102150477652\"";
		// URL encoding packs the quotes, ampersands and equals signs of data into a single query
		// value, and the test expects it back verbatim inside result={...}.
		String quit = "sdklite://h5quit?result=" + URLEncoder.encode(data, "UTF-8") + "&end_code=" + q.SUCCEEDED.a();
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, quit));
		// Runs the work posted to the main thread while the URL was handled before the assertions
		// read the outcome.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("resultStatus={9000};memo={};result={" + data + "}", p.a);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNoHistoryCancels() {
		H5AuthActivity activity = start();
		activity.onBackPressed();

		assertEquals("resultStatus={6001};memo={};result={}", p.a);
		assertTrue(activity.isFinishing());
	}
}
