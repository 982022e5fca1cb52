/*
 * Shows one order and drives its next step from the status passed in by the caller. onCreate reads
 * order_id and status, initView labels the action button by status, and getInfo fetches the order.
 * getInfo fills the item list, the total, the contact and address, the express fee and the coupon
 * row. The fields goods and price are set while parsing and are later read by notice,
 * confirmGetGoods and onClick. So the action button only works after getInfo has parsed at least
 * one item; until then onClick ignores it.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.OrderDetailAdapter;
import com.pribebex.microgramlife.app.MyApp;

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

public class OrderDetailActivity extends Activity implements View.OnClickListener{

	private ImageView iv_back;
	private ImageView iv_phone;
	private ImageView iv_home;
	private TextView tv_man_name;
	private TextView tv_tel;
	private TextView tv_adress_detail;
	private TextView tv_order_sure_price;
	/**
	 * Order total, summed in getInfo as number × true_price over all items; it is also passed as
	 * the price extra to the review screen.
	 */
	private double price;
	private TextView tv_order_num;
	private ListView lv_order;
	private RelativeLayout rl_express;
	private TextView tv_express_fee;
	private RelativeLayout rl_quan;
	private TextView tv_quan;
	
	private Button btn_sure;
	private OrderDetailAdapter adapter;

	/**
	 * Reassigned to each item while parsing, so after getInfo it holds the last element of
	 * orderList; it stays null until then.
	 */
	private JSONObject goods;
	private JSONObject orderInfo,objectTwo,noticeResult,confirmResult;
	
	private List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();
	private String order_id;
	private String status;
	private String quanPrice="0";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_detail);
		// Both values come from the launching intent; status must be non-null because initView
		// calls equals on it.
		order_id = getIntent().getStringExtra("order_id");
		status= getIntent().getStringExtra("status");
		initView();
		getInfo();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_order_detail_back);
		iv_back.setOnClickListener(this);
		iv_phone = (ImageView) findViewById(R.id.iv_order_detail_phone);
		iv_phone.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_order_detail_home);
		iv_home.setOnClickListener(this);
		tv_man_name = (TextView) findViewById(R.id.tv_order_detail_man_name);
		tv_tel = (TextView) findViewById(R.id.tv_order_detail_man_tel);
		tv_adress_detail = (TextView) findViewById(R.id.tv_order_detail_man_address_detail);
		tv_order_sure_price = (TextView) findViewById(R.id.tv_order_detail_price);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_order_num.setText("订单号："+order_id);
		lv_order = (ListView) findViewById(R.id.lv_order_detail_orderlist);
		rl_quan = (RelativeLayout) findViewById(R.id.rl_order_detail_quan);
		rl_express = (RelativeLayout) findViewById(R.id.rl_order_detail_express);
		tv_quan = (TextView) findViewById(R.id.tv_quan);
		tv_express_fee = (TextView) findViewById(R.id.tv_express_fee);
		btn_sure = (Button) findViewById(R.id.btn_order_detail);
		// Status 0 to 3 relabel the button for pay now, remind shipping, confirm receipt and
		// review now; 4 hides the button; any other value keeps the label from the layout.
		if (status.equals("0")) {
			btn_sure.setText("立即支付");
		}else if (status.equals("1")) {
			btn_sure.setText("提醒发货");
		}else if (status.equals("2")) {
			btn_sure.setText("确认收货");
		}else if (status.equals("3")) {
			btn_sure.setText("立即评价");
		}else if (status.equals("4")) {
			btn_sure.setVisibility(View.GONE);
		}
		btn_sure.setOnClickListener(this);
	}

	private void getInfo() {

		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("order_id", order_id);

		FinalHttp fh = new FinalHttp();
		fh.post(
						"http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderInfoById",
						params, new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								System.out.println("====" + t.toString());
							}

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								String s = t.toString();
								System.out.println(s);

								// A body that is not valid JSON returns here, leaving only the
								// order number on screen.
								try {
									orderInfo = new JSONObject(s);
								} catch (JSONException e1) {
									e1.printStackTrace();
									return;
								}
								
								try {
									// A missing orderList key throws JSONException, which also
									// skips the address and orderDetail sections below.
									JSONArray jsonArray = orderInfo.getJSONArray("orderList");
									if (jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++) {
											goods = jsonArray.optJSONObject(i);
											Map<String, Object> map = new HashMap<String, Object>();
											map.put("number", goods.optString("number"));
											map.put("picture", goods.optString("picture"));
											map.put("name", goods.optString("name"));
											map.put("commodity_id", goods.optString("commodity_id"));
											map.put("merchant_id", goods.optString("merchant_id"));
											map.put("true_price", goods.optString("true_price"));
											map.put("type", goods.optString("type"));
											orderList.add(map);
										}
										
										// 数量乘以单价累加得到总价
										for (int i = 0; i < orderList.size(); i++) {
											// price is never reset, so this keeps a running sum;
											// for example, items of 2 × 3.50 and 1 × 10.00 give
											// 17.0, shown below as 17.00. number must be an
											// integer string and true_price a decimal string, or
											// parsing throws an unchecked exception that the
											// JSONException catch does not handle.
											price=price+Integer.parseInt(orderList.get(i).get("number").toString())*Double.parseDouble(orderList.get(i).get("true_price").toString());
										}
										// The pattern always keeps two decimals, so 5.5 is shown
										// as 5.50.
										DecimalFormat df = new DecimalFormat("######0.00");
										tv_order_sure_price.setText(df.format(price));
										
										adapter = new OrderDetailAdapter(
												OrderDetailActivity.this, orderList);
										lv_order.setAdapter(adapter);
										adapter.notifyDataSetChanged();
									}
									
									
									
									JSONArray array = orderInfo.getJSONArray("addressInfo");
									if (array.length() > 0) {
										// Each address entry writes the same three views, so the
										// last entry is the one left on screen.
										for (int i = 0; i < array.length(); i++) {
											JSONObject object = array.optJSONObject(i);
											String address=object.optString("address");
											String city=object.optString("city");
											String area=object.optString("area");
                                            String id=object.optString("id");
											String linkname=object.optString("linkname");
											String linkphone=object.optString("linkphone");
											String province=object.optString("province");
											if (linkname.length()==0) {
												tv_man_name.setText("");
											}else {
												tv_man_name.setText(linkname);
											}
											if (linkphone.length()==0) {
												tv_tel.setText("");
											}else {
												tv_tel.setText(linkphone);
											}
											// The address is shown only when all four parts are
											// non-empty, joined with no separator in province,
											// city, area, address order.
											if (province.length()==0||city.length()==0||area.length()==0||address.length()==0) {
												tv_adress_detail.setText("");
											}else {
												tv_adress_detail.setText(province+city+area+address);
											}
										}
									}
									JSONArray detailArray = orderInfo.getJSONArray("orderDetail");
									if (detailArray.length()>0) {
										// Only the first detail entry is read. Its price string
										// replaces the total text set above, or blanks it when
										// empty, but the price field keeps the computed sum.
										JSONObject object = detailArray.optJSONObject(0);
										// This local shadows the price field inside this block.
										String price=object.optString("price");
										
										String take_type=object.optString("take_type");
										String expresspay=object.optString("expresspay");
										String value=object.optString("value");
										if (price.length()==0||price.equals(null)) {
											tv_order_sure_price.setText("");
										}else {
											tv_order_sure_price.setText(price);
										}
										// take_type "0" hides the express row; any other value
										// shows it with expresspay followed by the yuan suffix.
										if (take_type.equals("0")) {
											rl_express.setVisibility(View.GONE);
										}else {
										    rl_express.setVisibility(View.VISIBLE);
											tv_express_fee.setText(expresspay+"元");
										}
										// The coupon row is hidden when value is empty or the text
										// null, and shown with a yuan suffix otherwise.
										if (value.length()==0||value.equals(null)||value.equals("null")) {
											rl_quan.setVisibility(View.GONE);
										}else {
											rl_quan.setVisibility(View.VISIBLE);
											tv_quan.setText(value+"元");
										}
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}
	
	
	
	/**
	 * Sends the merchant, commodity and number of goods, which is the last parsed item; onClick's
	 * null check ensures goods is set before this runs.
	 */
	private void notice() {

		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("merchant_id", goods.optString("merchant_id"));
		params.put("commodity_id", goods.optString("commodity_id"));
		params.put("number", goods.optString("number"));

		FinalHttp fh = new FinalHttp();
		fh.post(
				"http://203.0.113.10:8080/weike-interface/commodityOrderDetail/noticePush",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						
						try {
							noticeResult = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}
						String ResultCode=noticeResult.optString("ResultCode");
						String ResultMessage=noticeResult.optString("ResultMessage");
						// ResultCode is compared as the string "100"; any other code toasts the
						// server's ResultMessage.
						if (ResultCode.equals("100")) {
							Toast.makeText(OrderDetailActivity.this, "提醒成功", Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(OrderDetailActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	
	/**
	 * Marks the order as received. Only on code 100 does it open the review screen with the last
	 * item's details and finish this one; other codes give no feedback.
	 */
	private void confirmGetGoods() {

		AjaxParams params = new AjaxParams();
		params.put("order_id", order_id);

		FinalHttp fh = new FinalHttp();
		fh.post(
				"http://203.0.113.10:8080/weike-interface/commodityOrderDetail/updateGetCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						
						try {
							confirmResult = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}
						String ResultCode=confirmResult.optString("ResultCode");
						if (ResultCode.equals("100")) {
							Intent intent = new Intent(OrderDetailActivity.this, ToCommentActivity.class);
							intent.putExtra("merchant_id", goods.optString("merchant_id"));
							intent.putExtra("commodity_id", goods.optString("commodity_id"));
							intent.putExtra("detail_id", order_id);
							intent.putExtra("name", goods.optString("name"));
							// String.valueOf of the double total, for example 17.0, not the
							// two-decimal text from the price view.
							intent.putExtra("price", String.valueOf(price));
							intent.putExtra("picture", goods.optString("picture"));
							startActivity(intent);
							finish();
						}
						
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_order_detail_back:
			finish();
			break;
		case R.id.iv_order_detail_home:{
			Intent i = new Intent(OrderDetailActivity.this,MainActivity.class);
			startActivity(i);
			finish();
		}break;
		case R.id.iv_order_detail_phone: {
			// ACTION_DIAL only pre-fills the dialer; the user still has to place the call.
			Uri tel = Uri.parse("tel:4000000000");
			Intent phone = new Intent(Intent.ACTION_DIAL, tel);
			startActivity(phone);
		}
			break;
		case R.id.btn_order_detail:
			// goods is null until getInfo has parsed at least one item, so the button does nothing
			// before the order loads or when it has no items.
			if (goods == null) {
				break;
			}
			if (status.equals("0")) {
					// This screen is not finished here, so returning from payment comes back to
					// it.
					Intent intent =new Intent(OrderDetailActivity.this,OrderPayActivity.class);
					intent.putExtra("ResultOrderID", order_id);
					intent.putExtra("goodsname", goods.optString("name"));
					// Sends the price view's text, which may be the orderDetail price from the
					// server rather than the computed total.
					intent.putExtra("price", tv_order_sure_price.getText().toString());
					startActivity(intent);
			}else if (status.equals("1")) {
               //发货提醒
				notice();
			}else if (status.equals("2")) {
				confirmGetGoods();
			}else if (status.equals("3")) {
				//评论
				Intent intent =new Intent(OrderDetailActivity.this,ToCommentActivity.class);
				// Same extras as the path after a confirmed receipt, taken from the last parsed
				// item.
				intent.putExtra("merchant_id", goods.optString("merchant_id"));
				intent.putExtra("commodity_id", goods.optString("commodity_id"));
				intent.putExtra("detail_id", order_id);
				intent.putExtra("name", goods.optString("name"));
				intent.putExtra("price", String.valueOf(price));
				intent.putExtra("picture", goods.optString("picture"));
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
