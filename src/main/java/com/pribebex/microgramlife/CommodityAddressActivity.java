/*
 * Lets the member pick a delivery address while an order is in progress, and carries the order's
 * details through unchanged. onCreate copies the incoming address and order extras into fields.
 * Each onResume clears the shared mList and asks the server for the member's addresses. The
 * success callback fills mList and rebinds the list. Tapping a row reopens OrderSureActivity with
 * that row's address, while the back button reopens it with the address that came in, so either
 * way the order screen gets back a full set of extras. Returning from the add-address screen
 * triggers onResume, which reloads the list.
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

public class CommodityAddressActivity extends Activity implements View.OnClickListener {
	private ImageView iv_myaddress_home;
	private ImageView iv_back;
	/**
	 * Nothing in this class changes nowpage, so every reload requests page 1 with a page size of
	 * 10.
	 */
	private int nowpage = 1;
	private AddressListviewAdapter mySimAdapter;
	private TextView tv_add_address;
	private String name;
	private String picture;
	private JSONObject jsonObject;
	private String true_price;
	private String num;
	private String commodity_id;
	private String merchant_id;
	private String style;
	private String total_price;
	private String beizhu;
	private boolean checked;
	private String quan_item;
	private String quan_content;
	private String quan_price;
	private String province;
	private String city;
	private String area;
	/**
	 * The empty default is overwritten in onCreate by the extra, which is null if the caller
	 * passed no address_id.
	 */
	private String address_id="";
	private String address;
	private String linkname;
	private String linkphone;
	private ListView addresslist;
	/**
	 * Shared between the adapter and the network callback; each row is a map of String values
	 * keyed id, province, city, area, address, linkname, linkphone, zipcode and isdefault.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String,Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myaddress);
		// These order and address fields are read only once here; they are only passed on again
		// when the user leaves through a row tap or the back button.
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		address_id = getIntent().getStringExtra("address_id");
		address = getIntent().getStringExtra("address");
		linkname = getIntent().getStringExtra("linkname");
		linkphone = getIntent().getStringExtra("linkphone");
		name = getIntent().getStringExtra("name");
		picture = getIntent().getStringExtra("picture");
		true_price = getIntent().getStringExtra("true_price");
		num = getIntent().getStringExtra("num");
		commodity_id = getIntent().getStringExtra("commodity_id");
		merchant_id = getIntent().getStringExtra("merchant_id");
		style = getIntent().getStringExtra("style");
		total_price = getIntent().getStringExtra("total_price");
		beizhu = getIntent().getStringExtra("beizhu");
		// A missing "checked" extra is read as false.
		checked = getIntent().getBooleanExtra("checked", false);
		quan_item = getIntent().getStringExtra("quan_item");
		quan_content = getIntent().getStringExtra("quan_content");
		quan_price = getIntent().getStringExtra("quan_price");
		initView();
	}
	protected void onResume() {
		super.onResume();
		// Clearing first keeps a return from another screen from adding the rows a second time.
		// The request is asynchronous, so the adapter set below is first bound to an empty list
		// and is filled by the callback.
		mList.clear();
		setListViewAdapter(nowpage);
		mySimAdapter = new AddressListviewAdapter(CommodityAddressActivity.this, mList);
		addresslist.setAdapter(mySimAdapter);
		mySimAdapter.notifyDataSetChanged();
		
		// Set again on each resume, replacing the earlier listener. The row maps always hold
		// Strings from optString, which gives "" for a missing key, so toString has a value to
		// work on.
		addresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CommodityAddressActivity.this, OrderSureActivity.class);
				intent.putExtra("address_id", mList.get(position).get("id").toString());
				intent.putExtra("address", mList.get(position).get("address").toString());
				intent.putExtra("linkname", mList.get(position).get("linkname").toString());
				intent.putExtra("province", mList.get(position).get("province").toString());
				intent.putExtra("city", mList.get(position).get("city").toString());
				intent.putExtra("area", mList.get(position).get("area").toString());
				intent.putExtra("linkphone", mList.get(position).get("linkphone").toString());
				intent.putExtra("name", name);
				intent.putExtra("picture", picture);
				intent.putExtra("true_price", true_price);
				intent.putExtra("num", num);
				intent.putExtra("commodity_id", commodity_id);
				intent.putExtra("merchant_id", merchant_id);
				intent.putExtra("style", style);
				intent.putExtra("total_price", total_price);
				intent.putExtra("beizhu", beizhu);
				intent.putExtra("checked", checked);
				intent.putExtra("quan_item", quan_item);
				intent.putExtra("quan_content", quan_content);
				intent.putExtra("quan_price", quan_price);
				startActivity(intent);
				// Finishing removes this picker from the back stack, so the order screen started
				// above is the one the user returns to.
				finish();
			}
		});
	}

	/**
	 * The parameter shadows the field of the same name; the shown call passes the field's value.
	 */
	private void setListViewAdapter(int nowpage) {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page",nowpage+"");
		params.put("pagenum", "10");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				// The same fixed message is shown whatever the failure was.
				Toast.makeText(CommodityAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					// If the body is not JSON, the callback returns and the list keeps whatever it
					// held.
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					String ResultMessage = jsonObject.optString("ResultMessage");
					int ResultCode = jsonObject.optInt("ResultCode");
					// Code 100 means rows follow, and 101 shows a fixed prompt to add an address.
					// Any other code shows the server's own ResultMessage.
					if(ResultCode == 100){
						// getJSONArray throws if "aaData" is absent; the catch below then only
						// logs, leaving the list empty.
						JSONArray addressArray = jsonObject.getJSONArray("aaData");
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
							// A new adapter is built over the same mList, replacing the one bound
							// in onResume.
							mySimAdapter = new AddressListviewAdapter(CommodityAddressActivity.this, mList);
							addresslist.setAdapter(mySimAdapter);
							mySimAdapter.notifyDataSetChanged();
						}
					}else if(ResultCode == 101){
						Toast.makeText(CommodityAddressActivity.this, "没有收货地址，请添加~", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(CommodityAddressActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void initView() {
		iv_myaddress_home = (ImageView) findViewById(R.id.iv_myaddress_home);
		iv_myaddress_home.setOnClickListener(this);
		addresslist = (ListView) findViewById(R.id.addresslist);
		iv_back = (ImageView) findViewById(R.id.iv_myaddress_back);
		iv_back.setOnClickListener(this);
		tv_add_address = (TextView) findViewById(R.id.tv_add_address);
		tv_add_address.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_myaddress_back:
			// Hands back the address this screen was opened with, plus the untouched order fields,
			// so the order screen keeps its earlier choice.
			Intent intent = new Intent(CommodityAddressActivity.this, OrderSureActivity.class);
			intent.putExtra("address_id", address_id);
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("name", name);
			intent.putExtra("picture", picture);
			intent.putExtra("true_price", true_price);
			intent.putExtra("num", num);
			intent.putExtra("commodity_id", commodity_id);
			intent.putExtra("merchant_id", merchant_id);
			intent.putExtra("total_price", total_price);
			intent.putExtra("style", style);
			intent.putExtra("beizhu", beizhu);
			intent.putExtra("checked", checked);
			intent.putExtra("quan_item", quan_item);
			intent.putExtra("quan_content", quan_content);
			intent.putExtra("quan_price", quan_price);
			startActivity(intent);
			finish();
			break;
			//返回首页
		case R.id.iv_myaddress_home:
			// Unlike back, this does not finish the activity.
			Intent intent2 = new Intent(CommodityAddressActivity.this, MainActivity.class);
			startActivity(intent2);
			break;
			//新增地址
		case R.id.tv_add_address:
			// No result is awaited; the list is refreshed by onResume when the user comes back.
			Intent intent1 = new Intent(CommodityAddressActivity.this, AddNewAddressActivity.class);
			startActivity(intent1);
			break;
		}
	}

}
