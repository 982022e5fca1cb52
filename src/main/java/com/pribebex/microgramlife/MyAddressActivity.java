/*
 * Lets the user pick a delivery address during order confirmation and hands it back to
 * CartOrderSureActivity. The order state arriving in the intent (prices, style, note, checked
 * flag, coupon fields and the current address) is kept in fields only so it can be forwarded
 * again. Each onResume clears the list and requests the member's addresses again, so an address
 * added in AddNewAddressActivity shows up on return; the reply fills mList and rebinds the
 * adapter. Tapping a row sends the chosen address plus the kept order fields forward, while the
 * back image sends the original address unchanged. Both paths finish this screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.AddressListviewAdapter;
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

public class MyAddressActivity extends Activity implements View.OnClickListener{
	private ImageView iv_back;
	private ImageView iv_home;
	private ListView addresslist;
	private TextView tv_add_address;
	/**
	 * Rows of the list, one map per address with string values from the server. The adapter and
	 * the item click handler share it, so list positions match indexes here.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private boolean checked;
	private String isHave;
    private JSONObject jsonObject;

	/**
	 * Page number sent to the server. Nothing in this class changes it, so each load asks for page
	 * 1 with up to 10 entries.
	 */
	private int nowpage=1;
	private AddressListviewAdapter mySimAdapter;
	private String zong_price;
	private String total_price;
	private String address;
	private String linkname;
	private String province;
	private String city;
	private String area;
	private String address_id;
	private String linkphone;
	private String style;
	private String beizhu;
	private String quan_item;
	private String quan_content;
	private String quan_price;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myaddress);
		
		province = getIntent().getStringExtra("province");
		city = this.getIntent().getStringExtra("city");
		area = this.getIntent().getStringExtra("area");
		address_id = this.getIntent().getStringExtra("address_id");
		address = this.getIntent().getStringExtra("address");
		linkname = this.getIntent().getStringExtra("linkname");
		linkphone = this.getIntent().getStringExtra("linkphone");
		total_price = getIntent().getStringExtra("total_price");
		zong_price = getIntent().getStringExtra("zong_price");
		style = this.getIntent().getStringExtra("style");
		beizhu = this.getIntent().getStringExtra("beizhu");
		// Missing string extras stay null and are forwarded as null; checked defaults to false.
		checked = this.getIntent().getBooleanExtra("checked", false);
		quan_item = this.getIntent().getStringExtra("quan_item");
		quan_content = this.getIntent().getStringExtra("quan_content");
		quan_price = this.getIntent().getStringExtra("quan_price");
		
		initView();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps a resume from appending the same addresses a second time. The
		// request is asynchronous, so the adapter set just below binds an empty list, and the rows
		// only appear when onSuccess rebinds.
		mList.clear();
		setListViewAdapter(nowpage);
		mySimAdapter = new AddressListviewAdapter(MyAddressActivity.this, mList);
		addresslist.setAdapter(mySimAdapter);
		mySimAdapter.notifyDataSetChanged();
		addresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyAddressActivity.this, CartOrderSureActivity.class);
				// Every key read here was stored with optString, which gives an empty string
				// rather than null for a missing field, so toString does not see null for a row
				// built in onSuccess.
				intent.putExtra("address_id", mList.get(position).get("id").toString());
				intent.putExtra("address", mList.get(position).get("address").toString());
				intent.putExtra("linkname", mList.get(position).get("linkname").toString());
				intent.putExtra("province", mList.get(position).get("province").toString());
				intent.putExtra("city", mList.get(position).get("city").toString());
				intent.putExtra("area", mList.get(position).get("area").toString());
				intent.putExtra("linkphone", mList.get(position).get("linkphone").toString());
				intent.putExtra("total_price", total_price);
				intent.putExtra("zong_price", zong_price);
				intent.putExtra("style", style);
				intent.putExtra("beizhu", beizhu);
				intent.putExtra("checked", checked);
				intent.putExtra("quan_item", quan_item);
				intent.putExtra("quan_content", quan_content);
				intent.putExtra("quan_price", quan_price);
				startActivity(intent);
				// Finishing removes this picker, so going back from the confirmation screen does
				// not return to it.
				finish();
				
			}
		});
	}
	/**
	 * Takes the page to request; the parameter shadows the field of the same name.
	 */
	private void setListViewAdapter(int nowpage) {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", nowpage+"");
		params.put("pagenum", "10");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(MyAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					return;
				}
				try {
					String ResultMessage = jsonObject.optString("ResultMessage");
					int ResultCode = jsonObject.optInt("ResultCode");
					// Code 100 means addresses were returned and 101 means the member has none;
					// any other code shows the server's ResultMessage. optInt returns 0 when the
					// code is missing, which falls into the last branch.
					if(ResultCode==100){
						// getJSONArray throws if aaData is absent or not an array. The catch below
						// then only prints the trace, and the list stays as it was.
						JSONArray addressArray = jsonObject.getJSONArray("aaData");
						// An empty array under code 100 leaves the list and adapter untouched and
						// shows no message.
						if (addressArray.length() > 0) {	
							for (int i = 0; i < addressArray.length(); i++) {
								JSONObject objectOne = addressArray.optJSONObject(i);
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("id", objectOne.optString("id"));
								map.put("province", objectOne.optString("province"));
								map.put("city", objectOne.optString("city"));
								map.put("area", objectOne.optString("area"));
								map.put("address", objectOne.optString("address"));
								map.put("linkname", objectOne.optString("linkname"));
								map.put("linkphone", objectOne.optString("linkphone"));
								map.put("zipcode", objectOne.optString("zipcode"));
								map.put("isdefault", objectOne.optString("isdefault"));
								mList.add(map);
							}
							mySimAdapter = new AddressListviewAdapter(MyAddressActivity.this, mList);
							addresslist.setAdapter(mySimAdapter);
							mySimAdapter.notifyDataSetChanged();
						}
					}else if(ResultCode==101){
						Toast.makeText(MyAddressActivity.this, "没有收货地址，请添加~", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(MyAddressActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
					}	
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void initView() {
		total_price = getIntent().getStringExtra("total_price");
		addresslist = (ListView) findViewById(R.id.addresslist);
		
		iv_back = (ImageView) findViewById(R.id.iv_myaddress_back);
		iv_back.setOnClickListener(this);
		
		iv_home = (ImageView) findViewById(R.id.iv_myaddress_home);
		iv_home.setOnClickListener(this);
		
		tv_add_address = (TextView) findViewById(R.id.tv_add_address);
		tv_add_address.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_myaddress_back:
			// Back returns to the confirmation screen with the address and order fields exactly as
			// received, since no selection was made.
			Intent intent = new Intent(MyAddressActivity.this, CartOrderSureActivity.class);
			intent.putExtra("address_id",address_id );
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("total_price", total_price);
			intent.putExtra("zong_price", zong_price);
			intent.putExtra("style", style);
			intent.putExtra("beizhu", beizhu);
			intent.putExtra("checked", checked);
			
			
			intent.putExtra("quan_item", quan_item);
			intent.putExtra("quan_content", quan_content);
			intent.putExtra("quan_price", quan_price);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_myaddress_home:
			Intent homeIntent = new Intent(MyAddressActivity.this, MainActivity.class);
			startActivity(homeIntent);
			finish();
			break;
		case R.id.tv_add_address:
			Intent addAddressIntent = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
			// The picker is not finished here, so returning from the add screen triggers onResume
			// and reloads the list.
			startActivity(addAddressIntent);
			break;
		}
	}

}
