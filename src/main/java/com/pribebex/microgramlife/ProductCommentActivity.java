/*
 * Lists the comments for one product, whose id arrives as the "comment_id" extra and is sent as
 * commodity_id. A single request in onCreate fills viewlist; the adapter is only created once the
 * reply is parsed, so the list is empty until then. PCommentActivity reuses this screen unchanged.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情：产品评论
 */
public class ProductCommentActivity extends Activity {

	private ListView lv;
	private String id; // 商品id
	private JSONObject jsonObject;
	/**
	 * Not cleared before filling; getData runs once per onCreate, so rows are not repeated.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private CommentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_productcomment);
		// Read before getData, which sends it.
		id = getIntent().getStringExtra("comment_id");
		lv = (ListView) findViewById(R.id.lv_product_comment);
		getData();
	}

	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("commodity_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getCommodityComment", params,
				new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(ProductCommentActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					int resultCode = jsonObject.optInt("ResultCode");
					// Any other code leaves the list without an adapter and shows nothing to the
					// user.
					if (resultCode == 100) {
						JSONArray jsonArray = jsonObject.getJSONArray("aaData");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", object.optString("id"));
							map.put("name", object.optString("name"));
							map.put("icon", object.optString("icon"));
							map.put("content", object.optString("content"));
							map.put("date", object.optString("date"));
							// Kept as a JSONArray for CommentAdapter; optJSONArray gives null when
							// the key is missing or not an array.
							map.put("pictures", object.optJSONArray("pictures"));
							viewlist.add(map);
						}
						// Made after every row is added, so the adapter sees the full list at
						// once; the notify that follows has no new data to report.
						adapter = new CommentAdapter(ProductCommentActivity.this, viewlist);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
