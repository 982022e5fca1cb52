/*
 * Lists the member's saved addresses so that one can be picked for an integral order. initView
 * reads the product extras and the current address extras and keeps them as fields, and onResume
 * reloads the list each time the screen shows. Picking a row and pressing back both start
 * IntagralOrderSureActivity with those product fields plus an address and then finish this screen:
 * picking sends the chosen row, back sends the address that came in. Adding an address opens
 * AddNewAddressActivity, and the reload in onResume picks up the new entry on return.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class IntagralAddressActivity extends Activity implements OnClickListener{
	private ImageView iv_back;
	private JSONObject jsonObject;
	private ListView addresslist; //地址的listview
	private AddressListviewAdapter mySimAdapter; //地址适配器
	/**
	 * Page requested from the server; nothing in this class changes it, so only page 1 is loaded.
	 */
	private int nowpage = 1;
	/**
	 * One map per address, keyed by the server's field names; the adapter and the item click both
	 * read from it.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>(); //地址的集合
	private String name; //商品的名称
	private String price; //商品的价格
	private String picture; //商品的图片
	private String integral_id; //商品的id
	/**
	 * This field and the address fields below come from the caller and are sent back unchanged
	 * when back is pressed.
	 */
	private String province; //选中的省份
	private String city; //选中的市
	private String area; //选中的区(县)
	private String address_id; //选中的地址id
	private String address; //选中的地址
	private String linkname; //联系人姓名
	private String linkphone; //联系人电话
	private ImageView iv_home;
	private String total_price; //商品的总价
	private String num; //选中的商品的数量
	private String beizhu;
	private TextView tv_add_address; //添加新的地址
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myaddress);
		initView();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before each reload because the success callback appends; without this, every
		// resume would duplicate the rows.
		mList.clear();
		setListViewAdapter(nowpage);
		// The request is asynchronous, so this adapter starts on the empty list; the success
		// callback installs a fresh adapter once rows arrive.
		mySimAdapter=new AddressListviewAdapter(this, mList);
		addresslist.setAdapter(mySimAdapter);
		mySimAdapter.notifyDataSetChanged();
		addresslist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent3 = new Intent(IntagralAddressActivity.this,IntagralOrderSureActivity.class);
					// Each value was stored with optString, so it is a String, possibly empty, and
					// never null.
					intent3.putExtra("address_id",mList.get(position).get("id").toString());
					intent3.putExtra("address",mList.get(position).get("address").toString());
					intent3.putExtra("linkname",mList.get(position).get("linkname").toString());
					intent3.putExtra("province",mList.get(position).get("province").toString());
					intent3.putExtra("city",mList.get(position).get("city").toString());
					intent3.putExtra("area",mList.get(position).get("area").toString());
					intent3.putExtra("linkphone",mList.get(position).get("linkphone").toString());
					intent3.putExtra("picture",picture);
					intent3.putExtra("value",price);
					intent3.putExtra("name",name);
					intent3.putExtra("id",integral_id);
					intent3.putExtra("total_price",total_price);
					intent3.putExtra("num",num);
					intent3.putExtra("beizhu",beizhu);
					startActivity(intent3);
					// Finishing hands control to the order screen just started instead of leaving
					// this list on the back stack.
					finish();
			}
		});
	}
	/**
	 * 联网解析数据，并将地址数据放入集合中，设置给listview
	 * @param curpage
	 */
	private void setListViewAdapter(int curpage) {
		// Asks for page curpage of this member's addresses, with pagenum fixed at 8.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", ""+curpage);
		params.put("pagenum", "8");
		
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/getAddress", params,
			    new AjaxCallBack<Object>() {
			        @Override
			        public void onFailure(Throwable t, int errorNo, String strMsg) {
			            super.onFailure(t, errorNo, strMsg);
			            System.out.println("===="+t.toString());
			            Toast.makeText(IntagralAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
			               // ResultCode 100 with rows fills the list, and 100 with an empty array
			               // changes nothing; 101 means no address and prompts the user to add
			               // one; any other code shows the server's ResultMessage.
			               if(ResultCode==100){
			            	   JSONArray addressArray = jsonObject.getJSONArray("aaData");
			            	   if(addressArray.length()>0){
			            		   for (int i = 0; i < addressArray.length(); i++) {
									
			            			   // optString stores an empty string for a missing field, so
			            			   // no map value is null.
			            			   JSONObject objectOne = addressArray.optJSONObject(i);
			            			   Map<String, Object> map=new HashMap<String, Object>();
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
			            		   // A new adapter over the same list replaces the empty one set
			            		   // in onResume.
			            		   mySimAdapter = new AddressListviewAdapter(IntagralAddressActivity.this, mList);
		                           addresslist.setAdapter(mySimAdapter);
		                           mySimAdapter.notifyDataSetChanged();
			            	   }
			            	
			               }else if (ResultCode==101) {
							Toast.makeText(IntagralAddressActivity.this, "没有收货地址，请添加~", Toast.LENGTH_SHORT).show();
						}else{
			            	   Toast.makeText(IntagralAddressActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
			               }
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
			        }});
			
	
	}

	/**
	 * 获取布局中控件
	 */
	private void initView() {
		
		// Every extra is copied once here and only read back when the intents for the order screen
		// are built.
		name = this.getIntent().getStringExtra("name");
	    picture = this.getIntent().getStringExtra("picture");
    	price = this.getIntent().getStringExtra("value");
    	integral_id = this.getIntent().getStringExtra("id");
    	
    	province = this.getIntent().getStringExtra("province");
    	city = this.getIntent().getStringExtra("city");
    	area = this.getIntent().getStringExtra("area");
    	address_id = this.getIntent().getStringExtra("address_id");
    	address = this.getIntent().getStringExtra("address");
    	linkname = this.getIntent().getStringExtra("linkname");
    	linkphone = this.getIntent().getStringExtra("linkphone");
    	total_price = this.getIntent().getStringExtra("total_price");
    	num = this.getIntent().getStringExtra("num");
    	beizhu = this.getIntent().getStringExtra("beizhu");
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
		
		switch (v.getId()) {
		case R.id.iv_myaddress_back://返回按钮
			// Back does not just finish: it restarts the order screen with the address and product
			// extras this screen received, so the earlier selection is kept.
			Intent backIntent = new Intent(IntagralAddressActivity.this,IntagralOrderSureActivity.class);
			backIntent.putExtra("address_id",address_id);
			backIntent.putExtra("address",address);
			backIntent.putExtra("linkname",linkname);
			backIntent.putExtra("province",province);
			backIntent.putExtra("city",city);
			backIntent.putExtra("area",area);
			backIntent.putExtra("linkphone",linkphone);
			backIntent.putExtra("picture",picture);
			backIntent.putExtra("value",price);
			backIntent.putExtra("name",name);
			backIntent.putExtra("id",integral_id);
			backIntent.putExtra("total_price",total_price);
			backIntent.putExtra("num",num);
			backIntent.putExtra("beizhu",beizhu);
			startActivity(backIntent);
			finish();
			break;
		case R.id.iv_myaddress_home://返回首页
			Intent intent = new Intent(IntagralAddressActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_add_address: //点击添加地址
			// No result is awaited; the new address appears because onResume reloads the list on
			// return.
			Intent addIntent = new Intent(IntagralAddressActivity.this,AddNewAddressActivity.class);
			startActivity(addIntent);
			break;		
		default:
			break;
		}
	}

}
