/*
 * Lists commodity subclasses in a grid and opens the product list for the tapped one. onCreate
 * starts the request before initView binds the views. The success callback turns each aaData entry
 * into a map of id, name and picture in viewlist, then installs a new adapter on the grid.
 * onItemClick reads the map at the tapped position and passes its name and id to
 * CommodityListActivity as the extras name and smallclass_id.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.CommodityGVadapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 *
 */
public class CommodityActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView iv_back,iv_home;
	private GridView gv;
	private CommodityGVadapter adapter;
	private JSONObject jsonObject;
	/**
	 * Grid rows in server order, so a grid position indexes the same entry here.
	 */
	private List<Map<String, Object>> viewlist=new ArrayList<Map<String,Object>>();
	private String flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_commodity);
		// getData only starts the request, so its callback relies on gv having been assigned by
		// initView before the reply is delivered.
		getData();
		initView();
	}
	private void getData() {
		FinalHttp fh=new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getCommoditySmallClass", new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(CommodityActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					jsonObject=new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					JSONArray classArray=jsonObject.getJSONArray("aaData");
					// An empty array sets no adapter, leaving the grid blank. optString stores an
					// empty string for any missing key, so every map holds all three keys.
					if (classArray.length()>0) {
						for(int i=0;i<classArray.length();i++){
							JSONObject objectOne=classArray.optJSONObject(i);
							Map<String, Object> map=new HashMap<String, Object>();
							map.put("id",objectOne.optString("smallclass_id"));
							map.put("name", objectOne.optString("name"));
							map.put("picture", objectOne.optString("picture"));
							viewlist.add(map);
						}
						adapter=new CommodityGVadapter(CommodityActivity.this, viewlist);
						gv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void initView() {
		iv_back=(ImageView) findViewById(R.id.iv_commodity_back);
		iv_back.setOnClickListener(this);
		iv_home=(ImageView) findViewById(R.id.iv_commodity_home);
		iv_home.setOnClickListener(this);
		gv=(GridView) findViewById(R.id.gv_commodity);
		gv.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_commodity_back:
			finish();
			break;
		case R.id.iv_commodity_home:
			Intent intent=new Intent(CommodityActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(CommodityActivity.this,CommodityListActivity.class);
		// The position maps straight into viewlist because the adapter was built over this list in
		// the same order, and toString cannot fail since every value is a non-null string.
		intent.putExtra("name",viewlist.get(position).get("name").toString());
		intent.putExtra("smallclass_id", viewlist.get(position).get("id").toString());
		startActivity(intent);
	}
}
