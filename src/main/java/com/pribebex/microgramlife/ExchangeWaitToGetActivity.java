/*
 * Loads the member's exchange orders for the awaiting-receipt tab by posting MyApp.userId with
 * status 2. Each entry of the response's aaData array becomes a map shown through ExchangeAdapter,
 * and tapping a row opens IntegralOrderDetailActivity with that row's order_id. The response
 * decides whether the list or the no-data layout is visible, and a network failure only shows a
 * timeout toast.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.ExchangeAdapter;
import com.pribebex.microgramlife.app.MyApp;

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
 * 待收货
 */
public class ExchangeWaitToGetActivity extends Activity {
	/**
	 * Holds the last parsed response; it is set only in onSuccess.
	 */
	private JSONObject jsonObject;
	private ListView lv;
	/**
	 * Row data shared by the adapter and the click handler, so a row position picks the same entry
	 * in both.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private ExchangeAdapter adapter;
	private LinearLayout ll_nodate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_waitget);
		initView();
		setData();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_exchange_waitget);
		ll_nodate = (LinearLayout) findViewById(R.id.ll_nodata);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ExchangeWaitToGetActivity.this,
						IntegralOrderDetailActivity.class);
				// order_id holds the server's id field, copied in setData.
				intent.putExtra("order_id", viewlist.get(position)
						.get("order_id").toString());
				startActivity(intent);
			}
		});
	}

	private void setData() {
		// Cleared before each request so rows from an earlier load do not remain.
		viewlist.clear();
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("status", "2");
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getIntegralByStatus", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(ExchangeWaitToGetActivity.this, "网络连接超时",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					// A body that is not JSON is logged and dropped, leaving both views as they
					// were.
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					// Only ResultCode 100 fills the list.
					if (jsonObject.optInt("ResultCode") == 100) {
						JSONArray jsonArray = jsonObject.getJSONArray("aaData");
						// A success code with an empty array changes nothing, so the visibility
						// set by the layout stays.
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject objectOne = jsonArray
										.optJSONObject(i);
								Map<String, Object> map = new HashMap<String, Object>();
								// optString gives an empty string for a missing field, so each map
								// holds all eight keys.
								map.put("num", objectOne.optString("num"));
								map.put("value", objectOne.optString("value"));
								map.put("picture",
										objectOne.optString("picture"));
								map.put("name", objectOne.optString("name"));
								map.put("status", objectOne.optString("status"));
								map.put("price", objectOne.optString("price"));
								map.put("update_time",
										objectOne.optString("update_time"));
								map.put("order_id", objectOne.optString("id"));
								viewlist.add(map);
							}
							lv.setVisibility(View.VISIBLE);
							ll_nodate.setVisibility(View.GONE);
							// A fresh adapter is set on every load, over the same viewlist.
							adapter = new ExchangeAdapter(
									ExchangeWaitToGetActivity.this, viewlist);
							lv.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					} else {
						lv.setVisibility(View.GONE);
						ll_nodate.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}
}
