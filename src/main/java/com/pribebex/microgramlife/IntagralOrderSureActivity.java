/*
 * Shows a confirmation screen for redeeming points for one item. It fills its views from
 * launching-intent extras, then on every resume posts the member id to fetch the saved addresses
 * and decides whether to show the passed contact and address or placeholders. The plus and minus
 * buttons recompute totalPrice as unit price times quantity. The exchange button needs a non-empty
 * address line and a dialog confirmation, then runs two chained requests: checkIntegral, and on
 * success createOrder, which opens ExchangeSuccess when its own result code is 100.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.pribebex.microgramlife.view.CustomDialog;

import java.text.DecimalFormat;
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

/**
 * 积分兑换确认界面
 *
 */
public class IntagralOrderSureActivity extends Activity implements View.OnClickListener {

	private ImageView iv_back, iv_pic, iv_modify, iv_add, iv_reduce;
	private TextView tv_man_name, tv_man_tel, tv_man_address,
	tv_man_address_detail, tv_account, tv_sure_price, tv_per_price, tv_goods_name;
	private Button btn_exchange;
	/**
	 * Item and address values are copied from intent extras in initView; totalPrice starts from
	 * the "total_price" extra, is overwritten by the quantity buttons, and is what both server
	 * requests send as "value".
	 */
	private String name, picture, price, address_id, address, linkphone, linkname, num, beizhu,
	integral_id, province, city, area, totalPrice;
	private String isdefault;
	private EditText et_beizhu;
	private RelativeLayout rl_more;
	private JSONObject jsonObject, createReply, checkReply, objectOne;
	/**
	 * Quantity, re-parsed from tv_account on each plus or minus click rather than kept between
	 * clicks.
	 */
	private int count;
	/**
	 * Becomes true in getAddress when a fetched address id equals address_id; only then are the
	 * contact and address extras shown.
	 */
	private boolean isExist = false;
	DecimalFormat df;
	private String sum;
	/**
	 * Holds the single detail map for the order; createOrder clears it before adding, so exactly
	 * one entry is sent.
	 */
	private List<Map<String, Object>> commodityList = new ArrayList<Map<String, Object>>();
	/**
	 * Filled with one map per address from each getAddress response; the id entries are what
	 * address_id is matched against.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String,Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_integral_order_sure);
		initView();
	}

	/**
	 * Fetching here instead of in onCreate refreshes the address display whenever the screen
	 * becomes visible again.
	 */
	@Override
	protected void onResume() {
		getAddress();
		super.onResume();
	}
	/**
	 * Extra "value" is the per-unit point price and "total_price" the total, while "num" seeds the
	 * quantity shown; the plus and minus handlers later parse that text as an integer.
	 */
	private void initView() {
		name = getIntent().getStringExtra("name");
		picture = getIntent().getStringExtra("picture");
		price = getIntent().getStringExtra("value");
		integral_id = getIntent().getStringExtra("id");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		address_id = getIntent().getStringExtra("address_id");
		address = getIntent().getStringExtra("address");
		linkname = getIntent().getStringExtra("linkname");
		linkphone = getIntent().getStringExtra("linkphone");
		num = getIntent().getStringExtra("num");
		totalPrice = getIntent().getStringExtra("total_price");
		beizhu = getIntent().getStringExtra("beizhu");
		Log.d("积分兑换name", name);
		Log.d("积分兑换picture", picture);
		Log.d("积分兑换price", price);
		Log.d("积分兑换integral_id", integral_id);
		Log.d("积分兑换province", province);
		Log.d("积分兑换area", area);
		Log.d("积分兑换address_id", address_id);
		Log.d("积分兑换address", address);
		Log.d("积分兑换linkname", linkname);
		Log.d("积分兑换linkphone", linkphone);
		Log.d("积分兑换num", num);
		Log.d("积分兑换totalPrice", totalPrice);
		Log.d("积分兑换beizhu", beizhu);
		iv_back = (ImageView) findViewById(R.id.iv_integral_order_back);
		tv_man_name = (TextView) findViewById(R.id.tv_integral_sure_man_name);
		tv_man_tel = (TextView) findViewById(R.id.tv_integral_sure_man_tel);
		tv_man_address = (TextView) findViewById(R.id.tv_integral_sure_man_address);
		tv_man_address_detail = (TextView) findViewById(R.id.tv_integral_sure_man_address_detail);
		iv_modify = (ImageView) findViewById(R.id.iv_integral_sure_man_address_modify);
		iv_pic = (ImageView) findViewById(R.id.iv_integral_sure_goods_pic);
		iv_add =(ImageView) findViewById(R.id.iv_integral_sure_add);
		iv_reduce =(ImageView) findViewById(R.id.iv_integral_sure_reduce);
		tv_account = (TextView) findViewById(R.id.tv_integral_sure_account);
		tv_sure_price = (TextView) findViewById(R.id.tv_integral_sure_price);
		btn_exchange = (Button) findViewById(R.id.btn_integral_sure);
		tv_per_price = (TextView) findViewById(R.id.tv_integral_per_price);
		tv_goods_name = (TextView) findViewById(R.id.tv_integral_sure_goods_name);
		et_beizhu = (EditText) findViewById(R.id.et_integral_sure_others_detail);

		rl_more = (RelativeLayout) findViewById(R.id.rl_order_sure_more);
		rl_more.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_modify.setOnClickListener(this);
		btn_exchange.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_reduce.setOnClickListener(this);
		// With an empty price the total shows "0" and the unit price and name stay unset;
		// otherwise the total comes straight from the "total_price" extra rather than being
		// computed here.
		if(price.equals(null)||price.length()==0){
			tv_sure_price.setText("0");
		}else{
			tv_sure_price.setText(totalPrice);
			tv_per_price.setText(price+"积分/件");
			tv_goods_name.setText(name);
		}
		tv_account.setText(num);
		et_beizhu.setText(beizhu);
		ImageLoader imageLoader = new ImageLoader(IntagralOrderSureActivity.this);
		// The picture extra is a file name appended to the server's image folder path.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+picture,iv_pic);
	}
	/**
	 * Page and pagenum are both sent as "0"; the reply is expected to be JSON with ResultCode and
	 * an aaData array of addresses.
	 */
	private void getAddress(){
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", "0");
		params.put("pagenum", "0");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress",params,
				new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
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
				}
				try {
					jsonObject.optString("ResultMessage");
					int code = jsonObject.optInt("ResultCode");
					// A ResultCode of 100 means success here and in createOrder; any other code
					// falls to the placeholder branch below.
					if (code == 100) {
						JSONArray addressArray = jsonObject
								.getJSONArray("aaData");
						if (addressArray.length() > 0) {
							for (int i = 0; i < addressArray.length(); i++) {
								JSONObject objectOne = addressArray
										.optJSONObject(i);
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
						}
						for(int i = 0;i<mList.size();i++){
							// Ids are compared as strings, so the fetched optString id must match
							// the address_id extra exactly.
							if(mList.get(i).get("id").toString().equals(address_id)){
								isExist = true;
							}
						}
						// When the id matches, the values shown come from the intent extras, not
						// from the fetched address maps.
						if(isExist){
							if(linkname.equals(null)||linkname.length()==0||linkname.equals("null")){
								tv_man_name.setText("请输入您的姓名和联系电话");
							}else{
								tv_man_name.setText(linkname);
							}
							if(linkphone.equals(null)||linkphone.length()==0||linkphone.equals("null")){
								tv_man_tel.setText("");
							}else{
								tv_man_tel.setText(linkphone);
							}
							// The address line is shown only if all four parts are non-empty and
							// none is the text "null"; for example province "A", city "B", area
							// "C", address "D" display as "ABCD" with no separators.
							if(province.equals(null)||province.length()==0||province.equals("null")
									||city.equals(null)||city.length()==0||city.equals("null")
									||area.equals(null)||area.length()==0||area.equals("null")
									||address.equals(null)||address.length()==0||address.equals("null")){
								tv_man_address_detail.setText("");
							}else{
								tv_man_address_detail.setText(province+city+area+address);
							}
						}else{
							// Leaving the address line empty here is what makes the exchange
							// button refuse to proceed.
							tv_man_name.setText("请输入您的姓名和联系电话");
							tv_man_tel.setText("");
							tv_man_address_detail.setText("");
						}
					}else {
						tv_man_name.setText("请输入您的姓名和联系电话");
						tv_man_tel.setText("");
						tv_man_address_detail.setText("");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 验证积分
	 */
	private void checkIntegral(){
		// Asks the server whether the member has enough points for totalPrice; the order is
		// created only after this check succeeds.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("value", totalPrice);
		Log.d("合计积分totalPrice", totalPrice);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/checkIntegral",params,
				new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(IntagralOrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					checkReply = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				checkReply.optString("ResultMessage");

				// This reply's ResultCode is compared as the string "100"; any other value is
				// reported to the user as insufficient points.
				if(checkReply.optString("ResultCode").equals("100")){
					createOrder();
				}else{
					Toast.makeText(IntagralOrderSureActivity.this, "您的积分不足，无法兑换", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 创建积分兑换订单
	 */
	private void createOrder(){
		// Posts the order with expresspay fixed at "0" and the current totalPrice and address_id.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("value", totalPrice);
		params.put("address_id", address_id);
		params.put("expresspay", "0");
		Map<String,Object> map = new HashMap<String,Object>();
		// Quantity is read from the displayed count, so it reflects any plus or minus clicks
		// rather than the original "num" extra.
		map.put("num", tv_account.getText().toString().trim());
		map.put("commodity_value", price);
		map.put("integral_id", integral_id);
		map.put("value", totalPrice);
		commodityList.clear();
		commodityList.add(map);
		// The detail list is sent as its toString text, for example [{num=2, value=20.00, ...}],
		// with entries in HashMap iteration order.
		params.put("integralCommodityOrderDetail", commodityList.toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/create",params,
				new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(IntagralOrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					createReply = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String messageTitle = createReply.optString("ResultMessage");
				int code = createReply.optInt("ResultCode");
				// On success the result screen receives the address, item and displayed quantity;
				// this activity is not finished here.
				if(code==100) {
					Intent intent = new Intent(IntagralOrderSureActivity.this,ExchangeSuccess.class);
					intent.putExtra("province",province);
					intent.putExtra("city", city);
					intent.putExtra("area", area);
					intent.putExtra("address", address);
					intent.putExtra("linkname", linkname);
					intent.putExtra("linkphone", linkphone);
					intent.putExtra("picture", picture);
					intent.putExtra("name", name);
					intent.putExtra("price", price);
					intent.putExtra("num", tv_account.getText().toString().trim());
					IntagralOrderSureActivity.this.startActivity(intent);
				}else {
					// Any other code shows the server's ResultMessage text.
					Toast.makeText(IntagralOrderSureActivity.this,messageTitle, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping this row only shows a notice that points items are for self pickup.
		case R.id.rl_order_sure_more:
			Toast.makeText(this, "积分商品只支持自提，请慎拍，具体自提点可在兑换订单中查看！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.iv_integral_order_back:
			finish();
			break;
		case R.id.iv_integral_sure_man_address_modify:
			//把当前页面的所有参数传给地址页面
			Intent intent = new Intent(this,IntagralAddressActivity.class);
			intent.putExtra("picture", picture);
			intent.putExtra("value", price);
			intent.putExtra("name", name);
			intent.putExtra("id", integral_id);
			intent.putExtra("address_id", address_id);
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province",province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("total_price", tv_sure_price.getText().toString());
			intent.putExtra("num", tv_account.getText().toString());
			intent.putExtra("beizhu", et_beizhu.getText().toString());
			// Finishing after starting the address screen keeps this instance from remaining
			// behind it; all current state travels in the extras instead.
			startActivity(intent);
			finish();
			break;
		case R.id.iv_integral_sure_reduce:
			// Decrement example: price "10" and count 3 give count 2 and totalPrice 10 × 2 = 20.0,
			// formatted as "20.00".
			count = Integer.parseInt(tv_account.getText().toString().trim());
			if(count>1){
				//首先判断若为大于1则执行操作，若为1，则背景改为灰色，点击无反应
				count--;
				tv_account.setText(String.valueOf(count));
				df = new DecimalFormat("#0.00");
				totalPrice = df.format(Double.parseDouble(price)*count);
				tv_sure_price.setText(totalPrice);
			}else if(count == 1){
				// At count 1 nothing is recomputed; only the minus icon changes to show that it is
				// disabled.
				iv_reduce.setBackgroundResource(R.drawable.product_sub);
			}
			break;
		case R.id.iv_integral_sure_add:
			count = Integer.parseInt(tv_account.getText().toString().trim());
			// Increment example: count 2 becomes 3, and price "10" gives totalPrice "30.00"; the
			// minus icon is reset to its active look.
			count++;
			tv_account.setText(String.valueOf(count));
			df = new DecimalFormat("#0.00");
			totalPrice = df.format(Double.parseDouble(price)*count);
			tv_sure_price.setText(totalPrice);
			iv_reduce.setBackgroundResource(R.drawable.product_sub_more);
			break;
		case R.id.btn_integral_sure:
			// The address line is empty when getAddress found no matching address or any part was
			// missing, which blocks the exchange.
			if(tv_man_address_detail.getText().equals("")||tv_man_address_detail.getText().length()==0){
				Toast.makeText(this, "收货地址不能为空~", Toast.LENGTH_SHORT).show();
			}else{
				CustomDialog.Builder builder = new CustomDialog.Builder(this);  
				// The dialog quotes the current totalPrice, the same value checkIntegral will
				// send.
				builder.setMessage("确认使用"+totalPrice+"积分兑换该产品");  
				builder.setTitle("提示");  
				builder.setPositiveButton("兑换",  
						new android.content.DialogInterface.OnClickListener() {  
					@Override  
					public void onClick(DialogInterface dialog, int which) {  
						// The point check runs asynchronously, so the dialog closes at once,
						// before any reply arrives.
						checkIntegral();
						dialog.dismiss();  
					}  
				});  
				builder.setNegativeButton("取消",  
						new android.content.DialogInterface.OnClickListener() {  
					@Override  
					public void onClick(DialogInterface dialog, int which) {  
						dialog.dismiss();  
					}  
				});  

				builder.create().show();  
			}
			break;
		}
	}
}
