/*
 * Lists the parameter rows of a points-shop commodity. onCreate reads "parameter_id", binds the
 * list view and then calls getData, which posts the id as commodity_id. The callback turns each
 * aaData entry into a map with id and commodityParameter keys, appends it to viewlist and hands
 * the list to a new ParameterAdapter. If the body cannot be parsed, the callback returns early; a
 * failed request only logs and shows a toast.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.ParameterAdapter;
import com.pribebex.microgramlife.utils.ListViewForScrollView;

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
 * 集积币商品参数，该页面ID需要传送值
 */
public class CaParameterActivity extends Activity {
	private ListViewForScrollView lv;
	
	/**
	 * Backing rows, owned by this activity and read by ParameterAdapter; the callback only appends
	 * to it, and each entry carries the two keys set in onSuccess.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private JSONObject jsonObject;
	private ParameterAdapter adapter;
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_caparameter);
		id = getIntent().getStringExtra("parameter_id");
		initView();
		getData();
	} 
	
	private void initView(){
		lv = (ListViewForScrollView) findViewById(R.id.lv_collectaccount_parameter);
	}
	
	/**
	 * 获取数据
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("commodity_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getCommodityAttrsValueById", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(CaParameterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							// Returning here keeps the block below from reading a jsonObject that
							// this response did not set.
							return;
						}
						try {
							String message = jsonObject.optString("ResultMessage");
							int code = jsonObject.optInt("ResultCode");
							if (code == 100) {
								JSONArray jsonArray = jsonObject.getJSONArray("aaData");
								// When aaData is empty no rows are added, but the adapter is still
								// created below, so the list appears empty rather than absent.
								if (jsonArray.length() > 0) {
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject object = jsonArray.optJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id", object.optString("id"));
										map.put("commodityParameter", object.optString("commodityParameter"));
										viewlist.add(map);
									}
								}
								// A new adapter over viewlist is attached on each successful
								// response with code 100.
								adapter = new ParameterAdapter(CaParameterActivity.this, viewlist);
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
