/*
 * Lets the user pick a shipping address for an order, then returns the order fields to
 * PurchaseOrderSure. onCreate stores the order fields and the current address fields from the
 * intent. onResume reloads the member's addresses for MyApp.userId each time the screen comes
 * back, for example from AddNewAddressActivity, and binds AddressListviewAdapter over mList.
 * Picking a row sends that row's address along with the stored order fields. The back button sends
 * the address first received instead. Both paths finish this activity.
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

public class PurchaseAddressActivity extends Activity implements View.OnClickListener {

	private ImageView iv_back;
	private ListView addresslist;
	private JSONObject jsonObject;
	/**
	 * Address rows; cleared in onResume before each reload so that returning to the screen does
	 * not duplicate them.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private AddressListviewAdapter mySimAdapter;
	/**
	 * Never changed in this class, so only page 1, holding at most 8 addresses, is ever requested.
	 */
	private int nowpage = 1;
	private TextView tv_add_address;

	/**
	 * Order fields from the intent, passed on unchanged by both exits to PurchaseOrderSure.
	 */
	private String commodity_id;
	private String merchant_id;
	private String name;
	private String picture;
	private String price;
	private String num;
	/**
	 * The address the order screen had before this picker opened; only the back button sends these
	 * fields.
	 */
	private String linkphone;
	private String province;
	private String city;
	private String area;
	private String address;
	private String linkname;
	private String address_id;
	private String beizhu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myaddress);
		province=getIntent().getStringExtra("province");
		city=getIntent().getStringExtra("city");
		area=getIntent().getStringExtra("area");
		address_id=getIntent().getStringExtra("address_id");
		address=getIntent().getStringExtra("address");
		linkname=getIntent().getStringExtra("linkname");
		linkphone=getIntent().getStringExtra("linkphone");
		commodity_id = getIntent().getStringExtra("commodity_id");
		merchant_id = getIntent().getStringExtra("merchant_id");
		name = getIntent().getStringExtra("name");
		picture = getIntent().getStringExtra("picture");
		price = getIntent().getStringExtra("price");
		num = getIntent().getStringExtra("num");
		beizhu = getIntent().getStringExtra("beizhu");
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Must come before the request, because the callback appends to mList.
		mList.clear();
		setListViewAdapter(nowpage);
		// Binds an adapter over the still-empty list right away; the callback binds a new adapter
		// once rows arrive.
		mySimAdapter = new AddressListviewAdapter(PurchaseAddressActivity.this, mList);
		addresslist.setAdapter(mySimAdapter);
		mySimAdapter.notifyDataSetChanged();
		addresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PurchaseAddressActivity.this, PurchaseOrderSure.class);
				// The address fields come from the tapped row's map, while the order fields come
				// from the values stored in onCreate.
				intent.putExtra("address_id", mList.get(position).get("id").toString());
				intent.putExtra("address", mList.get(position).get("address").toString());
				intent.putExtra("linkname", mList.get(position).get("linkname").toString());
				intent.putExtra("province", mList.get(position).get("province").toString());
				intent.putExtra("city", mList.get(position).get("city").toString());
				intent.putExtra("area", mList.get(position).get("area").toString());
				intent.putExtra("linkphone", mList.get(position).get("linkphone").toString());
				intent.putExtra("commodity_id", commodity_id);
				intent.putExtra("merchant_id", merchant_id);
				intent.putExtra("name", name);
				intent.putExtra("picture", picture);
				intent.putExtra("price", price);
				intent.putExtra("num", num);
				intent.putExtra("beizhu", beizhu);
				startActivity(intent);
				// Finishing leaves no picker on the back stack behind the order screen that was
				// just started.
				finish();
			}
		});

	}

	private void setListViewAdapter(int nowpage) {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", nowpage + "");
		// Page size is 8 addresses per request.
		params.put("pagenum", 8 + "");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress", params,
				new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(PurchaseAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					// Code 100 fills the list, 101 means the member has no addresses and asks them
					// to add one, and any other code shows the server's ResultMessage.
					if (ResultCode == 100) {
						JSONArray addressArray = jsonObject.getJSONArray("aaData");
						// A code-100 reply with an empty array shows nothing and leaves the list
						// empty.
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
							mySimAdapter = new AddressListviewAdapter(PurchaseAddressActivity.this, mList);
							addresslist.setAdapter(mySimAdapter);
							mySimAdapter.notifyDataSetChanged();
						}
					} else if (ResultCode == 101) {
						Toast.makeText(PurchaseAddressActivity.this, "没有收货地址，请添加~", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(PurchaseAddressActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initView() {
		addresslist = (ListView) findViewById(R.id.addresslist);
		iv_back = (ImageView) findViewById(R.id.iv_myaddress_back);
		iv_back.setOnClickListener(this);
		tv_add_address = (TextView) findViewById(R.id.tv_add_address);
		tv_add_address.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_myaddress_back:
			// Back does not just finish; it opens PurchaseOrderSure again with the original
			// address and order fields, so the order screen keeps its data.
			intent = new Intent(this, PurchaseOrderSure.class);
			intent.putExtra("commodity_id", commodity_id);
			intent.putExtra("merchant_id", merchant_id);
			intent.putExtra("name", name);
			intent.putExtra("picture", picture);
			intent.putExtra("price", price);
			intent.putExtra("num", num);
			intent.putExtra("address_id", address_id);
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("beizhu", beizhu);
			startActivity(intent);
			finish();
			break;

		case R.id.tv_add_address:
			intent = new Intent(this, AddNewAddressActivity.class);
			// This screen is not finished here, so onResume reloads the list and shows the new
			// address when the user returns.
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
