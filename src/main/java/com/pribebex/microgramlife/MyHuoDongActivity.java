/*
 * Lists the activities linked to the signed-in member and opens an activity's detail screen when
 * one is tapped. onCreate sets up views and listeners in initView, then calls getData, whose POST
 * sends MyApp.userId as member_id. When the server reports ResultCode 100, each item of the aaData
 * array becomes a map in viewList, and a new MyHuodongAdapter displays that list. Item clicks read
 * the id back out of the same list by position.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.MyHuodongAdapter;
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

public class MyHuoDongActivity extends Activity {
	
	private ImageView iv_back;
	private JSONObject jsonObject;
	private ListView lv;
	private MyHuodongAdapter adapter;
	/**
	 * Each map holds string values under id, picture, name, count, begin_time, end_time, city and
	 * address. List positions match the ListView rows.
	 */
	private List<Map<String, Object>> viewList= new ArrayList<Map<String,Object>>();
	private ImageView iv_home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myhuodong);
		initView();
		getData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_myhuodong);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyHuoDongActivity.this, HuodongDetailsActivity.class);
				// position indexes viewList directly. The id was stored with optString, so it is
				// always a string, and empty if the server left it out.
				intent.putExtra("id", viewList.get(position).get("id").toString());
				// The static field is assigned before startActivity, so it already holds this
				// class name when the detail screen starts.
				HuodongDetailsActivity.className = "MyHuoDongActivity";
				startActivity(intent);
			}
		});
		
		iv_back = (ImageView) findViewById(R.id.iv_myhuodong_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		iv_home = (ImageView) findViewById(R.id.iv_myhuodong_home);
		iv_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentMain = new Intent(MyHuoDongActivity.this, MainActivity.class);
				startActivity(intentMain);
				// finish removes this screen after MainActivity is started, so pressing back does
				// not return here.
				finish();
			}
		});
	}
	
	
	/**
	 * 获取个人活动信息
	 */
	private void getData() {
		// Cleared before the request, so a repeat call replaces the list rather than appending to
		// it.
		viewList.clear();
		AjaxParams params = new AjaxParams();
		params.put("member_id",MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getActivityByMemberId", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(MyHuoDongActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							String ResultMessage = jsonObject.optString("ResultMessage");//结果信息
							int ResultCode = jsonObject.optInt("ResultCode");//结果码
							// Only code 100 fills the list. Any other code, or a missing one that
							// optInt reads as 0, shows the server's ResultMessage instead and
							// leaves the list as it was.
							if(ResultCode==100){
								JSONArray jsonArray = jsonObject.getJSONArray("aaData");
								if(jsonArray.length()>0){
									for(int i=0;i<jsonArray.length();i++){
										JSONObject object = jsonArray.optJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id",object.optString("id"));
										map.put("picture",object.optString("picture"));
										map.put("name",object.optString("name"));
										// The server's salesvolume field is stored under the key
										// count, which is the key the adapter receives.
										map.put("count",object.optString("salesvolume"));
										map.put("begin_time",object.optString("begin_time"));
										map.put("end_time",object.optString("end_time"));
										map.put("city",object.optString("city"));
										map.put("address",object.optString("address"));
										viewList.add(map);
									}
								}
								// optString never throws, so inside this block only getJSONArray
								// on a missing aaData can reach the catch below.
								adapter = new MyHuodongAdapter(MyHuoDongActivity.this, viewList);
								lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}else{
								Toast.makeText(MyHuoDongActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}  
					}
				});
	}
}
