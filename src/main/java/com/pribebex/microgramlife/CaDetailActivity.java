/*
 * Displays the HTML description of a points-shop commodity. onCreate reads the "detail_id" extra
 * and then calls getData, which posts that value as "id" through FinalHttp. On success the
 * response is parsed, and the content field of the first aaData element is rendered in the
 * WebView. A failed request only logs and shows a short toast, and the page stays blank.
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
 * 集积币商品详情，该页面ID需要传送值
 */
public class CaDetailActivity extends Activity {
	private WebView wb_content;
	private JSONObject jsonObject;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cadetail);
		// Callers must pass the commodity id under "detail_id"; if the extra is missing, id is
		// null.
		id = getIntent().getStringExtra("detail_id");
		wb_content = (WebView) findViewById(R.id.wb_cadetail_content);
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getCommodityDetailsById", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(CaDetailActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// Only ResultCode 100 counts as success; optInt yields 0 when the key
							// is absent, so a response without that key renders nothing.
							if (jsonObject.optInt("ResultCode") == 100) {
								JSONArray jsonArray = jsonObject.getJSONArray("aaData");
								JSONObject object = jsonArray.optJSONObject(0);
								// With a null base URL and the text/html and utf-8 arguments, the
								// WebView renders the content string as an HTML document; only
								// element 0 of aaData is used, even when more elements arrive.
								wb_content.loadDataWithBaseURL(null, object.optString("content"), "text/html", "utf-8", null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
