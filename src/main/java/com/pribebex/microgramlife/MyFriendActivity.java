/*
 * Shows the signed-in member's friends in two lists, both filled from one POST that sends
 * MyApp.userId as member_id. onCreate loads the layout, wires the views in initView, then calls
 * getData. The response callback parses the body into the shared jsonObject field and builds one
 * FriendAdapter per list. Clicks on the back, home, add-friends and new-friend views all go
 * through the single onClick switch.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.FriendAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.bean.Friend;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName MyFriendActivity 
 * @Description 我的好友
 */
public class MyFriendActivity extends Activity implements View.OnClickListener {
	
	private ListView lv_myfriend;
	private ImageView iv_back;
	private ImageView iv_home;
	/**
	 * Holds the last parsed response so that both the list-building block and the result-code
	 * check below can read it.
	 */
	private JSONObject jsonObject;
	private ListView lv_myfriend_other;
	private LinearLayout ll_newfriend;
	private FriendAdapter friendAdapter;
	/**
	 * Backing list for lv_myfriend, filled from the "aaData" array and cleared at the start of
	 * every getData call.
	 */
	private List<Friend> viewlist = new ArrayList<Friend>();
	private Friend friend;
	private TextView addNewFriends;
	/**
	 * Backing list for lv_myfriend_other, filled from the "listfriend" array.
	 */
	private List<Friend> otherFriends = new ArrayList<Friend>();
	private Friend otherFriend;
	private FriendAdapter otherFriendAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myfriend);
		// initView must run first because the response callback sets adapters on the list views it
		// looks up.
		initView();
		getData();
	}

	/**
	 * 初始化控件及事件
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_myfriend_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_myfriend_home);
		iv_home.setOnClickListener(this);
		ll_newfriend = (LinearLayout) findViewById(R.id.ll_newfriend);
		ll_newfriend.setOnClickListener(this);
		lv_myfriend = (ListView) findViewById(R.id.lv_myfriend);
		lv_myfriend_other = (ListView) findViewById(R.id.lv_myfriend_other);
		
		addNewFriends = (TextView) findViewById(R.id.tv_addfriends);
		addNewFriends.setOnClickListener(this);
	}
	
	
	/**
	 * 获取我的好友信息
	 */
	private void getData() {
		// Both lists are emptied before the request, so a repeated call does not append a second
		// copy of the friends.
		viewlist.clear();
		otherFriends.clear();
		AjaxParams params = new AjaxParams();
		params.put("member_id",MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getFriendsByMemberId", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(MyFriendActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							// getString throws when an item lacks id, name or icon, which ends
							// this whole block early; for example, a missing icon in aaData means
							// listfriend is never read and the second list is not updated.
							JSONArray jsonArray = jsonObject.getJSONArray("aaData");
							if(jsonArray.length()>0){
								for(int i=0;i<jsonArray.length();i++){
									JSONObject object = jsonArray.optJSONObject(i);
									friend = new Friend(object.getString("id"), object.getString("name"), 
											object.getString("icon"));
									viewlist.add(friend);
								}
							}
							// A new adapter is made on every response rather than reusing the old
							// one, so the list shows exactly what viewlist now holds.
							friendAdapter = new FriendAdapter(MyFriendActivity.this, viewlist);
							lv_myfriend.setAdapter(friendAdapter);
							friendAdapter.notifyDataSetChanged();
							
							JSONArray otherArray = jsonObject.getJSONArray("listfriend");
							if(otherArray.length()>0){
								for(int i=0;i<otherArray.length();i++){
									JSONObject object = otherArray.optJSONObject(i);
									otherFriend = new Friend(object.getString("id"), object.getString("name"), 
											object.getString("icon"));
									otherFriends.add(otherFriend);
								}
							}
							otherFriendAdapter = new FriendAdapter(MyFriendActivity.this, otherFriends);
							lv_myfriend_other.setAdapter(otherFriendAdapter);
							otherFriendAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}  
						// The result code is read only after both lists are built, so the lists
						// are shown even when the code is not 100. Any other code, including a
						// missing one that optInt reads as 0, shows ResultMessage in a toast.
						String ResultMessage = jsonObject.optString("ResultMessage");//结果信息
						int ResultCode = jsonObject.optInt("ResultCode");//结果码
						if(ResultCode==100){
							
						}else{
							Toast.makeText(MyFriendActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_myfriend_back:
				finish();
				break;
			case R.id.iv_myfriend_home:
				// Home opens MainActivity and then closes this screen, so it is not left on the
				// back stack.
				Intent intentMain = new Intent(this, MainActivity.class);
				startActivity(intentMain);
				finish();
				break;
			case R.id.tv_addfriends:
				// The add-friends and new-friend screens open on top of this one without finishing
				// it, so back returns here.
				Intent intentAdd = new Intent(this, AddFriendsActivity.class);
				startActivity(intentAdd);
				break;
			case R.id.ll_newfriend:
				Intent intent = new Intent(this, NewFriendActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
