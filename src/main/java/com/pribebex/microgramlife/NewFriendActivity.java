/*
 * Shows the current member's friend-request lists on one screen. onCreate binds the views, stores
 * the activity as the shared static context, then calls getData. getData posts the member id and,
 * in the asynchronous success callback, rebuilds two static lists of string maps from the
 * response. Rows from aaData go through NewUserAdapter into lv_newfriend_other, and rows from
 * listuser go through NewFriendAdapter into lv_newfriend. The two image buttons either close the
 * screen or jump to MainActivity.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.NewFriendAdapter;
import com.pribebex.microgramlife.adapter.NewUserAdapter;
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

public class NewFriendActivity extends Activity implements View.OnClickListener{
	private ImageView iv_back;
	private ImageView iv_home;
	private static ListView lv_newfriend;
	private static ListView lv_newfriend_other;
	private static Context context;
	
	/**
	 * Rows parsed from the response's aaData array, each a map of id, name, icon, member_id and
	 * type strings; being static, the list outlives any one instance and getData refills it.
	 */
	private static List<Map<String,Object>> sentRequests=new ArrayList<Map<String,Object>>();
	private static NewFriendAdapter receivedAdapter;
	private static List<Map<String,Object>> receivedRequests=new ArrayList<Map<String,Object>>();
	private static NewUserAdapter sentAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newfriend);
		// getData's callbacks use this static context for toasts and adapters, so it must be set
		// before getData is first called.
		context=NewFriendActivity.this;
		initView();
		getData();
	}
	
	private void initView(){
		iv_back = (ImageView) findViewById(R.id.iv_newfriend_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_newfriend_home);
		iv_home.setOnClickListener(this);
		lv_newfriend = (ListView) findViewById(R.id.lv_newfriend);
		lv_newfriend_other = (ListView) findViewById(R.id.lv_newfriend_other);
	}
	
	
	/**
	 * Both lists are cleared before the request goes out, so each call rebuilds them rather than
	 * appending; they are filled later, when the asynchronous callback runs.
	 */
	public static void getData() {
		sentRequests.clear();
		receivedRequests.clear();
		AjaxParams params=new AjaxParams();
		params.put("member_id",MyApp.userId);
		FinalHttp fh=new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getFriendsByMemberId2",params,new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				// Any failure, whatever errorNo is, shows the same connection-timeout toast.
				Toast.makeText(context, "网络连接超时",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s=t.toString();
				System.out.println(s);
				try {
					JSONObject jsonObject=new JSONObject(s);          
					String ResultMessage=jsonObject.optString("ResultMessage");
					int ResultCode=jsonObject.optInt("ResultCode");
					// getJSONArray throws when aaData is absent; the catch below then skips the
					// listuser section and the ResultCode toast as well.
					JSONArray jsonArray=jsonObject.getJSONArray("aaData");
			        // A new adapter is built and attached only when rows arrive; an empty array
			        // leaves whatever adapter the list view already had.
			        if (jsonArray.length()>0) {
						for (int i = 0; i <jsonArray.length(); i++) {
							JSONObject object=jsonArray.optJSONObject(i);
							Map<String,Object> map=new HashMap<String,Object>();
			                map.put("id",object.optString("id"));
			                map.put("name",object.optString("name"));
			                map.put("icon",object.optString("icon"));
			                map.put("member_id",object.optString("member_id"));
			                map.put("type",object.optString("type"));
							sentRequests.add(map);
						}
						sentAdapter=new NewUserAdapter(context,sentRequests);
						lv_newfriend_other.setAdapter(sentAdapter);
						sentAdapter.notifyDataSetChanged();
					}
			        JSONArray receivedArray=jsonObject.getJSONArray("listuser");
			        if (receivedArray.length()>0) {
						for (int i = 0; i <receivedArray.length(); i++) {
							JSONObject object=receivedArray.optJSONObject(i);
							Map<String,Object> map=new HashMap<String,Object>();
			                map.put("id",object.optString("id"));
			                map.put("name",object.optString("name"));
			                map.put("icon",object.optString("icon"));
			                map.put("member_id",object.optString("member_id"));
			                map.put("type",object.optString("type"));
							receivedRequests.add(map);
						}
						receivedAdapter=new NewFriendAdapter(context,receivedRequests);
						lv_newfriend.setAdapter(receivedAdapter);
						receivedAdapter.notifyDataSetChanged();
					}
			        // Rows are shown before the code is checked, so a reply whose code is not 100
			        // still fills the lists and then toasts ResultMessage; optInt yields 0 when
			        // the key is missing.
			        if (ResultCode!=100) {
			        	Toast.makeText(context,ResultMessage,Toast.LENGTH_SHORT).show();
			        }			
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_newfriend_back: {
			finish();
		} break;
		case R.id.iv_newfriend_home:{
			// Home starts MainActivity and finishes this screen, so back does not return here.
			Intent intent = new Intent(NewFriendActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}break;
		default:break;
		}
	}
}
