/*
 * Shows a single points-exchange order, identified by the order id in the launching intent.
 * onCreate binds the views and then calls getData, which posts the member and order ids. Its
 * asynchronous callback fills in the goods, the points total and the delivery address, then
 * rewires the action button to notice() or confirm() according to the returned status. Those two
 * methods post to their own endpoints and report the reply in a toast. Fields filled by getData,
 * such as num, are read later by notice(), which can only be reached after that callback has set
 * the button's listener.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.text.DecimalFormat;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换订单详情页面
 * 
 * 
 */

public class IntegralOrderDetailActivity extends Activity implements OnClickListener {

	/**
	 * Read from the "order_id" intent extra; sent as "id" by getData and as "order_id" by notice()
	 * and confirm().
	 */
	private String order_id;
	private ImageView iv_back;
	private ImageView iv_home;
	private ImageView iv_phone;
	private TextView tv_man_name;
	private TextView tv_tel;
	private TextView tv_adress_detail;
	private TextView tv_order_sure_price;
	private ImageView pic;
	private TextView tv_name;
	private TextView tv_num;
	private TextView tv_price;
	private JSONObject jsonObject;
	private JSONObject confirmReply;
	private JSONObject noticeReply;
	private JSONObject objectFour;
	private JSONObject goods;
	private String name;
	/**
	 * Holds the quantity of the last goods entry parsed; notice() sends it as "number".
	 */
	private String num;
	/**
	 * Running sum of quantity times unit price over every goods entry, starting from 0.0: entries
	 * (2, 150) and (1, 50) give 350.0, shown as "350.00".
	 */
	private double totalprice;
	private String picture;
	private String price;
	private String integral_id;
	private String value;
	private Button btn_sure;
	private String status;
	private TextView tv_order_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_integral_order_detail);
		// getStringExtra returns null when the extra is absent, and the order-number label would
		// then read the prefix followed by "null".
		order_id = getIntent().getStringExtra("order_id");
		initView();
		getData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_integral_order_detail_back);
		iv_back.setOnClickListener(this);

		iv_home = (ImageView) findViewById(R.id.iv_integral_order_detail_home);
		iv_home.setOnClickListener(this);

		iv_phone = (ImageView) findViewById(R.id.iv_integral_order_detail_phone);
		iv_phone.setOnClickListener(this);

		tv_man_name = (TextView) findViewById(R.id.tv_integral_order_detail_man_name);
		tv_tel = (TextView) findViewById(R.id.tv_integral_order_detail_man_tel);
		tv_adress_detail = (TextView) findViewById(R.id.tv_integral_order_detail_man_address_detail);
		tv_order_sure_price = (TextView) findViewById(R.id.tv_integral_order_detail_sure_price);
		// Until getData's callback replaces this listener, taps reach onClick, whose switch has no
		// case for this button, so they do nothing.
		btn_sure = (Button) findViewById(R.id.btn_integral_order_detail_sure);
		btn_sure.setOnClickListener(this);

		pic = (ImageView) findViewById(R.id.iv_integral_order_detail_goods_pic);
		tv_name = (TextView) findViewById(R.id.tv_integral_order_detail_goods_name);
		tv_num = (TextView) findViewById(R.id.tv_integral_order_detail_num);
		tv_price = (TextView) findViewById(R.id.tv_integral_order_detail_per_price);
		tv_order_num = (TextView) findViewById(R.id.tv_integral_order_num);
		// Set before any request, straight from the intent value.
		tv_order_num.setText("订单号" + order_id);

	}

	/**
	 * Loads the order detail and drives every later view update and button action; all work
	 * happens in the callbacks after the post returns.
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("id", order_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/integralOrderDetail", params, new AjaxCallBack<Object>() {
			// Failure is only logged, so the views keep their layout defaults and the button stays
			// inert.
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				// An unparseable body returns early and leaves every view untouched.
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					// getJSONArray throws when the key is missing or is not an array; the catch at
					// the bottom then also skips the address and status handling.
					JSONArray jsonArray = jsonObject.getJSONArray("integralCommodityInfo");
					if (jsonArray.length() > 0) {
						// Each pass overwrites name, num, picture and price, so the single-item
						// views show the last entry; only totalprice accumulates.
						for (int i = 0; i < jsonArray.length(); i++) {
							goods = jsonArray.optJSONObject(i);
							num = goods.optString("num");
							picture = goods.optString("picture");
							name = goods.optString("name");
							integral_id = goods.optString("integral_id");
							value = goods.optString("value");
							price = goods.optString("price");
							// Example: num "3" and price "12.5" add 37.5. A num or price that is
							// not numeric, including an empty string, throws NumberFormatException
							// and jumps to the shared catch.
							totalprice += Integer.parseInt(num) * Double.parseDouble(price);
						}
						// Always two decimals and at least one integer digit: 37.5 becomes "37.50"
						// and 0.456 becomes "0.46".
						DecimalFormat df = new DecimalFormat("######0.00");
						tv_order_sure_price.setText(df.format(totalprice) + "积分");
						if (num.length() == 0) {
							tv_num.setText("数量:" + "0");
						} else {
							tv_num.setText("数量：" + num);
						}

						if (name.length() == 0) {
							tv_name.setText("");
						} else {
							tv_name.setText(name);
						}

						if (price.length() == 0) {
							tv_price.setText("0" + "积分/件");
						} else {
							tv_price.setText(price + "积分/件");
						}
						ImageLoader imageLoader = new ImageLoader(IntegralOrderDetailActivity.this);
						// picture is a file name appended to the server image path; the loader
						// fills pic once the image arrives.
						imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + picture, pic);
					}

					// Reached only if the goods block finished without an exception.
					JSONArray addressArray = jsonObject.getJSONArray("addressInfo");
					if (addressArray.length() > 0) {
						// Every entry writes the same three views, so the last address in the
						// array is the one displayed.
						for (int i = 0; i < addressArray.length(); i++) {
							JSONObject objectOne = addressArray.optJSONObject(i);
							String address = objectOne.optString("address");
							String city = objectOne.optString("city");
							String area = objectOne.optString("area");
							String id = objectOne.optString("id");
							String linkname = objectOne.optString("linkname");
							String linkphone = objectOne.optString("linkphone");
							String province = objectOne.optString("province");
							if (linkname.length() == 0) {
								tv_man_name.setText("");
							} else {
								tv_man_name.setText(linkname);
							}
							if (linkphone.length() == 0) {
								tv_tel.setText("");
							} else {
								tv_tel.setText(linkphone);
							}
							// The full address is shown only when all four parts are non-empty,
							// and they are joined with no separator; if any part is missing, the
							// line is blanked.
							if (province.length() == 0 || city.length() == 0 || area.length() == 0
									|| address.length() == 0) {
								tv_adress_detail.setText("");
							} else {
								tv_adress_detail.setText(province + city + area + address);
							}

						}
						// Read from the top-level object, and only when addressArray is non-empty.
						// "0" wires a shipping reminder, "1" wires receipt confirmation, and "2"
						// only relabels the button, leaving taps inert; any other value changes
						// nothing.
						String status = jsonObject.optString("status");
						if (status.equals("0")) {
							btn_sure.setText("提醒发货");
							btn_sure.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									notice();

								}
							});
						} else if (status.equals("1")) {
							btn_sure.setText("确认收货");
							btn_sure.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									confirm();

								}
							});
						} else if (status.equals("2")) {
							btn_sure.setText("订单完成");

						}
					}
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Asks the server to remind the seller to ship. It sends num from the last detail load, and
	 * only ResultCode "100" shows the fixed success text; any other code shows the server's
	 * message.
	 */
	private void notice() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("order_id", order_id);
		params.put("number", num);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/noticePush", params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(IntegralOrderDetailActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					// A body that is not JSON is dropped after logging, with no toast.
					noticeReply = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String ResultCode = noticeReply.optString("ResultCode");
				String ResultMessage = noticeReply.optString("ResultMessage");
				if (ResultCode.equals("100")) {

					Toast.makeText(IntegralOrderDetailActivity.this, "提醒成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(IntegralOrderDetailActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Confirms receipt of the order. The toast shows the server's ResultMessage whatever the code,
	 * and the button is not relabelled here.
	 */
	private void confirm() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("order_id", order_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/updateIntegralCommodity", params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(IntegralOrderDetailActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					confirmReply = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String ResultCode = confirmReply.optString("ResultCode");
				String ResultMessage = confirmReply.optString("ResultMessage");
				if (ResultCode.equals("100")) {
					Toast.makeText(IntegralOrderDetailActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(IntegralOrderDetailActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();

				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		// Handles back, home and phone; btn_sure's id has no case and falls through.
		switch (v.getId()) {
		case R.id.iv_integral_order_detail_back:
			finish();
			break;
		case R.id.iv_integral_order_detail_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_integral_order_detail_phone:
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Uri tel = Uri.parse("tel:4000000000");
			Intent phone = new Intent(Intent.ACTION_DIAL, tel);
			startActivity(phone);
			break;

		}

	}

}
