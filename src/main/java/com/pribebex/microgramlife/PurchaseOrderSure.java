/*
 * Confirms a group-buy purchase before payment. The goods and address values arrive as launch
 * intent extras and are shown at once. Each resume posts for the member's address list and checks
 * whether the passed address_id is among them, which decides whether the contact and address
 * labels are filled. Submitting posts the order only when the address label holds text; on result
 * code 100 it opens OrderPayActivity with the returned order id and closes. The edit-address
 * button forwards every value, including the typed remark, to PurchaseAddressActivity and closes
 * this screen.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;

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

public class PurchaseOrderSure extends Activity implements View.OnClickListener{
	
	private RelativeLayout rl_more;
	private ImageView iv_back,iv_home,iv_order_sure_man_address_modify,iv_order_pic;
	private TextView tv_order_sure_man_name,tv_order_sure_man_tel,tv_order_sure_man_address_detail,tv_order_goods_name;
	private EditText et_beizhu;
	private Button btn_order_sure;
	private TextView tv_num,tv_price,tv_order_sure_price;
	private TextView tv_content;
	private String commodity_id,merchant_id,name,picture,price,sum,beizhu;		//传入的商品值
	private String address_id,address,linkname,linkphone,province,city,area,isdefault;		//传入的地址值
	/**
	 * Order number from the create response, forwarded to the payment screen.
	 */
	private String ResultOrderID;
	private String coupon_id="";
	/**
	 * Set true when a fetched address id equals address_id; only ever assigned true here.
	 */
	private boolean isExist = false;
	
	/**
	 * Holds the single order-detail map built in createPurchaseOrder; cleared before each build.
	 */
	private List<Map<String,Object>> commodityList = new ArrayList<Map<String,Object>>();
	/**
	 * Addresses parsed from the address-list response, one map per entry.
	 */
	private List<Map<String,Object>> mList = new ArrayList<Map<String,Object>>();
	private List<Map<String,Object>> quanList = new ArrayList<Map<String,Object>>();
	private JSONObject objectOne,jsonObject,orderJson,objectTwo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//隐藏标题栏
		super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_purchase_order_sure);
		// Extras must be read before initView, which dereferences name and price; a missing extra
		// there would throw. The quantity arrives under the key "num" but is stored in sum.
		commodity_id = getIntent().getStringExtra("commodity_id");		
		merchant_id = getIntent().getStringExtra("merchant_id");		
		name = getIntent().getStringExtra("name");	
		picture = getIntent().getStringExtra("picture");
		price = getIntent().getStringExtra("price");
		sum = getIntent().getStringExtra("num");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");		
		address_id = getIntent().getStringExtra("address_id");		
		address = getIntent().getStringExtra("address");
		linkname = getIntent().getStringExtra("linkname");
		linkphone = getIntent().getStringExtra("linkphone");
		beizhu = getIntent().getStringExtra("beizhu");
		// Widgets bind to the values above, so this call stays after the extras are read.
		initView();					//加载控件
	}
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the address labels are refreshed whenever the screen returns to
		// the front; the labels change later, in the async callback.
		getAddress();					// 获取收货地址
		super.onResume();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_purchase_order_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_purchase_order_home);
		iv_home.setOnClickListener(this);
		tv_order_sure_man_name = (TextView) findViewById(R.id.tv_purchase_sure_man_name);
		tv_order_sure_man_tel = (TextView) findViewById(R.id.tv_purchase_sure_man_tel);
		tv_order_sure_man_address_detail = (TextView) findViewById(R.id.tv_purchase_sure_man_address_detail);
		iv_order_sure_man_address_modify = (ImageView) findViewById(R.id.iv_purchase_sure_man_address_modify);
		iv_order_sure_man_address_modify.setOnClickListener(this);
		et_beizhu = (EditText) findViewById(R.id.et_purchase_sure_others_detail);
		tv_order_sure_price = (TextView) findViewById(R.id.tv_purchase_sure_totalprice);
		// Total shows the unit price unchanged because quantity is fixed at 1.
		tv_order_sure_price.setText("￥" + price);
		btn_order_sure = (Button) findViewById(R.id.btn_purchase_sure);
		btn_order_sure.setOnClickListener(this);
		tv_order_goods_name = (TextView) findViewById(R.id.tv_purchase_sure_goods_name);
		iv_order_pic = (ImageView) findViewById(R.id.iv_purchase_sure_goods_img);
		tv_num = (TextView) findViewById(R.id.tv_purchase_sure_sum);
		tv_price = (TextView) findViewById(R.id.tv_purchase_sure_per_price);
		
		// The literal string "null" is treated as no value and shown as empty.
		if(name.equals("null")) {
			tv_order_goods_name.setText("");
		}else {
			tv_order_goods_name.setText(name);		//给商品名称赋值
		}
		// Always displays 1, matching the "number" of 1 sent with the order, whatever sum holds.
		tv_num.setText("数量：1");
		if(price.equals("null")) {
			tv_price.setText("");	
		}else {
			tv_price.setText("￥" + price + "/件");		//给商品价格赋值
		}
		
		// Restores a remark carried back through the intent from the address screen.
		et_beizhu.setText(beizhu);
		
		ImageLoader imageLoader = new ImageLoader(this);
		// Image is fetched from the server's image folder by the picture file name.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + picture, iv_order_pic);	//给商品图片赋值
		
		rl_more = (RelativeLayout) findViewById(R.id.rl_order_sure_more);
		rl_more.setOnClickListener(this);
	}
	
	
	/**
	 * 生成团购订单
	 */
	private void  createPurchaseOrder() {
		AjaxParams params = new AjaxParams();
		// All values are posted as strings; the remark is trimmed of surrounding whitespace.
		params.put("commodity_id", commodity_id);
		params.put("merchant_id", merchant_id);
		params.put("member_id", MyApp.userId);
		params.put("type", "2");
		params.put("position", "1");
		params.put("price", price);
		params.put("address_id", address_id);
		params.put("content",et_beizhu.getText().toString().trim());
		params.put("expresspay", "0");
		params.put("take_type", "0");
		
		// Detail entry mirrors the order header, with quantity fixed at "1".
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("number","1");
		map.put("price", price);
		map.put("commodity_id", commodity_id);
		map.put("merchant_id", merchant_id);
		map.put("member_id", MyApp.userId);
		commodityList.clear();
		commodityList.add(map);
		
		
		// Sent as Java's List and Map toString text, e.g. "[{number=1, price=9.9, ...}]", with key
		// order set by HashMap.
		params.put("commodityOrderDetail",commodityList.toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/create", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				// Same timeout message for any failure, whatever errorNo says.
				Toast.makeText(PurchaseOrderSure.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					// A body that is not a JSON object is logged and otherwise ignored.
					orderJson = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String resultMessage = orderJson.optString("ResultMessage");
				int resultCode = orderJson.optInt("ResultCode");
				ResultOrderID = orderJson.optString("ResultOrderID").toString();			//团购订单号
				// 100 is the only code treated as success; any other shows the server's
				// ResultMessage.
				if(resultCode == 100) {
					//生成订单成功后跳转到付款界面
					Intent intent = new Intent(PurchaseOrderSure.this, OrderPayActivity.class);
					intent.putExtra("goodsname", name);
					intent.putExtra("price", price);
					intent.putExtra("ResultOrderID", ResultOrderID);
					startActivity(intent);
					// Closing here means Back from payment does not return to this confirmation.
					finish();
				}else {
					Toast.makeText(PurchaseOrderSure.this, resultMessage, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * 获取地址列表
	 */
	private void getAddress() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", "0");
		params.put("pagenum", "0");
		FinalHttp fh = new FinalHttp();
		// Response is expected to carry ResultCode and an aaData array of address objects.
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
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
				String resultMessage;
				try {
					resultMessage = jsonObject.optString("ResultMessage");
					int resultCode = jsonObject.optInt("ResultCode");
					if(resultCode == 100) {
						// getJSONArray throws when aaData is absent; the catch below then leaves
						// the labels as they were.
						JSONArray addressArray = jsonObject.getJSONArray("aaData");
						if(addressArray.length()>0) {
							for(int i = 0 ; i < addressArray.length(); i++) {
								// optString yields "" for missing keys, so every map entry is a
								// non-null string.
								JSONObject objectOne = addressArray.optJSONObject(i);
								Map<String,Object> map = new HashMap<String, Object>();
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
						}
						// Only membership is checked; the text shown below comes from the intent
						// extras, not the matched entry.
						for(int i=0;i<mList.size();i++) {
							if(mList.get(i).get("id").toString().equals(address_id)) {
								isExist = true;
							}
						}
						if(isExist == true) {
							// Empty or "null" name shows a prompt asking for name and phone
							// instead.
							if(linkname.equals(null) || linkname.length() == 0 || linkname.equals("null")) {
								tv_order_sure_man_name.setText("请输入您的姓名和联系电话");
							}else {
								tv_order_sure_man_name.setText(linkname);
							}
							
							if(linkphone.equals(null) || linkphone.length() == 0 || linkphone.equals("null")) {
								tv_order_sure_man_tel.setText("");
							}else {
								tv_order_sure_man_tel.setText(linkphone);
							}
							
							// Address shows only when all four parts are non-empty and not "null";
							// they are joined with no separator, so "A", "B", "C", "D" display as
							// "ABCD".
							if(!province.equals(null) && province.length() != 0 && !province.equals("null") && !city.equals(null) && city.length() != 0 && !city.equals("null") 
									&& !area.equals(null) && area.length() != 0 && !area.equals("null") && !address.equals(null) && address.length() != 0 && !address.equals("null")) {
								tv_order_sure_man_address_detail.setText(province +city +area+address);
							}else {
								// A blank label blocks submission in onClick.
								tv_order_sure_man_address_detail.setText("");
							}
						}else {
							// Unknown address id resets all three labels, which also blocks
							// submission.
							tv_order_sure_man_name.setText("请输入您的姓名和联系电话");
							tv_order_sure_man_tel.setText("");
							tv_order_sure_man_address_detail.setText("");
						}
					}else {
						// Non-100 result codes reset the labels the same way.
						tv_order_sure_man_name.setText("请输入您的姓名和联系电话");
						tv_order_sure_man_tel.setText("");
						tv_order_sure_man_address_detail.setText("");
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
		case R.id.rl_order_sure_more:
			// Tells the user group-buy goods are pick-up only and pick-up points are listed in
			// their orders.
			Toast.makeText(PurchaseOrderSure.this, "团购商品只支持自提，请慎拍，具体自提点可在我的订单中查看！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.iv_purchase_order_back:
			finish();
			break;
		case R.id.iv_purchase_order_home:
			// Goes to the main screen and closes this one.
			Intent intent0 = new Intent(PurchaseOrderSure.this, MainActivity.class);
			startActivity(intent0);
			finish();
			break;
		case R.id.iv_purchase_sure_man_address_modify:
			// Carries every goods and address value plus the current remark so they can come back
			// through the intent.
			Intent intent = new Intent(PurchaseOrderSure.this, PurchaseAddressActivity.class);
			intent.putExtra("commodity_id", commodity_id);
			intent.putExtra("merchant_id", merchant_id);
			intent.putExtra("name", name);
			intent.putExtra("picture", picture);
			intent.putExtra("price", price);
			intent.putExtra("num", sum);
			intent.putExtra("address_id", address_id);
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("beizhu", et_beizhu.getText().toString());
			startActivity(intent);
			// Closed so the updated values arrive through a fresh intent rather than this
			// instance.
			finish();
			break;
		case R.id.btn_purchase_sure:
			//when submit the order,you must enter the correct record of your address.
			if(!tv_order_sure_man_address_detail.getText().equals("") && tv_order_sure_man_address_detail.getText().length() != 0) {
				createPurchaseOrder();
			}else {
				Toast.makeText(PurchaseOrderSure.this, "收货地址不能为空~", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
}
