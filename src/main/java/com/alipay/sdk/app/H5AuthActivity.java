/*
 * Shows an authorization page in a full-screen WebView, stores the outcome in p.a, and wakes the
 * thread that waits on AuthTask.a_4. onCreate reads the "url" extra, sets up the WebView and loads
 * the page. AuthWebViewClient then handles all navigation itself, shows a loading dialog each time
 * a page starts, and schedules a 30-second timeout that onPageFinished cancels. The result can
 * come from a quit or result URL, the back key, or the timeout, and each of these paths ends in
 * finish, which notifies the lock. onDestroy tears down the WebView.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * 授权界面
 */
@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {

	/**
	 * Set to null in onDestroy, and never created when onCreate returns early.
	 */
	private WebView			webView;
	/**
	 * Set only by onReceivedError and never reset; onBackPressed is the only reader.
	 */
	private boolean							errorOccurred;							// webview发生了错误
	/**
	 * Built on the main looper, so timeoutTask runs on the UI thread.
	 */
	private Handler							handler;

	/**
	 * Created lazily by showLoadingDialog, and set back to null on dismiss or when showing fails.
	 */
	com.alipay.sdk.widget.a				   loadingDialog;

	/**
	 * One-shot flag: onReceivedSslError proceeds once when it is set, then clears it.
	 */
	boolean												proceedOnSslError;

	/**
	 * Runs 30 seconds after a page starts unless onPageFinished removes it first. It records the
	 * network-error status in p.a, wakes the waiting thread and closes the activity.
	 */
	private Runnable												timeoutTask	= new Runnable() {
																						public void run() {
																							dismissLoadingDialog();

																							q status = q.a(q.NETWORK_ERROR
																									.a());
																							p.a = p.a(status.a(),
																									status.b(), "");
																							notifyAuthTask();
																							H5AuthActivity.this.finish();
																						}
																					};

	/**
	 * The activity closes before any window feature or view is set if extras are missing, reading
	 * them throws, or i.b rejects the url, so webView stays null in those cases.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String url;
		try {
			Bundle exs = getIntent().getExtras();
			if (exs == null) {
				finish();
				return;
			}

			url = exs.getString("url");
		} catch (Exception e) {
			finish();
			return;
		}
		if(!com.alipay.sdk.util.i.b(url)){
			finish();
			return;
		}

		// Android requires this call before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handler = new Handler(getMainLooper());

		LinearLayout layout = new LinearLayout(this.getApplicationContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout, lp);
		webView = new WebView(this.getApplicationContext());
		// The same params object is reused here; weight 1 lets the WebView fill the vertical
		// layout.
		lp.weight = 1;
		webView.setVisibility(View.VISIBLE);
		layout.addView(webView, lp);
		WebSettings settings = webView.getSettings();
		// Appends the text i.c returns for this context to the default user agent.
		settings.setUserAgentString(settings.getUserAgentString() + com.alipay.sdk.util.i.c(this.getApplicationContext()));
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Sets the minimum font size to 8 above the default.
		settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
		settings.setAllowFileAccess(false);//禁用文件访问
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		webView.setVerticalScrollbarOverlay(true);
		webView.setWebViewClient(new AuthWebViewClient());
		webView.setDownloadListener(new b(this));
		webView.loadUrl(url);
		webView.setDownloadListener(new c(this));
		if (Build.VERSION.SDK_INT >= 7) {
			try
			{
				// Enabled through reflection; any failure, including a missing method, is
				// swallowed and setup continues.
				Method method = this.webView.getSettings().getClass().getMethod("setDomStorageEnabled", new Class[] { Boolean.TYPE });
				if (method != null) {
					method.invoke(this.webView.getSettings(), new Object[] { Boolean.valueOf(true) });
				}
			}
			catch (Exception ignored)
			{
			}

		}

		// Removes three named JavaScript interfaces. If the direct calls throw, for example
		// because the method is absent at runtime, a reflective attempt follows, and its errors
		// are ignored.
		try
		{
			this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
			this.webView.removeJavascriptInterface("accessibility");
			this.webView.removeJavascriptInterface("accessibilityTraversal");
		}
		catch (Throwable throwable) {
			Method method;
			try {
				method = this.webView.getClass().getMethod("removeJavascriptInterface");
				if (method != null) {
					method.invoke(this.webView, new Object[] { "searchBoxJavaBridge_" });
					method.invoke(this.webView, new Object[] { "accessibility" });
					method.invoke(this.webView, new Object[] { "accessibilityTraversal" });
				}
			}
			catch (Throwable ignored) {
			}
		}
		// From API 19, cached content is used when present before the network.
		if(Build.VERSION.SDK_INT>=19) {
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	/**
	 * 点击返回键时处理
	 */
	public void onBackPressed() {
		// With history and no load error, the press is consumed and nothing changes. With history
		// and an error, the network-error status is recorded and the activity closes. With no
		// history, p.a is set from p.a() and the activity closes.
		if (webView.canGoBack()) {
			if (errorOccurred) {
				// 网络错误，页面加载失败
				q status = q.a(q.NETWORK_ERROR.a());
				p.a = p.a(status.a(), status.b(), "");
				finish();
			}
			return;
		} else {
			// 用户取消
			p.a = p.a();
			finish();
		}
	}

	/**
	 * 释放锁并finish
	 */
	public void finish() {
		// Every exit path notifies AuthTask.a_4 here. notify needs the monitor, hence the
		// synchronized block, and errors are ignored so super.finish still runs.
		synchronized (AuthTask.a_4) {
			try {
				AuthTask.a_4.notify();
			} catch (Exception e) {

			}
		}
		super.finish();
	}

	/**
	 * 唤醒AuthTask线程
	 */
	private static void notifyAuthTask() {
		// Same wake-up as finish but without closing; static because it touches no instance state.
		synchronized (AuthTask.a_4) {
			try {
				AuthTask.a_4.notify();
			} catch (Exception e) {

			}
		}
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog =  new com.alipay.sdk.widget.a(this, "正在加载");
		}

		try {
			// If a() throws, the reference is dropped so the next page start builds a new dialog.
			loadingDialog.a();
		} catch (Exception e){
			loadingDialog = null;
		}
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.b();
		}

		// Cleared in every case, so the next show always creates a new dialog.
		loadingDialog = null;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * H5页面Client
	 */
	final class AuthWebViewClient extends WebViewClient {
		/**
		 * 加载H5出错
		 */
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Records the failure for onBackPressed before the default handling runs.
			errorOccurred = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		/**
		 * ssl证书错误，提示用户
		 */
		public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
			// 证书错误
			com.alipay.sdk.app.statistic.a.a("net", "SSLAUTHError", "证书错误");
			// Every SSL error is logged above. Only the first error after the flag is set
			// proceeds; later ones go to e on the UI thread.
			if (proceedOnSslError) {
				handler.proceed();
				
				proceedOnSslError = false;
			} else
				runOnUiThread(new e(this, handler));
		}

		/**
		 * Every branch returns true, so the WebView never navigates by itself; ordinary URLs are
		 * loaded explicitly in the final else.
		 */
		public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
			if (TextUtils.isEmpty(url)) {
				return true;
			}

			else if (url.toLowerCase().startsWith("alipays://platformapi/startApp?".toLowerCase()) || url
					.toLowerCase().startsWith("intent://platformapi/startapp?".toLowerCase())) {
				// Prefixes are matched case-insensitively. If i.a returns nothing, nothing
				// happens. If the derived value is non-null and differs from the constant, only a
				// statistic is logged; otherwise a VIEW intent is started. Any Throwable is
				// swallowed, leaving the page as it is.
				try {
					// 先检验支付宝客户端签名再跳转
					com.alipay.sdk.util.i.a appinfo = com.alipay.sdk.util.i.a(H5AuthActivity.this, "com.eg.android.AlipayGphone");
					if (appinfo != null) {
						String callAppsig = com.alipay.sdk.util.i.a(appinfo.a);
						if (callAppsig != null && !TextUtils.equals(callAppsig, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {
							com.alipay.sdk.app.statistic.a.a("biz", "ClientSignError", callAppsig);

						} else {

							// This check is case-sensitive, unlike the prefix test above, so only
							// lowercase intent URLs are rewritten to the other prefix before
							// launch.
							if (url.startsWith("intent://platformapi/startapp")) {
								url = url.replaceFirst("intent://platformapi/startapp?","alipays://platformapi/startApp?");
							}

							Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
							H5AuthActivity.this.startActivity(intent);
						}
					}
				} catch (Throwable ignored) {

				}
			} else if (TextUtils.equals(url, "sdklite://h5quit")
					|| TextUtils.equals(url, "http://m.alipay.com/?action=h5quit")) {
				// 用户中断
				p.a = p.a();
				// A plain quit closes at once, without the UI-thread post used for result URLs.
				H5AuthActivity.this.finish();
				return true;
			} else {
				// 拦截替换转义scheme
				if (url.startsWith("sdklite://h5quit?result=")) {
					try {
						String statusStr = url.substring(url.indexOf("sdklite://h5quit?result=") + 24);
						String temp = statusStr.substring(statusStr.lastIndexOf("&end_code=") + 10);

						int status = Integer.parseInt(temp);
						if (status == q.SUCCEEDED.a()) {
							// The status is parsed from the raw URL, but the data is cut after
							// decoding. Any status other than SUCCEEDED records the failed status
							// with empty data.
							url = URLDecoder.decode(url);
							String data = url.substring(url.indexOf("sdklite://h5quit?result=") + 24, url.lastIndexOf("&end_code="));

							q rstatus = q.a(status);
							p.a = p.a(rstatus.a(), rstatus.b(), data);
						}
						else {
							q rstatus = q.a(q.FAILED.a());
							p.a = p.a(rstatus.a(), rstatus.b(), "");
						}
					} catch (Exception e) {
						// Any parse or index failure records p.b() instead.
						p.a = p.b();
					}

					// p.a is already set when this posted task notifies the waiting thread and
					// finishes.
					Runnable mTask = new Runnable() {
						@Override
						public void run() {
							notifyAuthTask();
							H5AuthActivity.this.finish();
						}
					};
					H5AuthActivity.this.runOnUiThread(mTask);
				}
				else {
					webview.loadUrl(url);
				}
			}
			return true;
		}

		/**
		 * 加载H5时显示轮询等待框
		 */
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Every page start posts another timeout; removeCallbacks in onPageFinished drops all
			// pending copies of the same Runnable.
			showLoadingDialog();
			handler.postDelayed(timeoutTask, 30 * 1000);

			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 加载H5结束后隐藏轮询等待框
		 */
		public final void onPageFinished(WebView webview, String url) {

			dismissLoadingDialog();
			handler.removeCallbacks(timeoutTask);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is null if onCreate returned early. Destroy errors are ignored, and the field is
		// cleared afterward.
		if(webView != null) {
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable ignored) {

			}
			webView = null;
		}
		
	}
}
