/*
 * Shows a product's rich-text description in a WebView, using the HTML in the first aaData record
 * returned for the "detail_id" extra. The layout and WebView id are protected fields so
 * PDetailsActivity can swap them; onCreate reads them, so they must be set before it runs.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：产品详情（图文）
 */
public class ProductDetailsActivity extends Activity {

	private WebView wb_content;
	private String id; // 商品id
	private JSONObject jsonObject;
	private String mimeType = "text/html", encoding = "utf-8";
	/**
	 * Subclass constructors run after these initializers and before onCreate, which is why
	 * PDetailsActivity assigns its own values there.
	 */
	protected int layout = R.layout.activity_productdetail, webView = R.id.wb_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		id = getIntent().getStringExtra("detail_id");
		wb_content = (WebView) findViewById(webView);
		getData();
	}

	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("commodity_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getCommodityPicturesById", params,
				new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(ProductDetailsActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					// With an empty array nothing is loaded and the WebView stays blank;
					// ResultCode is not checked here.
					if (jsonArray.length() > 0) {
						String content = jsonArray.optJSONObject(0).optString("content");
						wb_content.loadDataWithBaseURL(null, content, mimeType, encoding, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
