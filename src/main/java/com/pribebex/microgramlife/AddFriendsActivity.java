/*
 * Lets the user search for friends by phone number. A search tap sends the trimmed input and
 * MyApp.userId to a remote endpoint, and the JSON reply fills a ListView through
 * AddFriendLVadapter. onClick handles the three header buttons, and all result handling lives in
 * the search callback: it rebuilds the rows, shows ResultMessage for codes other than 100, and
 * reveals the list container for 100.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.AddFriendLVadapter;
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

public class AddFriendsActivity extends Activity implements View.OnClickListener{
	
	private ImageView iv_back;
	private ImageView iv_search;
	private ImageView iv_home;
	private EditText et;
	private String phone;
	private ListView lv;
	private LinearLayout ll;
	private JSONObject jsonObject;
	/**
	 * Rows for the adapter, each a map of "id", "name" and "icon" strings, reused across searches.
	 */
	private List<Map<String, Object>> viewlist=new ArrayList<Map<String,Object>>();
	private AddFriendLVadapter adapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addfriends);
		initView();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_addfriends_back);
		iv_back.setOnClickListener(this);
		iv_search = (ImageView) findViewById(R.id.iv_addfriend_search);
		iv_search.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_addfriend_home);
		iv_home.setOnClickListener(this);
		
		et = (EditText) findViewById(R.id.et_addfriend);
		lv = (ListView) findViewById(R.id.lv_addfriend);
		ll = (LinearLayout) findViewById(R.id.ll_addfriend_list);
		
	}
	
	/**
	 * Reads the phone field, which onClick sets just before calling this method.
	 */
	private void search() {
		
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("member_id",MyApp.userId );
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getFriendsByPhone", params,  new AjaxCallBack<Object>() {

			// The cause is printed, and the same timeout message is shown whatever errorNo is.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(AddFriendsActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s=t.toString();
				System.out.println(t.toString());
				// If the body is not a JSON object, the callback returns silently and the previous
				// rows stay.
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				} 
				//获取消息值
				try {
					// A missing "aaData" throws before clear, so the old rows stay. An empty array
					// clears the list. Missing fields become empty strings via optString.
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					viewlist.clear();
					if(jsonArray.length()>0){
						
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonData = jsonArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", jsonData.optString("id"));
							map.put("name", jsonData.optString("name"));
							map.put("icon", jsonData.optString("icon"));
							viewlist.add(map);
						}
					}
					// A new adapter is built on every parse that reaches here.
					adapter = new AddFriendLVadapter(AddFriendsActivity.this, viewlist);
					lv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The code is checked even if aaData failed. A missing code reads as 0, which
				// shows ResultMessage (empty if absent). Only 100 shows the list container, and
				// nothing here hides it again.
				String ResultMessage = jsonObject.optString("ResultMessage");
				int ResultCode = jsonObject.optInt("ResultCode");
				if (ResultCode!=100) {
					Toast.makeText(AddFriendsActivity.this,ResultMessage , Toast.LENGTH_SHORT).show();
				}else if(ResultCode==100){
					
					ll.setVisibility(View.VISIBLE);
				
				}
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_addfriends_back://返回键
			finish();
			break;
		case R.id.iv_addfriend_home://返回主界面
			// Opens MainActivity and finishes this one, so back does not return here.
			Intent intent=new Intent(AddFriendsActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_addfriend_search://搜索按钮
			// Stored in the field before search reads it.
			phone = et.getText().toString().trim();
			search();
			break;
		default:
			break;
		}
	}
}
