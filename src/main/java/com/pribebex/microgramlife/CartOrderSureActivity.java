/*
 * Shows a cart order for confirmation, lets the user pick delivery mode and a coupon, and submits
 * the order before opening the payment screen. initView restores address, prices, note and coupon
 * state from Intent extras. onResume then reloads the address list and the coupon list over HTTP.
 * Every change of delivery mode or coupon recomputes the total shown in tv_order_sure_price from
 * zong_price, a 20 fee for express under 200, and the coupon value. That displayed text is the
 * price toPay sends and passes on to OrderPayActivity, so the label is the single source of the
 * order amount.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pribebex.microgramlife.adapter.CartOrderAdapter;
import com.pribebex.microgramlife.adapter.GroupAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.view.PeisongDialog;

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
 * 购买商品的确认订单
 * 
 */
public class CartOrderSureActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Receiver fields come from the Intent extras and are sent back out unchanged when the user
	 * goes to edit the address.
	 */
	private String linkname;
	private String area;
	private String province;
	private String city;
	private String address_id;
	private String address;
	private String linkphone;

	/**
	 * Reused for both the address response and the order-create response; whichever callback ran
	 * last owns it.
	 */
	private JSONObject jsonObject;

	private String merchant_id;
	private String commodity_id;

	private ImageView iv_back;
	private TextView tv_order_sure_man_name;
	private TextView tv_order_sure_man_tel;
	private TextView tv_order_sure_man_address_detail;
	private ImageView iv_order_sure_man_address_modify;
	private ListView lv_order_sure_orderlist;
	private EditText et_order_sure_others_detail;
	private TextView tv_order_sure_price;
	private Button btn_order_sure;
	private TextView tv_mode;
	private RelativeLayout rl_more;

	private CartOrderAdapter adapter;

	private JSONObject couponJsonObject;
	private JSONObject objectTwo;

	private String ResultOrderID;
	private String total_price;
	/**
	 * Id of the chosen coupon; the empty string means none is chosen, and the confirm button then
	 * sends the order without a coupon.
	 */
	private String coupon_id = "";
	private TextView tv_either_use_quan;
	private ToggleButton tb_use_youhuiquan;
	private RelativeLayout rl_selsect_quan;
	private TextView tv_quan_content;
	private ImageView iv_home;
	/**
	 * Goods total before shipping and discount, kept as text and parsed with Double.parseDouble on
	 * each use, so a missing or non-numeric extra throws at the first parse.
	 */
	private String zong_price;

	private boolean isExist = false;
	/**
	 * Set to "1" in both branches of onCheckedChanged.
	 */
	private String isHaveS = "0";
	/**
	 * Rebuilt from CartActivity.list on each toPay call and sent as the order detail.
	 */
	private List<Map<String, Object>> commodityList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> merchentList = new ArrayList<Map<String, Object>>();
	/**
	 * Distinct merchant ids gathered by toPay; it is not cleared, so ids from earlier calls
	 * remain.
	 */
	private List<String> cartLastList = new ArrayList<String>();
	/**
	 * Address entries from getAddress are appended here on each successful response; the list is
	 * not cleared between calls.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	/**
	 * Mirrors the coupon toggle and decides isCoupons in toPay; the confirm button resets it to
	 * true only when a coupon id is also set.
	 */
	private boolean toggleButtonIschecked = false;
	private PopupWindow quanPopupWindow;
	private ListView quan_listview;
	private GroupAdapter quanGroupAdapter;
	/**
	 * Coupon names kept index-aligned with quanList, so a popup row position selects the matching
	 * map in quanList.
	 */
	private List<String> quan_groups = new ArrayList<String>();
	private View viewQuan;
	/**
	 * Value of the selected coupon as text, "0" when none; subtracted from zong_price whenever the
	 * total is recomputed.
	 */
	private String quanPrice = "0";
	private List<Map<String, Object>> quanList = new ArrayList<Map<String, Object>>();
	private String all_price;
	private String total_price_quan;
	private Double totalPriceDouble;
	/**
	 * Delivery mode, compared against "self" and "express"; any other value is treated as express
	 * by initView and toPay, but gets no fee in the ternaries that test for "express".
	 */
	private String style = "";
	private String beizhu;
	private String quan_item;
	private String quan_content;
	private String quan_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置隐藏标题栏
		setContentView(R.layout.activity_cart_ordersure);

		initView();

	}

	@Override
	protected void onResume() {
		// Both requests are asynchronous, so their callbacks can update the address labels and
		// coupon lists after the code below has already set the price.
		super.onResume();
		getAddress();
		getCash();
		// With the coupon toggle off, the total is reset without a discount. Example: express with
		// zong_price 150 shows 170.00, while 250 shows 250.00 because the fee is waived at 200 and
		// above.
		if (!tb_use_youhuiquan.isChecked()) {
			tb_use_youhuiquan.setOnCheckedChangeListener(this);
			rl_selsect_quan.setVisibility(View.GONE);
			tv_either_use_quan.setVisibility(View.GONE);
			toggleButtonIschecked = false;
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_unchecked);
			quanPrice = "0";
			Double zongPrice = Double.parseDouble(zong_price);
			DecimalFormat df = new DecimalFormat("######0.00"); 
			// The result of this call is discarded; only the format call in the next line sets the
			// text.
			df.format(zongPrice);
			tv_order_sure_price.setText(df.format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice));
		}
	}

	// 初始化控件
	private void initView() {
		// Every key read here is written by the address-edit branch of onClick, so leaving for
		// MyAddressActivity and coming back by these extras keeps the page state.
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		address_id = getIntent().getStringExtra("address_id");
		address = getIntent().getStringExtra("address");
		linkname = getIntent().getStringExtra("linkname");
		linkphone = getIntent().getStringExtra("linkphone");
		total_price = getIntent().getStringExtra("total_price");
		zong_price = getIntent().getStringExtra("zong_price");
		style = getIntent().getStringExtra("style");
		toggleButtonIschecked = getIntent().getBooleanExtra("checked", false);
		beizhu = getIntent().getStringExtra("beizhu");
		quan_item = getIntent().getStringExtra("quan_item");
		quan_content = getIntent().getStringExtra("quan_content");
		quan_price = getIntent().getStringExtra("quan_price");

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		iv_home = (ImageView) findViewById(R.id.iv_cart_ordersure_home);
		iv_home.setOnClickListener(this);

		tv_order_sure_man_name = (TextView) findViewById(R.id.tv_order_sure_man_name);

		tv_order_sure_man_tel = (TextView) findViewById(R.id.tv_order_sure_man_tel);// 收货人电话

		tv_order_sure_man_address_detail = (TextView) findViewById(R.id.tv_order_sure_man_address_detail);

		iv_order_sure_man_address_modify = (ImageView) findViewById(R.id.iv_order_sure_man_address_modify);
		iv_order_sure_man_address_modify.setOnClickListener(this);

		lv_order_sure_orderlist = (ListView) findViewById(R.id.lv_order_sure_orderlist);
		et_order_sure_others_detail = (EditText) findViewById(R.id.et_order_sure_others_detail);

		tv_order_sure_price = (TextView) findViewById(R.id.tv_order_sure_price);
		tv_order_sure_price.setText(total_price);

		btn_order_sure = (Button) findViewById(R.id.btn_order_sure);
		btn_order_sure.setOnClickListener(this);

		// Normalises the coupon value through Double, so "5" becomes "5.0"; a missing quan_price
		// extra makes parseDouble throw.
		Double quanPriceDouble = Double.parseDouble(quan_price);
		quanPrice = String.valueOf(quanPriceDouble);

		rl_more = (RelativeLayout) findViewById(R.id.rl_order_sure_more);
		rl_more.setOnClickListener(this);

		tv_mode = (TextView) findViewById(R.id.tv_mode);
		// Only "self" is treated as pickup here; the label is later read back in showQuanWindow to
		// decide whether the 20 fee applies.
		if (style.equals("self")) {
			tv_mode.setText("自提");
		} else {
			if (Double.parseDouble((zong_price)) >= 200) {
				tv_mode.setText("快递（满200元免运费）");
			} else {
				tv_mode.setText("快递（需支付运费20元）");
			}
		}

		tv_either_use_quan = (TextView) findViewById(R.id.tv_cart_order_sure_either_use_quan);
		tv_either_use_quan.setText(quan_content);

		// 优惠券
		tb_use_youhuiquan = (ToggleButton) findViewById(R.id.tb_use_youhuiquan);
		tv_quan_content = (TextView) findViewById(R.id.tv_order_sure_quan_content);
		rl_selsect_quan = (RelativeLayout) findViewById(R.id.rl_selsect_quan);
		rl_selsect_quan.setVisibility(View.GONE);
		if (tv_either_use_quan.getText().equals("")) {
			tv_either_use_quan.setText("");
		}
		// The toggle is restored before its listener is registered below, so setChecked(true) does
		// not run onCheckedChanged and the restored price and coupon text stay as passed in.
		if (toggleButtonIschecked) {
			tb_use_youhuiquan.setChecked(true);
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_checked);
			rl_selsect_quan.setVisibility(View.VISIBLE);
			tv_quan_content.setText(quan_item);
		}
		rl_selsect_quan.setOnClickListener(this);
		tb_use_youhuiquan.setOnCheckedChangeListener(this);

		et_order_sure_others_detail.setText(beizhu);

		// The list rows and the order lines built in toPay both read the shared static
		// CartActivity.list.
		adapter = new CartOrderAdapter(this, CartActivity.list);

		lv_order_sure_orderlist.setAdapter(adapter);
	}

	// 获得地址
	private void getAddress() {
		AjaxParams params = new AjaxParams();
		// page and pagenum are both sent as "0".
		params.put("member_id", MyApp.userId);
		params.put("page", "0");
		params.put("pagenum", "0");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress",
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

						// 将json字符串格式转换成json格式
						System.out.println(t.toString());
						try {
							// If the body is not JSON the error is printed and the labels keep
							// their current text.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						try {
							@SuppressWarnings("unused")
							String message = jsonObject
									.optString("ResultMessage");
							// Only ResultCode 100 counts as success; any other code, or a missing
							// aaData that makes getJSONArray throw, leaves the address blank or
							// unchanged.
							if (jsonObject.optInt("ResultCode") == 100) {

								JSONArray addressArray = jsonObject
										.getJSONArray("aaData");
								if (addressArray.length() > 0) {
									for (int i = 0; i < addressArray.length(); i++) {
										JSONObject objectOne = addressArray
												.optJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id", objectOne.optString("id"));
										map.put("province",
												objectOne.optString("province"));
										map.put("city",
												objectOne.optString("city"));
										map.put("area",
												objectOne.optString("area"));
										map.put("address",
												objectOne.optString("address"));
										map.put("linkname",
												objectOne.optString("linkname"));
										map.put("linkphone", objectOne
												.optString("linkphone"));
										map.put("zipcode",
												objectOne.optString("zipcode"));
										map.put("isdefault", objectOne
												.optString("isdefault"));
										mList.add(map);
									}
								}
								// The server list is used only to check that the address id from
								// the extras still exists; the text shown comes from the extras,
								// not from the matching entry.
								for (int i = 0; i < mList.size(); i++) {
									if ((mList.get(i)).get("id").toString()
											.equals(address_id)) {
										isExist = true;
									}
								}

								if (isExist) {
									// The literal text "null" and an empty string are both treated
									// as no name, which shows the prompt to enter name and phone.
									if (linkname.equals(null)
											|| linkname.length() == 0
											|| linkname.equals("null")) {
										tv_order_sure_man_name
												.setText("请输入您的姓名和联系电话");
									} else {
										tv_order_sure_man_name.setText(linkname);
									}

									tv_order_sure_man_tel = (TextView) findViewById(R.id.tv_order_sure_man_tel);
									if (linkphone.equals(null)
											|| linkphone.length() == 0
											|| linkphone.equals("null")) {
										tv_order_sure_man_tel.setText("");
									} else {
										tv_order_sure_man_tel
												.setText(linkphone);
									}
									// The full address shows only when province, city, area and
									// street are all present; otherwise it is blank, and the
									// confirm button then refuses to submit.
									if (!province.equals(null)
											&& province.length() != 0
											&& !province.equals("null")
											&& !city.equals(null)
											&& city.length() != 0
											&& !city.equals("null")
											&& !area.equals(null)
											&& area.length() != 0
											&& !area.equals("null")
											&& !address.equals(null)
											&& address.length() != 0
											&& !address.equals("null")) {
										tv_order_sure_man_address_detail
												.setText(province + city + area
														+ address);
									} else {
										tv_order_sure_man_address_detail
												.setText("");
									}

								} else {
									tv_order_sure_man_name
											.setText("请输入您的姓名和联系电话");
									tv_order_sure_man_tel.setText("");
									tv_order_sure_man_address_detail
											.setText("");
								}
							} else {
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

	// 获取现金券列表
	private void getCash() {
		// Both coupon lists are emptied before the request so that repeated onResume calls do not
		// duplicate entries.
		quanList.clear();
		if (quan_groups.size() > 0) {
			quan_groups.clear();
		}
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);

		FinalHttp fh = new FinalHttp();

		fh.post("http://203.0.113.10:8080/weike-interface/member/getCouponsByMemberOrder",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CartOrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();

						// 将json字符串格式转换成json格式
						System.out.println(t.toString());
						try {
							couponJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						try {
							JSONArray couponArray = couponJsonObject
									.getJSONArray("aaData");
							if (couponArray.length() > 0) {
								// Only coupons worth strictly less than zong_price are kept.
								// Example: with zong_price 100 a 20 coupon is listed but a 100
								// coupon is not.
								for (int i = 0; i < couponArray.length(); i++) {
									JSONObject couponObject = couponArray.optJSONObject(i);
									String valueString = couponObject.optString(
											"value").toString();
									Double valueDouble = Double
											.parseDouble(valueString);
									Double totalDouble = Double
											.parseDouble(zong_price);
									if (totalDouble > valueDouble) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id",
												couponObject.optString("id"));
										map.put("type",
												couponObject.optString("type"));
										map.put("name",
												couponObject.optString("name"));
										map.put("value",
												couponObject.optString("value"));
										map.put("end_time", couponObject
												.optString("end_time"));
										map.put("type_value", couponObject
												.optString("type_value"));
										map.put("status",
												couponObject.optString("status"));
										quanList.add(map);
										quan_groups.add(couponObject
												.optString("name").toString());
										// Recovers the id of a coupon restored from the extras by
										// matching its name against the label, and only when no id
										// is set yet.
										if (tb_use_youhuiquan.isChecked() && coupon_id.length() == 0
												&& couponObject.optString("name").equals(tv_quan_content.getText().toString())) {
											coupon_id = couponObject.optString("id");
										}
									}
								}
							} else {
								tv_either_use_quan.setVisibility(View.GONE);
								tv_quan_content.setText("没有可用的优惠券");
								Double zongPrice = Double.parseDouble(zong_price);
								// Total without a discount, plus 20 for express under 200.
								// Example: 199 express gives 219.00.
								all_price = new DecimalFormat("######0.00").format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice);
								tv_order_sure_price.setText(all_price);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	// 显示优惠券弹窗，并且处理逻辑
	private void showQuanWindow(View parent) {
		View baobei = findViewById(R.id.cart_ordersure_page);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		// The popup and its list view are built once, on first use, at full screen width and half
		// the screen height, and are reused afterwards.
		if (quanPopupWindow == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewQuan = mLayoutInflater.inflate(R.layout.orderlist_popwindow,
					null);
			quan_listview = (ListView) viewQuan.findViewById(R.id.lv_order);
			quan_listview.setAdapter(quanGroupAdapter);
			quanPopupWindow = new PopupWindow(viewQuan, screenWidth,
					screenHeight / 2);
		}

		quanPopupWindow.setFocusable(true);
		quanPopupWindow.setOutsideTouchable(true);
		quanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		quanPopupWindow.showAtLocation(baobei, Gravity.BOTTOM, 0, 0);

		// The click listener is replaced on every call, so only the latest one handles row clicks.
		quan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// With no coupons the total is recomputed without a discount. In the
				// express-under-200 case it is not formatted, so 150 gives "170.0" rather than
				// "170.00".
				if (quanList.size() == 0) {
					Double zongPrice = Double.parseDouble(zong_price);
					tv_either_use_quan.setText("");
					tv_quan_content.setText("没有可用的优惠券");
					if (tv_mode.getText().toString().equals("自提")) {
						DecimalFormat df = new DecimalFormat("######0.00"); 
						total_price = String.valueOf(df.format(zongPrice));
						tv_order_sure_price.setText(total_price);

					} else {
						if (zongPrice >= 200) {
							DecimalFormat df = new DecimalFormat("######0.00"); 
							total_price = String.valueOf(df.format(zongPrice));
							tv_order_sure_price.setText(total_price);
							tv_mode.setText("快递（满200元免运费）");

						} else {
							total_price = String.valueOf(zongPrice + 20);
							tv_order_sure_price.setText(total_price);
							tv_mode.setText("快递（需支付运费：20元）");
						}
					}
				} else {
					tv_quan_content.setText((quan_groups.get(position))
							.toString());
					// position indexes quanList and quan_groups in parallel, so both lists must
					// keep the same order.
					quanPrice = quanList.get(position).get("value").toString();
					coupon_id = quanList.get(position).get("id").toString();
					Double zongPrice = Double.parseDouble(zong_price);
					Double quanPriceDouble = Double.parseDouble(quanPrice);
					// The shipping decision uses the undiscounted zong_price. Example: zong_price
					// 150 with a 20 coupon gives 130.00 for pickup, and 150 - 20 + 20 = 150.00 for
					// express.
					if (zongPrice > quanPriceDouble) {
						totalPriceDouble = zongPrice - quanPriceDouble;
						DecimalFormat df = new DecimalFormat("######0.00"); 
						total_price_quan = String.valueOf(df.format(totalPriceDouble));
						tv_either_use_quan.setText("使用"
								+ (quan_groups.get(position)).toString());
						if (tv_mode.getText().toString().equals("自提")) {
							tv_order_sure_price.setText(total_price_quan);
							tv_either_use_quan.setVisibility(View.VISIBLE);
							tv_either_use_quan.setText("使用"
									+ tv_quan_content.getText().toString());
						} else {
							if (zongPrice >= 200) {
								tv_order_sure_price.setText(total_price_quan);
								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
								tv_mode.setText("快递（满200元免运费）");
							} else {
								DecimalFormat df1 = new DecimalFormat("######0.00"); 
								Double totalPriceDouble = zongPrice - quanPriceDouble;
								tv_order_sure_price.setText(String.valueOf(df1.format(totalPriceDouble+20)));
								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
								tv_mode.setText("快递（需支付运费：20元）");
							}
						}
					} else {
						Toast.makeText(CartOrderSureActivity.this, "此张优惠券不可使用", Toast.LENGTH_SHORT).show();
						tv_either_use_quan.setText("");
						tv_quan_content.setText("此张优惠券不可使用");
					}
				}

				// The popup closes after every selection, whether or not the coupon was accepted.
				if (quanPopupWindow != null) {
					quanPopupWindow.dismiss();
				}
			}

		});
	}

	// 去支付
	private void toPay() {
		// Collects each merchant id once, in first-seen order.
		for (int i = 0; i < CartActivity.list.size(); i++) {
			if (!cartLastList.contains(CartActivity.list.get(i).merchant_id)) {
				cartLastList.add(CartActivity.list.get(i).merchant_id);
			}
		}
		AjaxParams params = new AjaxParams();
		commodityList.clear();
		for (int i = 0; i < CartActivity.list.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("commodity_id", CartActivity.list.get(i).commodity_id);
			map.put("member_id", MyApp.userId);
			map.put("merchant_id", CartActivity.list.get(i).merchant_id);
			map.put("number", CartActivity.list.get(i).number);
			map.put("price", CartActivity.list.get(i).price);

			commodityList.add(map);
		}

		params.put("member_id", MyApp.userId);
		// The amount sent is exactly the text currently displayed, so every price branch elsewhere
		// decides what is charged.
		params.put("price", tv_order_sure_price.getText().toString());
		params.put("address_id", address_id);
		params.put("position", "2");
		params.put("type", "1");
		// toPay is called only from the confirm button, which sets this flag only when coupon_id
		// is non-empty; the fallback to the first coupon in quanList would throw if that list were
		// empty.
		if (toggleButtonIschecked) {
			if (coupon_id.length() == 0) {
				params.put("isCoupons", "1");
				params.put("coupon_id", quanList.get(0).get("id").toString());
			} else {
				params.put("isCoupons", "1");
				params.put("coupon_id", coupon_id);
			}
		} else {
			params.put("isCoupons", "0");
		}
		params.put("content", et_order_sure_others_detail.getText().toString()
				.trim());
		// List.toString renders the maps as "[{key=value, ...}]", not as JSON.
		params.put("commodityOrderDetail", commodityList.toString());
		// take_type is 0 for pickup and 1 for express; expresspay is 20 only for express under
		// 200, matching the fee added to the displayed price.
		if (style.equals("self")) {
			params.put("take_type", "0");
			params.put("expresspay", "0");
		} else {
			Double zongPrice = Double.parseDouble(zong_price);
			if (zongPrice >= 200) {
				params.put("take_type", "1");
				params.put("expresspay", "0");
			} else {
				params.put("take_type", "1");
				params.put("expresspay", "20");
			}
		}
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/create",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(CartOrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						// 将json字符串格式转换成json格式
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						// optString turns a numeric ResultCode into text, so a number 100 and a
						// string "100" both match.
						if (jsonObject.optString("ResultCode").toString()
								.equals("100")) {
							ResultOrderID = jsonObject
									.optString("ResultOrderID").toString();

							Toast.makeText(
									CartOrderSureActivity.this,
									jsonObject.optString("ResultMessage")
											.toString(), Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(
									CartOrderSureActivity.this,
									OrderPayActivity.class);
							intent.putExtra("ResultOrderID",
									CartOrderSureActivity.this.ResultOrderID);
							intent.putExtra("price", tv_order_sure_price
									.getText().toString());
							// Only the first cart item's name is passed as the goods name; an
							// empty cart would make get(0) throw.
							intent.putExtra("goodsname",
									CartActivity.list.get(0).commodityName);
							// This screen is not finished here, so returning from payment comes
							// back to it.
							startActivity(intent);
							Log.d("MainPayFinish",
									jsonObject.optString("ResultMessage"));
						} else {
							Toast.makeText(CartOrderSureActivity.this,
									jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回上级
		case R.id.iv_back:
			finish();
			break;
		//返回首页
		case R.id.iv_cart_ordersure_home:
			Intent intent = new Intent(CartOrderSureActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
			// 修改地址
		case R.id.iv_order_sure_man_address_modify:
			Intent addressIntent = new Intent(CartOrderSureActivity.this,
					MyAddressActivity.class);
			// Passes the current page state, including the displayed total, the coupon label texts
			// and the note, under the keys initView reads, and then finishes this screen.
			addressIntent.putExtra("address_id", address_id);
			addressIntent.putExtra("address", address);
			addressIntent.putExtra("linkname", linkname);
			addressIntent.putExtra("province", province);
			addressIntent.putExtra("city", city);
			addressIntent.putExtra("area", area);
			addressIntent.putExtra("linkphone", linkphone);
			addressIntent.putExtra("style", style);
			addressIntent.putExtra("total_price", tv_order_sure_price.getText()
					.toString());
			addressIntent.putExtra("zong_price", zong_price);
			addressIntent.putExtra("checked", toggleButtonIschecked);
			addressIntent.putExtra("beizhu", et_order_sure_others_detail.getText()
					.toString());
			addressIntent.putExtra("quan_item", tv_quan_content.getText().toString());
			addressIntent.putExtra("quan_content", tv_either_use_quan.getText()
					.toString());
			addressIntent.putExtra("quan_price", quanPrice);

			startActivity(addressIntent);
			finish();
			break;

		// 选择提货方式
		case R.id.rl_order_sure_more:
			// Each delivery choice writes style and recomputes the total. These handlers apply the
			// coupon when zong_price >= coupon value, while getCash lists a coupon only when
			// zong_price is strictly greater.
			PeisongDialog.Builder builder = new PeisongDialog.Builder(CartOrderSureActivity.this);
			builder.setTitle("请选择配送方式");
			builder.setStyle(style);
			// 自提点击事件
			builder.setSelf(new DialogInterface.OnClickListener() {
				@SuppressWarnings("deprecation")
				public void onClick(DialogInterface dialog, int which) {
					CartOrderSureActivity.this.style = "self";
					// The dialog's selection icons are reached through static fields of
					// PeisongDialog.
					PeisongDialog.iv_self
							.setBackgroundResource(R.drawable.select);
					PeisongDialog.iv_express
							.setBackgroundResource(R.drawable.unselect);
					tv_mode.setText("自提");
					Double zongPrice = Double.parseDouble(zong_price);
					//如果选择了优惠券
					if (toggleButtonIschecked) {
						Double quanPriceDouble = Double.parseDouble(quanPrice);
						if (zongPrice >= quanPriceDouble) {
							Double totalPriceDouble = zongPrice - quanPriceDouble;
							DecimalFormat df = new DecimalFormat("######0.00"); 
							total_price_quan = String.valueOf(df.format(totalPriceDouble));
							tv_order_sure_price.setText(total_price_quan);
							tv_either_use_quan.setVisibility(View.VISIBLE);
							tv_either_use_quan.setText("使用"
									+ tv_quan_content.getText().toString());
						} else {
							DecimalFormat df = new DecimalFormat("######0.00"); 
							total_price = String.valueOf(df.format(zongPrice));
							tv_order_sure_price.setText(total_price);
						}
					} else {
						DecimalFormat df = new DecimalFormat("######0.00"); 
						total_price = String.valueOf(df.format(zongPrice));
						tv_order_sure_price.setText(total_price);
					}
					
					dialog.dismiss();
				}

			});

			// 快递发送点击事件
			builder.setExpress(new DialogInterface.OnClickListener() {
				@SuppressWarnings("deprecation")
				public void onClick(DialogInterface dialog, int which) {
					CartOrderSureActivity.this.style = "express";

					PeisongDialog.iv_express
							.setBackgroundResource(R.drawable.select);
					PeisongDialog.iv_self
							.setBackgroundResource(R.drawable.unselect);
					// The threshold is checked on the undiscounted total. Example: zong_price 180
					// with a 30 coupon gives 180 - 30 + 20 = 170.00.
					if (Double.parseDouble(zong_price) >= 200) {
						tv_mode.setText("快递（满200元免运费）");
						Double zongPrice = Double.parseDouble(zong_price);
						DecimalFormat df = new DecimalFormat("######0.00"); 
						//如果使用了优惠券
						if (toggleButtonIschecked) {
							Double quanPriceDouble = Double
									.parseDouble(quanPrice);
							if (zongPrice >= quanPriceDouble) {
								Double totalPriceDouble = zongPrice - quanPriceDouble;
								total_price_quan = String.valueOf(df.format(totalPriceDouble));
								tv_order_sure_price.setText(total_price_quan);
								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
							} else {
								total_price = String.valueOf(df.format(zongPrice));
								tv_order_sure_price.setText(total_price);
							}
						} else {
							total_price = String.valueOf(df.format(zongPrice));
							tv_order_sure_price.setText(total_price);
						}
					} else {
						tv_mode.setText("快递（需支付运费20元）");
						Double zongPrice = Double.parseDouble(zong_price);
						DecimalFormat df = new DecimalFormat("######0.00"); 
						//如果使用了优惠券
						if (toggleButtonIschecked) {
							Double quanPriceDouble = Double
									.parseDouble(quanPrice);
							if (zongPrice >= quanPriceDouble) {
								Double totalPriceDouble = zongPrice - quanPriceDouble;
								total_price_quan = String.valueOf(df.format(totalPriceDouble+20));
								tv_order_sure_price.setText(total_price_quan);
								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
							} else {
								total_price = String.valueOf(df.format(zongPrice+20));
								tv_order_sure_price.setText(total_price);
							}
						} else {
							total_price = String.valueOf(df.format(zongPrice+20));
							tv_order_sure_price.setText(total_price);
						}
					}
					dialog.dismiss();
				}
			});

			// 对话框隐藏键
			builder.setNegativeButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}

			});
			builder.create().show();
			break;

		// 选择优惠券
		case R.id.rl_selsect_quan:
			// The popup opens only when coupons are listed, and a fresh adapter is built over
			// quan_groups each time.
			if (quan_groups.size() > 0) {
				quanGroupAdapter = new GroupAdapter(this, quan_groups);
				showQuanWindow(v);
			}
			break;
		// 确认订单
		case R.id.btn_order_sure:
			// The coupon flag becomes true only when the toggle is on and a coupon id is known, so
			// turning the toggle on without choosing a coupon submits with isCoupons 0.
			if (!tb_use_youhuiquan.isChecked() || coupon_id.length() == 0) {
				toggleButtonIschecked = false;
			} else {
				toggleButtonIschecked = true;
			}
			
			// The address label is empty whenever getAddress found no matching or complete
			// address, which blocks submission.
			if (tv_order_sure_man_address_detail.getText().equals("")
					|| tv_order_sure_man_address_detail.getText().length()==0) {
				Toast.makeText(CartOrderSureActivity.this, "收货地址不能为空~", Toast.LENGTH_SHORT).show();
			} else {
				toPay();
			}
			break;

		default:
			break;
		}

	}

	// 处理现金券开关的逻辑
	@SuppressWarnings("deprecation")
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("和谐", isChecked + "");

		// Turning the toggle on reuses the current quanPrice, which is "0" unless a coupon value
		// was restored or picked, so the price first shows with no discount or the restored one.
		if (isChecked) {

			isHaveS = "1";
			toggleButtonIschecked = true;
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_checked);
			tv_either_use_quan.setVisibility(View.GONE);
			rl_selsect_quan.setVisibility(View.VISIBLE);
			if (quanList.size() > 0) {
				tv_quan_content.setText("请选择要使用的优惠券");
			} else {
				tv_quan_content.setText("没有可用的优惠券");
			}
			
			Double zongPrice = Double.parseDouble(zong_price);
			Double quanPriceDouble = Double
					.parseDouble(quanPrice);
			// When quanPrice exceeds zong_price, total_price_quan is not recomputed and the label
			// shows its previous value.
			if (zongPrice >= quanPriceDouble) {
				Double totalPriceDouble = zongPrice - quanPriceDouble;
				DecimalFormat df = new DecimalFormat("######0.00"); 
				df.format(totalPriceDouble);
				total_price_quan = String.valueOf(df.format(style.equals("express") && zongPrice < 200 ? totalPriceDouble + 20 : totalPriceDouble));
			}
				tv_order_sure_price.setText(total_price_quan);
				tv_either_use_quan.setVisibility(View.VISIBLE);
				if (tv_quan_content.getText().toString().equals("没有可用的优惠券")) {
					tv_quan_content.setText(tv_quan_content.getText().toString());
				} else {
					tv_either_use_quan.setText("使用"
							+ tv_quan_content.getText().toString());
				}
		} else {
			// Turning the toggle off drops the chosen coupon, so a later confirm sends isCoupons 0
			// and the price returns to the undiscounted total plus any express fee.
			isHaveS = "1";
			rl_selsect_quan.setVisibility(View.GONE);
			tv_either_use_quan.setVisibility(View.GONE);
			toggleButtonIschecked = false;
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_unchecked);
			quanPrice = "0";
			coupon_id = "";
			Double zongPrice = Double.parseDouble(zong_price);
			DecimalFormat df = new DecimalFormat("######0.00"); 
			df.format(zongPrice);
			tv_order_sure_price.setText(df.format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice));
		}

	}
}
