/*
 * Lists the member's coupons. One POST with the member id from MyApp returns an aaData array,
 * which is turned into maps of id, name, end time and value and bound to a MyCouponAdapter. init
 * must run before getData because the reply binds to the list view found there. The coupon list is
 * loaded once in onCreate and never cleared, as getData is not called again.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.MyCouponAdapter;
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

public class MyCouponActivity extends Activity implements View.OnClickListener {
	private ImageView iv_mycoupon_back;
	private ImageView iv_home;
	private JSONObject jsonObject;
	private ListView lv_mycoupon;
	/**
	 * Coupon rows shared with the adapter; only getData adds to it.
	 */
	private List<Map<String, Object>> viewList = new ArrayList<Map<String, Object>>();
	private MyCouponAdapter myCouponAdapter;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mycoupon);
		init();
		getData();
	}
	private void init() {
		iv_mycoupon_back = (ImageView) findViewById(R.id.iv_mycoupon_back);
		iv_mycoupon_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_mycoupon_home);
		iv_home.setOnClickListener(this);
		lv_mycoupon = (ListView) findViewById(R.id.lv_mycoupon);
	}

	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getCouponsByMemberId", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(MyCouponActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							return;
						}
						try {
							// getJSONArray throws when aaData is missing or not an array, which
							// skips the adapter binding below. The result-code check after the
							// catch still runs.
							JSONArray jsonArray = jsonObject.getJSONArray("aaData");
							if(jsonArray.length()>0){
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", object.optString("id"));
									map.put("name", object.optString("name"));
									map.put("end_time", object.optString("end_time"));
									map.put("value", object.optString("value"));
									viewList.add(map);
								}
							}
							// The adapter is bound even for an empty array, giving an empty list.
							myCouponAdapter = new MyCouponAdapter(MyCouponActivity.this, viewList);
							lv_mycoupon.setAdapter(myCouponAdapter);
							myCouponAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The result code is checked only after the rows are handled. Any code
						// other than 100, including 0 when the field is missing, shows the
						// server's ResultMessage as a toast, whether or not rows were shown.
						String ResultMessage = jsonObject.optString("ResultMessage");
						int ResultCode = jsonObject.optInt("ResultCode");
						if(ResultCode!=100){
							Toast.makeText(MyCouponActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
							return;
						}
					}
		}); 
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_mycoupon_back:
			finish();
			break;
		case R.id.iv_mycoupon_home:
			// Home starts MainActivity and finishes this screen, while back only finishes it.
			Intent intent = new Intent(MyCouponActivity.this, MainActivity.class);
			startActivity(intent);
			finish();		
			break;
		}
	}
}
