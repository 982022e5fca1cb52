/*
 * Shows the signed-in member's shopping cart grouped by merchant, lets the user tick items and see
 * a running total, and passes the ticked items plus a delivery address on to the
 * order-confirmation screen. Each onResume fires two independent POST requests. The cart reply is
 * flattened into mList, regrouped by merchant into sList by setData, and totalled by setPrice. The
 * address reply fills mAddressList with the default address, or with the first one when none is
 * marked default. sList, the total label, the adapter and list are static so the static setPrice,
 * setCart and deleteCartDate can run without an instance. orderSure reads the total back from the
 * label text, so it depends on setPrice having written it.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.LogUtil;
import com.pribebex.microgramlife.adapter.MyCartAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.bean.Cart;
import com.pribebex.microgramlife.bean.ShoppingCar;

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

public class CartActivity extends Activity implements View.OnClickListener {

	private ImageView iv_back;
	private ImageView iv_home;
	/**
	 * Static so the static setPrice can write the total; it points at the view of the most
	 * recently created instance.
	 */
	private static TextView tv_cart; // 购物车标题
	private static TextView tv_cart_bottom_affirm_num; // 底部合计价格
	private Button btn_cart_bottom_affirm_confirm; // 底部确定按钮
	/**
	 * Replaced with a new adapter on every successful cart load in setData.
	 */
	public static MyCartAdapter adapter;
	private ExpandableListView lv_cart_product; // 商品(购物车)列表
	/**
	 * Checked items gathered by orderSure; it is cleared at the start of each confirm click.
	 */
	public static List<Cart> list = new ArrayList<Cart>();
	private double sumMoney;
	/**
	 * The fields from here to linkphone are overwritten for each default address entry parsed, so
	 * after the loop they hold the last match.
	 */
	private String isdefault;
	private String address_id;
	private String province;
	private String city;
	private String area;
	private String address;
	private String linkname;
	private String linkphone;
	private JSONObject jsonObject;

	// 用于保存数据的集合；
	private List<Cart> mList = new ArrayList<Cart>();
	private List<String> repeatedShopNames = new ArrayList<String>();
	/**
	 * Distinct merchant names in first-seen order; this order fixes the group order in the list.
	 */
	private List<String> shopNames = new ArrayList<String>();
	/**
	 * One ShoppingCar per merchant; its cartList holds the same Cart objects as mList, so toggling
	 * check here affects both.
	 */
	private static List<ShoppingCar> sList = new ArrayList<ShoppingCar>();
	private static double price;

	/**
	 * Shown only in onCreate, while onResume reloads on every return, so later reloads run without
	 * the dialog.
	 */
	private static ProgressDialog myDialog = null;
	private JSONObject cartJsonObject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must be called before setContentView, otherwise Android throws when
		// the feature is requested.
		setContentView(R.layout.activity_cart);
		initView();

		myDialog = ProgressDialog.show(CartActivity.this, "", "数据加载中...", true);
		// Back can dismiss the dialog, but touches outside it cannot.
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getCartDate's success handler appends to mList, so without this clear every resume would
		// duplicate the items.
		mList.clear();
		getCartDate();
		// Both requests run concurrently and may finish in either order; neither waits for the
		// other.
		loadAddressResult();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_cart_home);
		iv_home.setOnClickListener(this);
		tv_cart = (TextView) findViewById(R.id.tv_cart_title);
		tv_cart_bottom_affirm_num = (TextView) findViewById(R.id.tv_cart_bottom_affirm_num);
		tv_cart_bottom_affirm_num.setText("合计:￥" +"0.0");
		btn_cart_bottom_affirm_confirm = (Button) findViewById(R.id.btn_cart_bottom_affirm_confirm);
		btn_cart_bottom_affirm_confirm.setOnClickListener(this);
		lv_cart_product = (ExpandableListView) findViewById(R.id.lv_cart_product);

		// Passing null hides the default expand/collapse arrow.
		lv_cart_product.setGroupIndicator(null);

		lv_cart_product
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						// Returning false lets the list perform its default expand or collapse on
						// group clicks.
						return false;

					}

				});

		lv_cart_product
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					// The positions index sList directly, which matches the adapter built from
					// sList in setData. Flipping check is followed by setPrice to recompute the
					// total and notifyDataSetChanged to redraw the check marks.
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// 切换商品的选中状态并重新计算价格
						if (sList.get(groupPosition).cartList
								.get(childPosition).check) {
							sList.get(groupPosition).cartList
									.get(childPosition).check = false;
						} else {
							sList.get(groupPosition).cartList
									.get(childPosition).check = true;
						}
						setPrice();
						adapter.notifyDataSetChanged();
						return false;
					}

				});

	}

	/**
	 * 获取收货地址，判断当前的显示的收货地址；
	 * 
	 */
	private void loadAddressResult() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();

		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInfo3",
				params, new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CartActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Cleared first so repeated resumes do not pile up addresses; if parsing
						// then fails, the list stays empty and orderSure sends blank address
						// extras.
						mAddressList.clear();

						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							// Every entry with isdefault "1" is appended. If entries 0 and 2 are
							// both marked default, mAddressList holds both, entry 0 comes first,
							// and orderSure uses it.
							JSONArray jsonArray = (JSONArray) jsonObject
									.get("aaData");
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject objectOne = jsonArray
											.optJSONObject(i);
									isdefault = objectOne
											.getString("isdefault");
									if (isdefault.equals("1")) {
										address_id = objectOne.getString("id");
										province = objectOne
												.getString("province");
										city = objectOne.getString("city");
										area = objectOne.getString("area");
										address = objectOne
												.getString("address");
										linkname = objectOne
												.getString("linkname");
										linkphone = objectOne
												.getString("linkphone");
										// These keys are the ones orderSure reads back from
										// mAddressList.get(0).
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id", address_id);
										map.put("province", province);
										map.put("city", city);
										map.put("area", area);
										map.put("address", address);
										map.put("linkname", linkname);
										map.put("linkphone", linkphone);
										mAddressList.add(map);
									}
								}
								// 没有默认地址时使用第一个地址
								if (mAddressList.size() == 0) {
									// The length > 0 check above guarantees that index 0 exists.
									JSONObject object = (JSONObject) jsonArray
											.opt(0);
									address_id = object.getString("id");
									province = object.getString("province");
									city = object.getString("city");
									area = object.getString("area");
									address = object.getString("address");
									linkname = object.getString("linkname");
									linkphone = object.getString("linkphone");
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", address_id);
									map.put("province", province);
									map.put("city", city);
									map.put("area", area);
									map.put("address", address);
									map.put("linkname", linkname);
									map.put("linkphone", linkphone);
									mAddressList.add(map);

								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 获取购物车数据
	 */
	private void getCartDate() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		// 100 * 1000 ms gives a 100-second timeout; the address request keeps the library default.
		fh.configTimeout(100 * 1000);
		fh.post("http://203.0.113.10:8080/weike-interface/shoppingCart/getShoppingCartByMemberId",
				params, new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						Toast.makeText(CartActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The dialog is dismissed on both success and failure, so it never stays
						// up after a reply.
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();

						try {
							cartJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray cartArray = cartJsonObject
									.getJSONArray("aaData");
							// Each aaData element carries a commoditys array. Its items are
							// flattened into mList and later regrouped by merchantName, so the
							// server's grouping is not kept.
							for (int i = 0; i < cartArray.length(); i++) {
									JSONObject cartObject = cartArray
											.optJSONObject(i);
									JSONArray commoditys = cartObject
											.optJSONArray("commoditys");
									for (int j = 0; j < commoditys.length(); j++) {

										Cart cart = Cart.createFromJson(commoditys
												.getJSONObject(j));

										mList.add(cart);
									}

								}
								// setData must run first because setPrice totals from the sList it
								// builds.
								setData();
								setPrice();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * 
	 * 对数据进行分类处理
	 */
	private void setData() {
		sList.clear();
		shopNames.clear();
		for (int i = 0; i < mList.size(); i++) {
			// For items with merchants A, B, A, shopNames becomes [A, B] and repeatedShopNames
			// becomes [A]. The loop below then makes group A hold items 1 and 3 and group B hold
			// item 2.
			if (shopNames.contains(mList.get(i).merchantName)) {
				if (!repeatedShopNames.contains(mList.get(i).merchantName)) {
					repeatedShopNames.add(mList.get(i).merchantName);
				}
			} else {
				shopNames.add(mList.get(i).merchantName);
			}

		}
		for (int i = 0; i < shopNames.size(); i++) {
			ShoppingCar shoppingCar = new ShoppingCar();
			shoppingCar.shopName = shopNames.get(i);
			for (int j = 0; j < mList.size(); j++) {
				if (shopNames.get(i).equals(mList.get(j).merchantName)) {
					shoppingCar.cartList.add(mList.get(j));
				}
			}
			sList.add(shoppingCar);

		}

		adapter = new MyCartAdapter(CartActivity.this, sList);
		lv_cart_product.setAdapter(adapter);
		// Right after setAdapter every group is collapsed, so the flat item count equals the group
		// count.
		int groupCount = lv_cart_product.getCount();
		for (int i = 0; i < groupCount; i++) {
			lv_cart_product.expandGroup(i);
		}
	}

	/**
	 * 
	 * 设置价格的方法
	 */
	public static void setPrice() {
		// Sums number × price over checked items. For example, 2 × "3.5" plus 1 × "10" gives 17.0,
		// shown as "17.00". A non-integer number string makes Integer.parseInt throw
		// NumberFormatException.
		price = 0;
		for (int i = 0; i < sList.size(); i++) {
			for (int j = 0; j < sList.get(i).cartList.size(); j++) {
				if (sList.get(i).cartList.get(j).check) {
					price += Integer
							.parseInt(sList.get(i).cartList.get(j).number)
							* Double.parseDouble(sList.get(i).cartList.get(j).price);
				}
			}
		}
		// The pattern forces at least one integer digit and exactly two decimals, so 0 prints as
		// "0.00".
		DecimalFormat df = new DecimalFormat("######0.00");
		df.format(price);
		// The prefix "合计：￥" is four characters long, and orderSure relies on that length when it
		// strips it with substring(4).
		tv_cart_bottom_affirm_num.setText("合计：￥" + df.format(price));
	}

	/**
	 * 修改购物车的数据,同步到服务器
	 */
	public static void setCart(String merchant_id, String commodity_id,
			String number, String id) {
		// Posts the new quantity for cart row id together with the member id. Both callbacks
		// ignore the reply, so local Cart objects are not reconciled with the server.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		LogUtil.log.d("中文", MyApp.userId);
		params.put("id", id);
		params.put("number", number);
		FinalHttp fh = new FinalHttp();

		fh.post("http://203.0.113.10:8080/weike-interface/shoppingCart/update",
				params, new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
					}
				});
	}

	/**
	 * 删除购物车的数据，同步到服务器
	 */
	public static void deleteCartDate(String cart_id) {
		// Sends only the cart row id. Nothing is removed here from mList or sList, and the reply
		// is ignored apart from a console print on failure.
		AjaxParams params = new AjaxParams();
		params.put("id", cart_id);
		FinalHttp fh = new FinalHttp();

		fh.post("http://203.0.113.10:8080/weike-interface/shoppingCart/deleteShoppingCart",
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
					}
				});

	}

	/**
	 * Filled by loadAddressResult with zero or more address maps; orderSure uses only index 0.
	 */
	private List<Map<String, Object>> mAddressList = new ArrayList<Map<String, Object>>();

	/**
	 * 点击确定时进入到订单确认页面；
	 */
	private void orderSure() {
		// The static list is cleared so that only items checked at this click are passed on.
		list.clear();
		sumMoney = 0;
		for (int i = 0; i < sList.size(); i++) {
			for (int j = 0; j < sList.get(i).cartList.size(); j++) {
				if (sList.get(i).cartList.get(j).check == true) {
					list.add(sList.get(i).cartList.get(j));
					sumMoney += Integer
							.parseInt(sList.get(i).cartList.get(j).number)
							* Double.parseDouble(sList.get(i).cartList.get(j).price);
				}

			}
		}
		// With nothing checked, the user sees a toast and no screen opens.
		if (list.size() < 1) {
			Toast.makeText(CartActivity.this, "请选择你要购买的商品",
					Toast.LENGTH_SHORT).show();
		} else {
			// Both branches open CartOrderSureActivity with the same fixed extras. They differ
			// only in whether the address fields come from the first stored address or are empty
			// strings.
			if(mAddressList.size()>0){
				Intent orderSureIntent = new Intent(this,
						CartOrderSureActivity.class);
				orderSureIntent.putExtra("address_id", mAddressList.get(0).get("id")
						.toString());
				orderSureIntent.putExtra("address", mAddressList.get(0).get("address")
						.toString());
				orderSureIntent.putExtra("linkname", mAddressList.get(0).get("linkname")
						.toString());
				orderSureIntent.putExtra("province", mAddressList.get(0).get("province")
						.toString());
				orderSureIntent.putExtra("city", mAddressList.get(0).get("city")
						.toString());
				orderSureIntent.putExtra("area", mAddressList.get(0).get("area")
						.toString());
				orderSureIntent.putExtra("linkphone", mAddressList.get(0).get("linkphone")
						.toString());
				// substring(4) drops the four-character label prefix, so a label of "合计：￥17.00"
				// yields "17.00" for both total_price and zong_price.
				orderSureIntent.putExtra("total_price", tv_cart_bottom_affirm_num
						.getText().toString().substring(4));
				orderSureIntent.putExtra("zong_price", tv_cart_bottom_affirm_num
						.getText().toString().substring(4));
				orderSureIntent.putExtra("style", "self");
				orderSureIntent.putExtra("beizhu", "");
				orderSureIntent.putExtra("checked", false);
				orderSureIntent.putExtra("quan_item", "");
				orderSureIntent.putExtra("quan_content", "");
				orderSureIntent.putExtra("quan_price", "0");
				startActivity(orderSureIntent);

			}else{

				Intent orderSureIntent = new Intent(this,
						CartOrderSureActivity.class);
				orderSureIntent.putExtra("address_id", "");
				orderSureIntent.putExtra("address", "");
				orderSureIntent.putExtra("linkname", "");
				orderSureIntent.putExtra("province", "");
				orderSureIntent.putExtra("city", "");
				orderSureIntent.putExtra("area", "");
				orderSureIntent.putExtra("linkphone", "");
				orderSureIntent.putExtra("style", "self");
				orderSureIntent.putExtra("total_price", tv_cart_bottom_affirm_num
						.getText().toString().substring(4));
				orderSureIntent.putExtra("zong_price", tv_cart_bottom_affirm_num
						.getText().toString().substring(4));
				orderSureIntent.putExtra("beizhu", "");
				orderSureIntent.putExtra("checked", false);
				orderSureIntent.putExtra("quan_item", "");
				orderSureIntent.putExtra("quan_content", "");
				orderSureIntent.putExtra("quan_price", "0");
				startActivity(orderSureIntent);

			}

		}

	}

	@Override
	public void onClick(View v) {

		// Dispatches clicks for the three views registered in initView; other ids fall through to
		// default.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_cart_home:
			// Opens MainActivity and then finishes this screen, so back does not return to the
			// cart.
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_cart_bottom_affirm_confirm:
			orderSure();
			break;

		default:
			break;
		}
	}

}
