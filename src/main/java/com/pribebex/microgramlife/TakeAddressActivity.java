package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.TakeAdressAdapter;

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
 * 自提点列表
 */
public class TakeAddressActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back, iv_home;
	private ListView lv_address;
	/**
	 * mList is only appended to and never cleared; getData runs once per onCreate, so each screen
	 * fills it once.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private TakeAdressAdapter adapter;
	private JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_takeaddress);
		iv_back = (ImageView) findViewById(R.id.iv_take_address_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_take_address_home);
		iv_home.setOnClickListener(this);
		lv_address = (ListView) findViewById(R.id.lv_take_addresslist);
		getData();
	}

	/**
	 * Posts with no parameters. The list view has no adapter until a response parses, so after a
	 * failure it stays empty.
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getAllLocation", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(TakeAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					// A response without "aaData" throws JSONException, which is caught below. The
					// list is then left without an adapter.
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// optString gives "" for an absent key, so every map always holds all six
						// keys as strings.
						map.put("linkmen", object.optString("linkmen"));
						map.put("linkphone", object.optString("linkphone"));
						map.put("provinceName", object.optString("provinceName"));
						map.put("cityName", object.optString("cityName"));
						map.put("areaName", object.optString("areaName"));
						map.put("address", object.optString("address"));
						mList.add(map);
					}
					// The adapter wraps mList itself, not a copy, once all rows are added.
					adapter = new TakeAdressAdapter(TakeAddressActivity.this, mList);
					lv_address.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_take_address_back:
			finish();
			break;
		case R.id.iv_take_address_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
