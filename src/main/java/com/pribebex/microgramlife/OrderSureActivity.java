/*
 * Runs the order confirmation screen for a single commodity. It restores item, quantity, address,
 * delivery style and coupon state from the launching intent. On every resume it loads the member's
 * addresses and coupons from the server, and it recomputes the payable total whenever the coupon
 * toggle, the chosen coupon or the delivery mode changes. The rule throughout is subtotal =
 * quantity × unit price, minus the coupon value when the coupon does not exceed the subtotal, plus
 * 20 for express when the subtotal is under 200. The text left in tv_order_sure_price is what
 * creatOrder posts as the order price and hands to the payment screen, so every handler must keep
 * it current.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.pribebex.microgramlife.adapter.GroupAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;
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
 * 确认订单
 * 
 */
public class OrderSureActivity extends Activity implements View.OnClickListener {

	/**
	 * Item and recipient details copied from the intent in initView; they are displayed by
	 * getAddress and forwarded unchanged when the user opens the address page.
	 */
	private String name;
	private String picture;
	private String true_price;
	private String commodity_id;
	private String merchant_id;
	/**
	 * Replaced in initView by the intent extra; getAddress compares it against every server
	 * address id to decide whether the recipient lines are filled or cleared.
	 */
	private String address_id = "";
	private String province;
	private String city;
	private String area;
	private String address;
	private String linkname;
	private String linkphone;

	private ImageView iv_back;
	private ImageView iv_home;
	private TextView tv_man_name; // 收货人姓名
	private TextView tv_man_tel; // 收货人电话
	private TextView tv_man_address_detail; // 收货人详细地址
	private ImageView iv_modify; // 修改地址
	private ImageView iv_pic;
	private TextView tv_goods_num; // 商品数量
	private TextView tv_goods_name; // 商品名称
	private TextView tv_price;
	private EditText et_beizhu;
	private TextView tv_order_sure_price; // 应付金额
	private ToggleButton tb_use_youhuiquan; // 优惠券的CheckBox
	private RelativeLayout rl_selsect_quan; // 选择优惠券
	private TextView tv_either_use_quan;
	private Button btn_order_sure; // 提交订单
	/**
	 * Quantity from the intent; it is only used to fill tv_goods_num, and every later price
	 * calculation re-parses that view instead.
	 */
	private String num; // 商品数量
	/**
	 * Starts as the total passed in by the intent, then is reused by the handlers as the latest
	 * total computed without a coupon.
	 */
	private String total_price; // 应付金额
	/**
	 * Parsed with Double.parseDouble in initView, so the extra must be present and numeric or the
	 * screen fails to start.
	 */
	private String quan_price; // 优惠券
	/**
	 * "self" means pickup; initView and creatOrder treat any other value as express, while the
	 * shipping formulas in onResume, getCash and the popup test for "express" exactly.
	 */
	private String style = "";
	private String isdefault;

	private RelativeLayout rl_more;
	private TextView tv_mode; // 物流方式
	private JSONObject jsonObject;
	private String ResultOrderID;

	private ImageLoader imageLoader;
	private String coupon_id = "";

	/**
	 * Set to true once a server address id equals address_id; it gates whether the intent's
	 * recipient fields are shown.
	 */
	private boolean isExist = false;
	/**
	 * Mirrors the coupon toggle; restored from the "checked" extra and re-derived at submit from
	 * whether a coupon was really picked.
	 */
	private boolean toggleButtonIschecked = false;
	private String beizhu;
	/**
	 * Coupon label and usage line carried through the address page, written back into
	 * tv_quan_content and tv_either_use_quan.
	 */
	private String quan_item;
	private String quan_content;
	private TextView tv_quan_content;

	private PopupWindow quanPopupWindow;
	private ListView quan_listview;
	private GroupAdapter quanGroupAdapter;

	/**
	 * Coupon names kept index-aligned with quanList, so a popup row position selects the matching
	 * map in quanList; getCash clears and refills both together.
	 */
	private List<String> quan_groups = new ArrayList<String>();

	private View viewQuan;

	/**
	 * Value of the selected coupon as text; "0" means no coupon, so subtracting it leaves the
	 * subtotal unchanged.
	 */
	private String quanPrice = "0";
	private JSONObject couponJsonObject;

	/**
	 * One map per coupon with keys id, type, name, value, end_time, type_value and status, filled
	 * by getCash.
	 */
	private List<Map<String, Object>> quanList = new ArrayList<Map<String, Object>>(); // 存放优惠券信息
	private String total_price_quan;
	private int i;
	/**
	 * Last coupon-adjusted total; several branches declare a local of the same name that shadows
	 * it.
	 */
	private Double totalPriceDouble;

	/**
	 * Assigned only in the popup click handler. Pattern "######0.00" always prints two decimals
	 * and at least one integer digit, e.g. 35.5 becomes "35.50".
	 */
	private DecimalFormat df;
	/**
	 * Address maps appended by each getAddress response.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ordersure);

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests are asynchronous, so the block below runs on the data from before the
		// reply; their callbacks update the views later.
		getAddress();
		getCash();
		// With the toggle off, clears the coupon state and shows the coupon-free total, e.g. 3 ×
		// 45.5 = 136.5 shows "156.50" for express and "136.50" for pickup.
		if (tb_use_youhuiquan.isChecked() == false) {
			rl_selsect_quan.setVisibility(View.GONE);
			tv_either_use_quan.setVisibility(View.GONE);
			toggleButtonIschecked = false;
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_unchecked);
			quanPrice = "0";
			Double zongPrice = Integer.parseInt(tv_goods_num.getText()
					.toString()) * Double.parseDouble(true_price);
			DecimalFormat df = new DecimalFormat("######0.00");
			df.format(zongPrice);
			// Calls style.equals, so style must not be null; express under 200 adds 20 and at 200
			// or more adds nothing.
			tv_order_sure_price.setText(df.format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice));
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// true_price, quan_price and num must all be numeric strings, because they are parsed
		// below and in every handler.
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		picture = intent.getStringExtra("picture");
		true_price = intent.getStringExtra("true_price");
		num = intent.getStringExtra("num");
		commodity_id = intent.getStringExtra("commodity_id");
		merchant_id = intent.getStringExtra("merchant_id");
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		area = intent.getStringExtra("area");
		address_id = intent.getStringExtra("address_id");
		address = intent.getStringExtra("address");
		linkname = intent.getStringExtra("linkname");
		linkphone = intent.getStringExtra("linkphone");
		total_price = intent.getStringExtra("total_price");
		quan_price = intent.getStringExtra("quan_price");
		style = intent.getStringExtra("style");
		toggleButtonIschecked = intent.getBooleanExtra("checked", false);
		beizhu = intent.getStringExtra("beizhu");
		quan_item = intent.getStringExtra("quan_item");
		quan_content = intent.getStringExtra("quan_content");

		iv_back = (ImageView) findViewById(R.id.iv_order_sure_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_order_sure_home);
		iv_home.setOnClickListener(this);
		tv_man_name = (TextView) findViewById(R.id.tv_man_name);
		tv_man_tel = (TextView) findViewById(R.id.tv_man_tel);
		tv_man_address_detail = (TextView) findViewById(R.id.tv_man_address_detail);
		iv_modify = (ImageView) findViewById(R.id.iv_order_sure_modify);
		iv_modify.setOnClickListener(this);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		et_beizhu = (EditText) findViewById(R.id.et_beizhu);
		tv_order_sure_price = (TextView) findViewById(R.id.tv_order_sure_price);
		btn_order_sure = (Button) findViewById(R.id.btn_order_sure);
		btn_order_sure.setOnClickListener(this);

		// Builds the image URL by appending the picture file name to the server images path.
		imageLoader = new ImageLoader(this); // 加载商品图片
		imageLoader.DisplayImage(("http://203.0.113.10:8080/sys/images/" + picture),
				iv_pic);

		tv_goods_name.setText(name);
		tv_goods_num.setText(num);
		tv_price.setText("￥" + true_price + "/件");
		// Shows the total passed in as is; onResume recomputes it right away when the toggle is
		// off.
		tv_order_sure_price.setText(total_price);
		// Round-trips through Double so, for example, "5" becomes "5.0"; a missing extra makes
		// parseDouble throw NullPointerException.
		Double quanPriceDouble = Double.parseDouble(quan_price);
		quanPrice = String.valueOf(quanPriceDouble);

		rl_more = (RelativeLayout) findViewById(R.id.rl_order_sure_more);
		rl_more.setOnClickListener(this);
		tv_mode = (TextView) findViewById(R.id.tv_mode);

		// Several handlers compare tv_mode's text with the pickup label instead of reading style,
		// so label and style must change together. For example, 4 × 50 = 200 gets the
		// free-shipping label and 3 × 50 = 150 gets the 20 fee label.
		if (style.equals("self")) {
			tv_mode.setText("自提");
		} else {
			if (Integer.parseInt(tv_goods_num.getText().toString())
					* Double.parseDouble(true_price) >= 200) {
				tv_mode.setText("快递（满200元免运费）");
			} else {
				tv_mode.setText("快递（需支付运费20元）");
			}
		}

		tv_either_use_quan = (TextView) findViewById(R.id.tv_either_use_quan);
		tv_either_use_quan.setText(quan_content);
		tb_use_youhuiquan = (ToggleButton) findViewById(R.id.tb_use_youhuiquan);
		tv_quan_content = (TextView) findViewById(R.id.tv_quan_content);
		rl_selsect_quan = (RelativeLayout) findViewById(R.id.rl_order_sure_selsect_quan);
		// Hidden until the toggle is on.
		rl_selsect_quan.setVisibility(View.GONE);
		if (tv_either_use_quan.getText().equals("")) {
			tv_either_use_quan.setText("");
		}
		// Restores the coupon UI after returning from the address page; setChecked runs before the
		// listener below is attached, so restoring does not trigger a recalculation.
		if (toggleButtonIschecked) {
			tb_use_youhuiquan.setChecked(true);
			tb_use_youhuiquan.setButtonDrawable(R.drawable.checkbox_checked);
			rl_selsect_quan.setVisibility(View.VISIBLE);
			tv_quan_content.setText(quan_item);
		}
		rl_selsect_quan.setOnClickListener(this);

		tb_use_youhuiquan
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The prompt text depends on whether getCash has already filled quanList
						// when the toggle is switched on.
						if (isChecked) {
							toggleButtonIschecked = true;
							tb_use_youhuiquan
									.setButtonDrawable(R.drawable.checkbox_checked);
							rl_selsect_quan.setVisibility(View.VISIBLE);
							if (quanList.size() > 0) {
								tv_quan_content.setText("请选择要使用的优惠券");
							} else {
								tv_quan_content.setText("没有可用的优惠券");
							}
							// The usage line is updated only when coupons exist; the "none"
							// message stays only in tv_quan_content.
							if (tv_quan_content.getText().toString()
									.equals("没有可用的优惠券")) {
								tv_quan_content.setText(tv_quan_content
										.getText().toString());
							} else {
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
							}

							// quanPrice is the last chosen coupon value, or "0" when none was
							// chosen, so switching on without a pick shows the plain subtotal.
							Double zongPrice = Integer
									.parseInt(tv_goods_num.getText().toString())
									* Double.parseDouble(true_price);
							Double quanPriceDouble = Double
									.parseDouble(quanPrice);

							// At 200 or more no shipping applies: 250 with a 30 coupon shows
							// "220.00". A coupon larger than the subtotal is ignored, and the
							// subtotal is shown unformatted, e.g. "250.0".
							if (zongPrice >= 200) {
								if (zongPrice >= quanPriceDouble) {
									totalPriceDouble = zongPrice
											- quanPriceDouble;
									DecimalFormat df = new DecimalFormat("######0.00");
									total_price_quan = String
											.valueOf(df.format(totalPriceDouble));
									tv_order_sure_price
											.setText(total_price_quan);

									tv_either_use_quan
											.setVisibility(View.VISIBLE);
									tv_either_use_quan.setText("使用"
											+ tv_quan_content.getText()
													.toString());
								} else {
									tv_order_sure_price.setText(String
											.valueOf(zongPrice));
								}
							} else {
								// Under 200, pickup only subtracts the coupon, while express
								// subtracts it and then adds 20: 150 − 10 + 20 gives "160.00".
								if (zongPrice >= quanPriceDouble) {
									totalPriceDouble = zongPrice
											- quanPriceDouble;
									DecimalFormat df = new DecimalFormat("######0.00");
									total_price_quan = String
											.valueOf(df.format(totalPriceDouble));
									if (tv_mode.getText().toString()
											.equals("自提")) {
										tv_order_sure_price
												.setText(total_price_quan);
										tv_either_use_quan
												.setVisibility(View.VISIBLE);
										tv_either_use_quan.setText("使用"
												+ tv_quan_content.getText()
														.toString());
									} else {
										Double totalPriceDouble = zongPrice
												- quanPriceDouble;
										tv_order_sure_price
												.setText(String.valueOf(df
														.format(totalPriceDouble + 20)));
										tv_either_use_quan
												.setVisibility(View.VISIBLE);
										tv_either_use_quan.setText("使用"
												+ tv_quan_content.getText()
														.toString());
									}
								} else if (tv_mode.getText().toString()
										.equals("自提")) {
									DecimalFormat df = new DecimalFormat("######0.00");
									total_price = String.valueOf(df
											.format(zongPrice));
									tv_order_sure_price.setText(total_price);
								} else {
									DecimalFormat df = new DecimalFormat("######0.00");
									total_price = String.valueOf(df
											.format(zongPrice + 20));
									tv_order_sure_price.setText(total_price);
								}
							}
						} else {
							// Switching off hides both coupon rows and shows the total without any
							// coupon.
							rl_selsect_quan.setVisibility(View.GONE);
							tv_either_use_quan.setVisibility(View.GONE);
							Double zongPrice = Integer
									.parseInt(tv_goods_num.getText().toString())
									* Double.parseDouble(true_price);
							DecimalFormat df = new DecimalFormat("######0.00");
							if (tv_mode.getText().toString().equals("自提")) {
								total_price = String.valueOf(df
										.format(zongPrice));
								tv_order_sure_price.setText(total_price);
							} else {
								if (zongPrice >= 200) {
									total_price = String.valueOf(df
											.format(zongPrice));
									tv_order_sure_price.setText(total_price);
								} else {
									total_price = String.valueOf(df
											.format(zongPrice + 20));
									tv_order_sure_price.setText(total_price);
								}
							}
							// Clearing quanPrice and coupon_id stops a later toggle-on or submit
							// from reusing the old coupon.
							toggleButtonIschecked = false;
							tb_use_youhuiquan
									.setButtonDrawable(R.drawable.checkbox_unchecked);
							quanPrice = "0";
							coupon_id = "";
						}
					}
				});
		// Restores the note the user typed before visiting the address page.
		et_beizhu.setText(beizhu);
	}

	/**
	 * 获取收货人地址信息
	 */
	private void getAddress() {
		// Asks the server for the member's addresses using the id held in MyApp.userId.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", "0");
		params.put("pagenum", "0");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAddress", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Failure is only logged; the recipient views keep their earlier text.
						System.out.println("====" + t.toString());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						// A body that is not JSON leaves every view untouched.
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							jsonObject.optString("ResultMessage");
							int ResultCode = jsonObject.optInt("ResultCode");
							// ResultCode 100 counts as success here, just as creatOrder checks for
							// "100". A missing aaData array throws JSONException, which the catch
							// below logs.
							if (ResultCode == 100) {
								JSONArray addressArray = jsonObject
										.getJSONArray("aaData");
								if (addressArray.length() > 0) {
									// Each server address becomes a map appended to mList.
									for (int i = 0; i < addressArray.length(); i++) {
										JSONObject objectOne = addressArray
												.optJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id", objectOne.optString("id"));
										map.put("province",
												objectOne.optString("province"));
										map.put("city", objectOne.optString("city"));
										map.put("area", objectOne.optString("area"));
										map.put("address",
												objectOne.optString("address"));
										map.put("linkname",
												objectOne.optString("linkname"));
										map.put("linkphone",
												objectOne.optString("linkphone"));
										map.put("zipcode",
												objectOne.optString("zipcode"));
										map.put("isdefault",
												objectOne.optString("isdefault"));
										mList.add(map);
									}
								}

								// If address_id is null, equals returns false for every entry and
								// isExist stays unchanged.
								for (int i = 0; i < mList.size(); i++) {
									if (mList.get(i).get("id").toString()
											.equals(address_id)) {
										isExist = true;
									}
								}

								// The lines are filled from the intent's fields, not from the
								// matched server entry; the server list only confirms that the
								// address id still exists.
								if (isExist) {
									// The literal text "null" is treated like a null or empty
									// value.
									if (linkname != null
											&& linkname.length() != 0
											&& !linkname.equals("null")) {
										tv_man_name.setText(linkname);
									} else {
										tv_man_name.setText("请输入您的姓名和联系电话");
									}
									if (linkphone != null
											&& linkphone.length() != 0
											&& !linkphone.equals("null")) {
										tv_man_tel.setText(linkphone);
									} else {
										tv_man_tel.setText("");
									}
									// The address shows only when all four parts are present,
									// joined with no separator.
									if (province != null
											&& province.length() != 0
											&& !province.equals("null")
											&& city != null
											&& city.length() != 0
											&& !city.equals("null")
											&& area != null
											&& area.length() != 0
											&& !area.equals("null")
											&& address != null
											&& address.length() != 0
											&& !address.equals("null")) {
										tv_man_address_detail.setText(province
												+ city + area + address);
									} else {
										tv_man_address_detail.setText("");
									}
								} else {
									// Leaving the address detail empty is what blocks submission
									// in onClick.
									tv_man_name.setText("请输入您的姓名和联系电话");
									tv_man_tel.setText("");
									tv_man_address_detail.setText("");
								}
							} else {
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
	 * 获取帐户优惠券信息
	 */
	private void getCash() {
		// Both lists are cleared before the request so they stay index-aligned when the reply
		// refills them.
		quanList.clear();
		if (quan_groups.size() > 0) {
			quan_groups.clear();
		}
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getCouponsByMemberOrder", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(OrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(s);
						try {
							couponJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray couponArray = couponJsonObject
									.getJSONArray("aaData");
							// Each coupon adds a map to quanList and its name to quan_groups at
							// the same index.
							if (couponArray.length() > 0) {
								for (int i = 0; i < couponArray.length(); i++) {
									JSONObject couponObject = couponArray
											.optJSONObject(i);
									String valueString = couponObject.optString(
											"value").toString();
									Double.parseDouble(valueString);
									Double.valueOf(Integer
											.parseInt(tv_goods_num.getText()
													.toString())
											* Double.parseDouble(true_price));
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", couponObject.optString("id"));
									map.put("type", couponObject.optString("type"));
									map.put("name", couponObject.optString("name"));
									map.put("value",
											couponObject.optString("value"));
									map.put("end_time",
											couponObject.optString("end_time"));
									map.put("type_value",
											couponObject.optString("type_value"));
									map.put("status",
											couponObject.optString("status"));
									quanList.add(map);
									quan_groups.add(couponObject.optString("name")
											.toString());
									// Recovers the coupon id when the toggle is on but no id is
									// set yet, such as after returning from the address page. It
									// matches the restored label against coupon names and takes
									// the first match.
									if (tb_use_youhuiquan.isChecked() && coupon_id.length() == 0
											&& couponObject.optString("name").equals(tv_quan_content.getText().toString())) {
										coupon_id = couponObject.optString("id");
									}
								}
							} else {
								// No coupons: hides the usage line and shows the coupon-free
								// total, e.g. 120 express shows "140.00".
								tv_either_use_quan.setVisibility(View.GONE);
								tv_quan_content.setText("没有可使用的优惠券");
								Double zongPrice = Integer
										.parseInt(tv_goods_num.getText()
												.toString())
										* Double.parseDouble(true_price);
								total_price = new DecimalFormat("######0.00").format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice);
								tv_order_sure_price.setText(total_price);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 带可点击ListView的PopupWindow
	 */
	private void showQuanWindow(View parent) {
		// Anchors the popup to the page root at the bottom, full screen width and half the screen
		// height.
		View baobei = findViewById(R.id.rl_ordersure_page);
		int screenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		int screenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight();

		// The popup and its list are built once and reused on later opens.
		if (quanPopupWindow == null) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewQuan = inflater.inflate(R.layout.orderlist_popwindow, null);
			quan_listview = (ListView) viewQuan.findViewById(R.id.lv_order);
			quan_listview.setAdapter(quanGroupAdapter);

			quanPopupWindow = new PopupWindow(viewQuan, screenWidth,
					screenHeight / 2);
		}
		// With a background drawable set, touching outside dismisses the focusable popup.
		quanPopupWindow.setFocusable(true);
		quanPopupWindow.setOutsideTouchable(true);
		quanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		quanPopupWindow.showAtLocation(baobei, Gravity.BOTTOM, 0, 0);

		// The item listener is set again on every show and reads quanList and quan_groups as they
		// are at click time.
		quan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

				// Empty coupon list: shows the no-coupon message and the total without a coupon,
				// and also resets the delivery label.
				if (quanList.size() == 0) {
					Double zongPrice = Integer.parseInt(tv_goods_num.getText()
							.toString()) * Double.parseDouble(true_price);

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
							// This branch skips DecimalFormat, so 150 + 20 shows "170.0".
							total_price = String.valueOf((zongPrice + 20));
							tv_order_sure_price.setText(total_price);
							tv_mode.setText("快递（需支付运费：20元）");
						}
					}
				} else {
					// position indexes both aligned lists, giving the name, value and id of the
					// same coupon.
					tv_quan_content.setText(quan_groups.get(position).toString());
					quanPrice = quanList.get(position).get("value").toString();
					coupon_id = quanList.get(position).get("id").toString();
					Double zongPrice = Integer.parseInt(tv_goods_num.getText()
							.toString()) * Double.parseDouble(true_price);
					Double quanPriceDouble = Double.parseDouble(quanPrice);

					// Strictly greater here, so a coupon equal to the subtotal is refused, e.g.
					// subtotal 100 with coupon 100. The toggle and delivery handlers accept
					// equality.
					if (zongPrice > quanPriceDouble) {

						totalPriceDouble = zongPrice - quanPriceDouble;
						df = new DecimalFormat("######0.00");
						total_price_quan = String.valueOf(df
								.format(totalPriceDouble));
						tv_either_use_quan.setText("使用"
								+ quan_groups.get(position).toString());
						if (tv_mode.getText().toString().equals("自提")) {
							tv_order_sure_price.setText(total_price_quan);
							tv_either_use_quan.setVisibility(View.VISIBLE);
							tv_either_use_quan.setText("使用"
									+ tv_quan_content.getText().toString());
						} else {
							// Express at 200 or more ships free, so the total is the subtotal
							// minus the coupon.
							if (zongPrice >= 200) {
								tv_order_sure_price.setText(total_price_quan);
								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
								tv_mode.setText("快递（满200元免运费）");
							} else {
								// Express under 200: 180 − 20 + 20 shows "180.00".
								DecimalFormat df = new DecimalFormat("######0.00");
								Double totalPriceDouble = zongPrice - quanPriceDouble;
								tv_order_sure_price.setText(String
										.valueOf(df
												.format(totalPriceDouble + 20)));

								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
								tv_mode.setText("快递（需支付运费20元）");
							}
						}
					} else {
						// A refused coupon clears coupon_id and shows the coupon-free total, so
						// submit will treat the order as having no coupon.
						Toast.makeText(OrderSureActivity.this, "此张优惠券不可使用", Toast.LENGTH_SHORT)
								.show();
						coupon_id = "";
						tv_order_sure_price.setText(new DecimalFormat("######0.00").format(style.equals("express") && zongPrice < 200 ? zongPrice + 20 : zongPrice));
						tv_either_use_quan.setText("");
						tv_quan_content.setText("此张优惠券不可使用");
					}
				}
				// Closes the popup after every pick, accepted or not.
				if (quanPopupWindow != null) {
					quanPopupWindow.dismiss();
				}
			}

		});
	}

	/**
	 * 创建订单
	 */
	private void creatOrder() {
		// The single detail line is serialized by List.toString into map text of the form
		// [{key=value, ...}], and HashMap sets the key order.
		AjaxParams params = new AjaxParams();
		List<Map<String, Object>> mOrderList = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("commodity_id", commodity_id);
		map.put("member_id", MyApp.userId);
		map.put("merchant_id", merchant_id);
		map.put("number", tv_goods_num.getText().toString());
		map.put("price", true_price);
		mOrderList.add(map);

		params.put("member_id", MyApp.userId);
		// The price sent is the displayed text, so whatever the handlers last wrote is what the
		// server receives.
		params.put("price", tv_order_sure_price.getText().toString());
		params.put("address_id", address_id);
		params.put("position", "1");
		params.put("type", "1");
		// The submit button sets toggleButtonIschecked only when coupon_id is non-empty, so from
		// that path the quanList.get(0) fallback is not reached.
		if (toggleButtonIschecked) { // 使用优惠券
			if (coupon_id.length() == 0) {
				params.put("isCoupons", "1"); // 1使用优惠券 0不使用优惠券
				params.put("coupon_id", quanList.get(0).get("id").toString());
			} else {
				params.put("isCoupons", "1"); // 1使用优惠券 0不使用优惠券
				params.put("coupon_id", coupon_id);
			}
		} else {
			params.put("isCoupons", "0");
		}
		params.put("content", et_beizhu.getText().toString().trim());
		params.put("commodityOrderDetail", mOrderList.toString());

		// take_type and expresspay follow the same rule as the display: pickup never pays
		// shipping, and express pays 20 below a subtotal of 200.
		if (style.equals("self")) { // 自提
			params.put("take_type", "0"); // 送货类型 （0：自提；1：快递）
			params.put("expresspay", "0"); // 快递支付费用(0表示免运费)
		} else {
			Double zongPrice = Integer.parseInt(tv_goods_num.getText()
					.toString()) * Double.parseDouble(true_price);
			if (zongPrice >= 200) {
				params.put("take_type", "1"); // 送货类型 （0：自提；1：快递）
				params.put("expresspay", "0"); // 快递支付费用(0表示免运费)
			} else {
				params.put("take_type", "1"); // 送货类型 （0：自提；1：快递）
				params.put("expresspay", "20"); // 快递支付费用(20元快递费用)
			}
		}
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/create", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(OrderSureActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// On "100", opens the payment screen with the order id, displayed price
						// and goods name, then finishes so Back skips this page.
						if (jsonObject.optString("ResultCode").toString()
								.equals("100")) {
							ResultOrderID = jsonObject.optString("ResultOrderID")
									.toString();
							Toast.makeText(
									OrderSureActivity.this,
									jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT)
									.show();
							Intent intent = new Intent(OrderSureActivity.this,
									OrderPayActivity.class);
							intent.putExtra("ResultOrderID", ResultOrderID);
							intent.putExtra("price", tv_order_sure_price
									.getText().toString());
							intent.putExtra("goodsname", name);
							startActivity(intent);
							finish();
						} else {
							Toast.makeText(
									OrderSureActivity.this,
									jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_order_sure_back:
			finish();
			break;
		case R.id.iv_order_sure_home:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// Extras use the same keys initView reads, so the address page can relaunch this screen
		// with its state restored; this one finishes.
		case R.id.iv_order_sure_modify: // 进入收货地址页面
			intent = new Intent(this, CommodityAddressActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("picture", picture);
			intent.putExtra("true_price", true_price);
			intent.putExtra("num", tv_goods_num.getText().toString());
			intent.putExtra("commodity_id", commodity_id);
			intent.putExtra("merchant_id", merchant_id);
			intent.putExtra("address_id", address_id);
			intent.putExtra("address", address);
			intent.putExtra("linkname", linkname);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			intent.putExtra("linkphone", linkphone);
			intent.putExtra("style", style);
			intent.putExtra("beizhu", et_beizhu.getText().toString());
			intent.putExtra("checked", toggleButtonIschecked);
			intent.putExtra("quan_item", tv_quan_content.getText().toString());
			intent.putExtra("total_price", tv_order_sure_price.getText()
					.toString());
			intent.putExtra("quan_content", tv_either_use_quan.getText()
					.toString());
			intent.putExtra("quan_price", quanPrice);

			startActivity(intent);
			finish();
			break;
		case R.id.rl_order_sure_more: // 物流方式-配送选择

			// The dialog exposes static iv_self and iv_express image views, which the two choices
			// below highlight directly.
			PeisongDialog.Builder builder = new PeisongDialog.Builder(this);
			builder.setTitle("请选择配送方式");
			builder.setStyle(style);
			builder.setSelf(new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Pickup: the total never includes shipping. total_price is first built as a
					// raw double string, e.g. "136.5", and then parsed back.
					style = "self";
					PeisongDialog.iv_self
							.setBackgroundResource(R.drawable.select);
					PeisongDialog.iv_express
							.setBackgroundResource(R.drawable.unselect);
					tv_mode.setText("自提");
					total_price = String.valueOf((Integer.parseInt(tv_goods_num
							.getText().toString()) * Double
							.parseDouble(true_price)));
					Double zongPrice = Double.parseDouble(total_price);
					// The coupon is applied only if it does not exceed the subtotal; otherwise the
					// plain subtotal is shown.
					if (toggleButtonIschecked) { // 使用优惠券

						Double quanPriceDouble = Double.parseDouble(quanPrice);
						if (zongPrice >= quanPriceDouble) {
							Double totalPriceDouble = zongPrice
									- quanPriceDouble;
							DecimalFormat df = new DecimalFormat("######0.00");
							total_price_quan = String.valueOf((df
									.format(totalPriceDouble)));
							tv_order_sure_price.setText(total_price_quan);
							tv_either_use_quan.setVisibility(View.VISIBLE);
							tv_either_use_quan
									.setText("使用"
											+ tv_quan_content.getText()
													.toString());
						} else {
							DecimalFormat df = new DecimalFormat("######0.00");
							total_price = String.valueOf(df.format(zongPrice));
							tv_order_sure_price.setText(total_price);
						}
					} else {
						DecimalFormat df = new DecimalFormat("######0.00");
						total_price = String.valueOf((df.format(zongPrice)));
						tv_order_sure_price.setText(total_price);
					}

					dialog.dismiss();
				}
			});
			builder.setExpress(new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Express: the branch depends on the subtotal reaching 200, which decides
					// between the free-shipping and 20 fee labels.
					style = "express";
					PeisongDialog.iv_express
							.setBackgroundResource(R.drawable.select);
					PeisongDialog.iv_self
							.setBackgroundResource(R.drawable.unselect);
					if (Integer.parseInt(tv_goods_num.getText().toString())
							* Double.parseDouble(true_price) >= 200) {
						// 快递（满200元免运费）
						tv_mode.setText("快递（满200元免运费）");
						total_price = String
								.valueOf((Integer
										.parseInt(tv_goods_num.getText()
												.toString()) * Double
										.parseDouble(true_price)));
						Double zongPrice = Double.parseDouble(total_price);
						DecimalFormat df = new DecimalFormat("######0.00");
						if (toggleButtonIschecked) { // 使用优惠券

							Double quanPriceDouble = Double
									.parseDouble(quanPrice);
							if (zongPrice >= quanPriceDouble) {
								Double totalPriceDouble = zongPrice
										- quanPriceDouble;
								total_price_quan = String.valueOf((df
										.format(totalPriceDouble)));
								tv_order_sure_price.setText(total_price_quan);

								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
							} else {
								total_price = String.valueOf(df
										.format(zongPrice));
								tv_order_sure_price.setText(total_price);
							}
						} else {
							total_price = String.valueOf(df.format(zongPrice));
							tv_order_sure_price.setText(total_price);
						}
					} else {
						// Below 200 the 20 fee is added after the coupon: 150 − 10 + 20 shows
						// "160.00".
						tv_mode.setText("快递（需支付运费20元）");
						total_price = String
								.valueOf((Integer
										.parseInt(tv_goods_num.getText()
												.toString()) * Double
										.parseDouble(true_price)));
						Double zongPrice = Double.parseDouble(total_price);
						DecimalFormat df = new DecimalFormat("######0.00");
						if (toggleButtonIschecked) { // 使用优惠券

							Double quanPriceDouble = Double
									.parseDouble(quanPrice);
							if (zongPrice >= quanPriceDouble) {
								Double totalPriceDouble = zongPrice
										- quanPriceDouble;
								total_price_quan = String
										.valueOf((df
												.format(totalPriceDouble + 20)));
								tv_order_sure_price.setText(total_price_quan);

								tv_either_use_quan.setVisibility(View.VISIBLE);
								tv_either_use_quan.setText("使用"
										+ tv_quan_content.getText().toString());
							} else {
								total_price = String.valueOf(df
										.format(zongPrice + 20));
								tv_order_sure_price.setText(total_price);
							}
						} else {
							total_price = String.valueOf(df
									.format(zongPrice + 20));
							tv_order_sure_price.setText(total_price);
						}
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;
		case R.id.rl_order_sure_selsect_quan: // 选择优惠券
			// The popup opens only once getCash has loaded at least one coupon name.
			if (quan_groups.size() > 0) {
				quanGroupAdapter = new GroupAdapter(OrderSureActivity.this,
						quan_groups);
				showQuanWindow(v);
			}

			break;
		case R.id.btn_order_sure:
			// Re-derives coupon use at submit: the coupon counts only if an id is set and the
			// label is not a no-coupon message or empty.
			if (coupon_id.length() == 0 || tv_quan_content.getText().toString()
					.equals("没有可用的优惠券")
					|| tv_quan_content.getText().toString()
							.equals("没有可使用的优惠券")
					|| tv_quan_content.getText().toString()
							.equals("")) {
				toggleButtonIschecked = false;
			} else {
				toggleButtonIschecked = true;
			}
			// A non-empty address detail exists only when getAddress matched address_id and all
			// four address parts were present.
			if (tv_man_address_detail.getText().equals("")
					|| tv_man_address_detail.getText().length() == 0) {
				Toast.makeText(this, "收货地址不能为空~", Toast.LENGTH_SHORT).show();
			} else {
				creatOrder();
			}
			break;
		}
	}
}
