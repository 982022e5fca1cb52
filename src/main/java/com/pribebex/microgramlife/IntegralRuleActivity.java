/*
 * Fetches the points-exchange rules and lists them. onCreate wires back and home, then getData
 * posts a request with no parameters. When ResultCode is 100, it copies each aaData entry's name
 * and value into a map appended to viewlist, and hands that list to a new RuleAdapter on the
 * ListView. Any other code, or a failed request, leaves the list empty.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.pribebex.microgramlife.adapter.RuleAdapter;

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
 * 积分兑换规则页面
 * 
 * 
 */

public class IntegralRuleActivity extends Activity {

	private ListView lv;
	private ImageView iv_back;
	private ImageView iv_home;
	private JSONObject jsonObject;
	private String id;
	/**
	 * Created once with the activity; each successful load appends to it.
	 */
	private List<Map<String, Object>> viewlist=new ArrayList<Map<String, Object>>();
	private RuleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_integral_rule);
		initView();
		getData();
	}

	private void initView() {
		lv=(ListView)findViewById(R.id.lv_integral_rule);
		iv_back = (ImageView) findViewById(R.id.iv_integral_rule_back);
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});

		iv_home = (ImageView) findViewById(R.id.iv_integral_rule_home);
		iv_home.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(IntegralRuleActivity.this, MainActivity.class);
				startActivity(intent);
				// finish() after starting the main screen drops this page from the back stack.
				finish();

			}
		});
	}

	private void getData() {
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getIntegralRule", params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					String ResultMessage = jsonObject.optString("ResultMessage");
					// optInt gives 0 for a missing or non-numeric code and coerces a numeric
					// string, so both 100 and "100" pass the check below.
					int ResultCode = jsonObject.optInt("ResultCode");

					if (ResultCode == 100) {
						// get throws JSONException when "aaData" is absent, and the catch below
						// skips the adapter.
						JSONArray jsonArray = (JSONArray) jsonObject.get("aaData");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject object = jsonArray.optJSONObject(i);
								// getString throws if an entry lacks name or value, ending the
								// loop before the adapter is set, so entries already added are not
								// shown.
								String name=object.getString("name");
								String value=object.getString("value");
								Map<String,Object> map=new HashMap<String, Object>();
								map.put("name", name);
								map.put("value", value);
								viewlist.add(map);
							}
						}
						// Runs even for an empty array, which gives an empty list.
						adapter = new RuleAdapter(IntegralRuleActivity.this, viewlist);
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
