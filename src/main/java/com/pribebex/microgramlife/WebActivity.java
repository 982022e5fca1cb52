/*
 * Shows the page named by the "url" extra in a WebView with JavaScript, file access and built-in
 * zoom turned on; the back arrow only finishes the activity.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

public class WebActivity extends Activity {
	private ImageView iv_back;
	private WebView wb_content;
	private String url,mimeType = "text/html", encoding = "utf-8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		// Read before initView, which loads it; a missing extra leaves url null.
		url = getIntent().getStringExtra("url");
		initView();
	}

	/**
	 * 初始化
	 */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_web_back);
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wb_content = (WebView)findViewById(R.id.wb_content);
		wb_content.getSettings().setJavaScriptEnabled(true);
		// Scrollbars are drawn over the content inside its padding, so they take up no layout
		// width.
		wb_content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = wb_content.getSettings(); 
		webSettings.setAllowFileAccess(true); 
		webSettings.setBuiltInZoomControls(true);
		wb_content.loadUrl(url);
	}

}
