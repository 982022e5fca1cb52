/*
 * Shows one group-purchase commodity and lets the user favourite it, share it, add it to the
 * shopping cart or go on to order confirmation. onCreate builds the screen in a fixed order, then
 * fires three asynchronous posts: join counts, commodity details and member addresses. Their
 * callbacks fill shared fields such as commodity, name, picture, flagString and mAddressList,
 * which the click handlers read later. A handler can therefore see nulls or an empty list if the
 * user taps before a response arrives. Two ViewPagers are managed: a picture banner with dot
 * indicators, and a three-tab pager whose pages are the decor views of child activities kept in
 * sync with a RadioGroup.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pribebex.microgramlife.adapter.ViewPaperAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDetailActivity extends Activity implements OnClickListener {
	/**
	 * Screen width in pixels from DisplayMetrics; each tab button is a third of it wide.
	 */
	private int width;// 屏幕宽度
	/**
	 * X position the tab indicator animation starts from; it begins at 0 and is updated to the
	 * checked button's left edge after each tab change.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离

	/**
	 * Hosts the three child activities whose windows become the tab pager pages; it must receive
	 * dispatchCreate before any child is started.
	 */
	LocalActivityManager managerGoods = null;
	private LinearLayout goodsLayout;
	private HorizontalScrollView hsGoods;
	private ViewPager goodsVP;
	private ImageView ivGoods;
	private RadioGroup goodsRG;
	/**
	 * Base offset added to a tab index to form its RadioButton id; with 0 the buttons get ids 0, 1
	 * and 2, and both listeners convert back by adding or subtracting it.
	 */
	private int _id = 0;
	/**
	 * One map per tab with "id" and "title"; its size decides how many radio buttons initGroup
	 * creates and how many the checked-change listener recolours.
	 */
	private List<Map<String, Object>> goodsTitleList = new ArrayList<Map<String, Object>>();
	private ArrayList<View> goodsViews;
	private ImageView iv_back, iv_home, iv_like;

	private TextView tv_name, tv_subtitle, tv_price, tv_group_price, tv_title,
			tv_join_num, tv_left_num, tv_sum;
	private ViewPager mViewPager;
	private List<View> mViewPicture;
	private ViewGroup group;
	private ViewPaperAdapter mAdapter;
	private ImageLoader imLoader;
	private LinearLayout ll_add, ll_join, ll_share;
	/**
	 * Plain strings copied out of server responses; each stays null until its callback has run,
	 * and JSON nulls arrive as the text "null".
	 */
	private String commodity_id, merchant_id, name,
			picture, subtitle, price, group_price, flagString,
			isdefault, address_id, province, city, area, address, linkname,
			linkphone, join_num, left_num, num,sum;
	/**
	 * Static, so it is shared by every instance of this screen; only the getData callbacks dismiss
	 * it.
	 */
	private static ProgressDialog myDialog = null;
	/**
	 * Quantity parsed from the popup's count text by the add and reduce buttons.
	 */
	private int count;
	private ImageView pop_add, pop_reduce, iv_pop_pics;
	private TextView tv_pop_name, tv_pop_price, tv_add_cart, tv_pop_account,
			tv_buy_now, pop_sure;
	private PopupWindow popupWindowCart;
	private View viewCart;
	private JSONObject jsonObject;
	/**
	 * commodity is set only when getData succeeds, which is why the join click checks it for null
	 * before calling isBuy.
	 */
	private JSONObject commodity, numberJson, commodityJson, joinedJson;
	private int mScreenWidth, mScreenHeight;

	/**
	 * One dot per banner picture; the index of the highlighted dot follows the banner page.
	 */
	private ImageView[] mImageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the banner page to show next; an AtomicInteger because run and the page listener
	 * both change it.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while a finger is down or moving on the banner, which pauses the auto-advance in
	 * run.
	 */
	private boolean isContinue = true;
	public List<Map<String, Object>> picList = new ArrayList<Map<String, Object>>();
	/**
	 * Filled by getAddress; isBuy reads only entry 0, so when several addresses are flagged
	 * default the first of them is used.
	 */
	private List<Map<String, Object>> mAddressList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or the platform throws when the
		// feature is requested.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_purchase_detail);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		// Single-activity mode; dispatchCreate forwards the saved state so the child activities
		// started in iniVariable can be created.
		managerGoods = new LocalActivityManager(this, true);
		managerGoods.dispatchCreate(savedInstanceState);

		// initView must run first because initGroup adds buttons to goodsLayout and sizes ivGoods,
		// both found there, and the requests need the intent's ids it reads.
		initView();
		// Dismissed only in the getData callbacks, on success or failure; the other two requests
		// do not touch it.
		myDialog = ProgressDialog.show(this, "", "数据加载中...",
				true);
		myDialog.setCancelable(true);
		// getTitleInfo fills goodsTitleList before initGroup turns each entry into a radio button;
		// iniVariable then attaches the page adapter so page 0 can be selected.
		getTitleInfo();
		initGroup();
		iniListener();
		iniVariable();
		goodsVP.setCurrentItem(0);
		// The three requests run concurrently and their callbacks may finish in any order.
		checkNumber();
		getData();
		getAddress();
		// ShareSDK is initialised here so that showShare can open the share menu later.
		ShareSDK.initSDK(this);
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_purchasedetail_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_purchase_detail_home);
		iv_home.setOnClickListener(this);
		goodsLayout = (LinearLayout) findViewById(R.id.lay_purchasedetail);
		ivGoods = (ImageView) findViewById(R.id.iv_purchasedetail);
		tv_name = (TextView) findViewById(R.id.tv_purchase_detail_name);
		tv_subtitle = (TextView) findViewById(R.id.tv_purchase_detail_subtitle);
		tv_sum = (TextView) findViewById(R.id.tv_purchasedetail_signnum);
		mViewPager = (ViewPager) findViewById(R.id.vp_purchase_detail);
		group = (ViewGroup) findViewById(R.id.viewGroup_purchase_detail);
		tv_price = (TextView) findViewById(R.id.tv_purchase_detail_original_price);
		// Adds the strike-through paint flag so the original price reads as crossed out next to
		// the group price.
		tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_group_price = (TextView) findViewById(R.id.tv_purchase_detail_group_price);
		ll_add = (LinearLayout) findViewById(R.id.ll_purchase_detail_add);
		ll_add.setOnClickListener(this);
		ll_join = (LinearLayout) findViewById(R.id.ll_purchase_detail_join);
		ll_join.setOnClickListener(this);
		iv_like = (ImageView) findViewById(R.id.iv_like);
		iv_like.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_purchase_detail_title);
		tv_join_num = (TextView) findViewById(R.id.tv_purchase_detail_join_num);
		tv_left_num = (TextView) findViewById(R.id.tv_purchase_detail_left_num);
		ll_share = (LinearLayout) findViewById(R.id.ll_purchase_detail_share);
		ll_share.setOnClickListener(this);
		// Full screen size, later used as the size of the cart popup window.
		mScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		commodity_id = getIntent().getStringExtra("commodity_id");
		// merchant_id from the intent is used by checkNumber, but getData overwrites it with the
		// value from the commodity response.
		merchant_id = getIntent().getStringExtra("merchant_id");
	}

	/**
	 * Posts the logged-in member id and stores the member's chosen address as a map in
	 * mAddressList, for isBuy to hand on to order confirmation.
	 */
	private void getAddress() {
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
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// If the body is not JSON the method returns at once and the address
							// list stays empty.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							// get throws JSONException when "aaData" is missing; the catch below
							// then leaves the list as it is.
							JSONArray jsonArray = (JSONArray) jsonObject
									.get("aaData");
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject objectOne = jsonArray
											.optJSONObject(i);
									// Every entry whose isdefault is "1" is appended, so two
									// default entries give two maps and isBuy takes the first.
									isdefault = objectOne.getString("isdefault");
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
								// No default address: fall back to the first one
								if (mAddressList.size() == 0) {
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
	 * Posts the merchant and commodity ids and shows how many have joined the group and how many
	 * places are left.
	 */
	private void checkNumber() {
		AjaxParams params = new AjaxParams();
		params.put("merchant_id", merchant_id);
		params.put("commodity_id", commodity_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityGroup/checkNumber", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							numberJson = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray jsonArray = (JSONArray) numberJson
									.get("aaData");
							// The first aaData entry holds "number2", shown as the join count, and
							// "number", shown as the places left.
							JSONObject object = (JSONObject) jsonArray.opt(0);
							join_num = object.getString("number2");
							left_num = object.getString("number");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Code "100" updates both labels; any other code shows the server's
						// message instead.
						String resultMsg = numberJson.optString("ResultMessage");
						String resultCode = numberJson.optString("ResultCode");
						if (resultCode.equals("100")) {
							// A JSON null comes back as the text "null" and is shown as 0; for
							// example number "5" gives "还剩5人参团".
							if (left_num.equals("null")) {
								tv_left_num.setText("还剩 0" + "人参团");
							} else {
								tv_left_num.setText("还剩" + left_num + "人参团");
							}
							if (join_num.equals("null")) {
								tv_join_num.setText("0" + "人参团");
							} else {
								tv_join_num.setText(join_num + "人参团");
							}
						} else {
							Toast.makeText(PurchaseDetailActivity.this,
									resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Posts the commodity id, member id and type "3", then fills the title, prices, subtitle,
	 * stock count, like icon and picture banner from the first aaData entry.
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("commodity_id", commodity_id);
		params.put("member_id", MyApp.userId);
		params.put("type", "3");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getCommodityById",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("====" + t.toString());
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The loading dialog is dismissed before parsing, so it closes even when
						// the body is unusable.
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());

						try {
							commodityJson = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							// Status "0" shows the normal like icon and any other value the
							// favourite icon; the value is kept in flagString and sent back by
							// changeCollection.
							flagString = commodityJson.optString("status");
							if (flagString.equals("0")) {
								iv_like.setBackgroundResource(R.drawable.like_normal);
							} else {
								iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
							}
							JSONArray jsonArray = (JSONArray) commodityJson
									.get("aaData");
							commodity = (JSONObject) jsonArray.opt(0);
							// getString here throws if "id" is missing, which ends the whole
							// update through the catch below.
							commodity.getString("id");
							name = commodity.getString("name");
							picture = commodity.getString("picture");
							subtitle = commodity.getString("subtitle");
							price = commodity.getString("price");
							group_price = commodity.getString("group_price");
							num = commodity.getString("number");
							// Replaces the merchant id from the intent; isBuy and the later
							// requests use this value.
							merchant_id = commodity.getString("merchant_id");
							JSONArray picArray = commodity
									.optJSONArray("pictures");
							// Each element's "picture" name is collected in order; a missing or
							// empty array leaves picList empty and the banner gets no pages.
							if (picArray != null && picArray.length() > 0) {
								for (int i = 0; i < picArray.length(); i++) {
									JSONObject objectOne = picArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("picture",
											objectOne.optString("picture"));
									picList.add(map);
								}
							}
							// The banner is built before the text fields, so a JSON error in the
							// fields below still leaves the pictures shown.
							initViewPager();
							// getString yields the text "null" for JSON null values, so each field
							// is tested against that text and replaced by an empty or zero
							// display.
							if (name.equals("null")) {
								tv_name.setText("");
							} else {
								tv_name.setText(commodity.getString("name"));
							}
							if (price.equals("null")) {
								tv_price.setText("原价：￥0.0");
							} else {
								tv_price.setText("原价：￥" + price);
							}
							if (subtitle.equals("null")) {
								tv_subtitle.setText("");
							} else {
								tv_subtitle.setText(subtitle);
							}
							if (group_price.equals("null")) {
								tv_group_price.setText(0.0 + "");
							} else {
								tv_group_price.setText("￥" + group_price);
							}
							if (num.equals("null")) {
								tv_sum.setText("");
							} else {
								tv_sum.setText(num + "件");
							}
							tv_title.setText(name);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Builds one full-bleed ImageView per picture, limited to the first five, with a row of dots
	 * below; for 7 pictures this gives 5 pages and 5 dots, for 3 pictures 3 of each.
	 */
	@SuppressLint("NewApi")
	private void initViewPager() {
		// At most five pictures are shown
		if (picList.size() > 4) {
			String[] picArrayStrings = new String[5];
			imLoader = new ImageLoader(this);
			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < 5; i++) {
				ImageView img = new ImageView(this);
				// The stored picture name is appended to the server's image directory path and
				// loaded asynchronously into the view.
				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ScaleType.FIT_XY);
				imLoader.DisplayImage(
						"http://203.0.113.10:8080/sys/images/"
								+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}
			mImageViews = new ImageView[5];
			for (int i = 0; i < 5; i++) {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each dot is 15 by 15 pixels with a 10 pixel left margin, and the first is drawn
				// as selected to match page 0.
				margin.setMargins(10, 0, 0, 0);
				imageView = new ImageView(this);
				imageView.setLayoutParams(new LayoutParams(15, 15));
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_normal);
				}
				group.addView(mImageViews[i], margin);
			}
			// This listener and the touch listener keep the dots and the auto-advance index in
			// step with the banner.
			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
			mAdapter = new ViewPaperAdapter(mViewPicture);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOnTouchListener(new GuideOnTouchListener());
		} else {
			String[] picArrayStrings = new String[picList.size()];
			imLoader = new ImageLoader(this);
			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < picList.size(); i++) {
				ImageView img = new ImageView(this);
				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ScaleType.FIT_XY);
				imLoader.DisplayImage(
						"http://203.0.113.10:8080/sys/images/"
								+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}
			mImageViews = new ImageView[picList.size()];
			for (int i = 0; i < picList.size(); i++) {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				margin.setMargins(10, 0, 0, 0);
				imageView = new ImageView(this);
				imageView.setLayoutParams(new LayoutParams(15, 15));
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_normal);
				}
				group.addView(mImageViews[i], margin);
			}
			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
			mAdapter = new ViewPaperAdapter(mViewPicture);
			mViewPager.setAdapter(mAdapter);
			mViewPager.setOnTouchListener(new GuideOnTouchListener());
		}
	}

	/**
	 * Pauses the banner's auto-advance while the user is touching it.
	 */
	private final class GuideOnTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				isContinue = false;
				break;
			case MotionEvent.ACTION_UP:
				isContinue = true;
				break;
			default:
				isContinue = true;
				break;
			}
			// Returns false so the ViewPager still receives the events and can be swiped.
			return false;
		}
	}

	private final class GuidePageChangeListener implements
			OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Stores the selected page in what, so the auto-advance continues from a page the user
		 * swiped to, and highlights only that page's dot.
		 */
		@Override
		public void onPageSelected(int position) {
			what.getAndSet(position);
			for (int i = 0; i < mImageViews.length; i++) {
				mImageViews[position]
						.setBackgroundResource(R.drawable.main_dot_pressed);
				if (position != i) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_normal);
				}
			}
		}
	}

	/**
	 * Advances the banner index and waits two seconds on the calling thread; with five dots the
	 * index goes 3, 4, then 5, which is reduced by 5 back to 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > mImageViews.length - 1) {
			what.getAndAdd(-5);
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages it receives change
	 * the banner page on that thread; msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Loops without end; because whatOption sleeps for two seconds, it has to run on a thread
	 * other than the main one, with viewHandler carrying each page change back.
	 */
	public void run() {
		while (true) {
			if (isContinue) {
				viewHandler.sendEmptyMessage(what.get());
				whatOption();
			}
		}
	}

	/**
	 * Posts member, merchant and commodity ids; result code "100" shows the server's message and
	 * stops, any other code opens PurchaseOrderSure.
	 */
	private void isBuy() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("merchant_id", merchant_id);
		params.put("commodity_id", commodity_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityGroup/getAllCommodityGroup2", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							joinedJson = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						String resultMsg = joinedJson
								.optString("ResultMessage");
						String resultCode = joinedJson.optString("ResultCode");
						if (resultCode.equals("100")) {
							Toast.makeText(PurchaseDetailActivity.this,
									resultMsg, Toast.LENGTH_SHORT).show();
						} else {
							// With an address on hand, its fields go with the commodity data; the
							// price passed on is the group price, not the original price.
							if (mAddressList.size() > 0) {
								Intent intent = new Intent(
										PurchaseDetailActivity.this,
										PurchaseOrderSure.class);
								intent.putExtra("address_id", mAddressList
										.get(0).get("id").toString());
								intent.putExtra("address", mAddressList.get(0)
										.get("address").toString());
								intent.putExtra("linkname", mAddressList.get(0)
										.get("linkname").toString());
								intent.putExtra("province", mAddressList.get(0)
										.get("province").toString());
								intent.putExtra("city", mAddressList.get(0)
										.get("city").toString());
								intent.putExtra("area", mAddressList.get(0)
										.get("area").toString());
								intent.putExtra("linkphone", mAddressList
										.get(0).get("linkphone").toString());
								intent.putExtra("commodity_id", commodity_id);
								intent.putExtra("merchant_id", merchant_id);
								intent.putExtra("name", name);
								intent.putExtra("picture",
										commodity.optString("picture"));
								intent.putExtra("price",
										commodity.optString("group_price"));
								intent.putExtra("num", commodity.optString("number"));
								intent.putExtra("beizhu", "");
								startActivity(intent);
							} else {
								Intent intent = new Intent(
										PurchaseDetailActivity.this,
										PurchaseOrderSure.class);
								intent.putExtra("address_id", "");
								intent.putExtra("address", "");
								intent.putExtra("linkname", "");
								intent.putExtra("province", "");
								intent.putExtra("city", "");
								intent.putExtra("area", "");
								intent.putExtra("linkphone", "");
								intent.putExtra("commodity_id", commodity_id);
								intent.putExtra("merchant_id", merchant_id);
								intent.putExtra("name", name);
								intent.putExtra("picture",
										commodity.optString("picture"));
								intent.putExtra("price",
										commodity.optString("group_price"));
								intent.putExtra("num", commodity.optString("number"));
								intent.putExtra("beizhu", "");
								startActivity(intent);
							}
						}
					}
				});
	}

	/**
	 * Opens the add-to-cart popup; the first call inflates its layout, wires the count buttons and
	 * fills in the picture, name and original price, and later calls reuse that view.
	 */
	@SuppressLint("InlinedApi")
	private void showShoppingCart(View parent) {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		if (popupWindowCart == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			viewCart = layoutInflater.inflate(R.layout.pop_purchase_cart, null);
			iv_pop_pics = (ImageView) viewCart
					.findViewById(R.id.iv_pop_purchase_goods_pic);
			tv_pop_name = (TextView) viewCart
					.findViewById(R.id.tv_pop_purchase_goods_name);
			tv_pop_price = (TextView) viewCart
					.findViewById(R.id.tv_pop_purchase_price);
			pop_add = (ImageView) viewCart.findViewById(R.id.pop_purchase_add);
			pop_add.setOnClickListener(this);
			pop_reduce = (ImageView) viewCart
					.findViewById(R.id.pop_purchase_reduce);
			pop_reduce.setOnClickListener(this);
			tv_pop_account = (TextView) viewCart
					.findViewById(R.id.tv_pop_purchase_account);
			tv_add_cart = (TextView) viewCart
					.findViewById(R.id.tv_pop_purchase_confirm);
			tv_add_cart.setOnClickListener(this);
			popupWindowCart = new PopupWindow(viewCart, screenWidth,
					LayoutParams.WRAP_CONTENT);
			ImageLoader imageLoader = new ImageLoader(this);
			imageLoader.DisplayImage(
					"http://203.0.113.10:8080/sys/images/" + picture,
					iv_pop_pics);
			tv_pop_name.setText(name);
			tv_pop_price.setText("￥" + price);
		}
		// Back restores full window alpha and closes the popup, and returns true so the key does
		// not also reach the activity.
		viewCart.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					WindowManager.LayoutParams params = getWindow()
							.getAttributes();
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					popupWindowCart.dismiss();
					flag = true;
				}
				return flag;
			}
		});
		// A tap released above the top of the popup's content layout closes it; returning true
		// consumes every touch on the root view.
		viewCart.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = viewCart.findViewById(R.id.pop_purchase_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popupWindowCart.dismiss();
					}
				}
				return true;
			}
		});
		// A fresh full-screen window is built around the same viewCart on every call, so focus,
		// animation and dismiss handling are set up again each time the popup opens.
		popupWindowCart = new PopupWindow(viewCart, mScreenWidth, mScreenHeight);
		popupWindowCart.setFocusable(true);
		popupWindowCart.setOutsideTouchable(true);
		popupWindowCart.setAnimationStyle(R.style.PopupAnimation);
		// A background drawable is set so the window can react to outside touches and be
		// dismissed.
		ColorDrawable dw = new ColorDrawable(20000000);
		popupWindowCart.setBackgroundDrawable(dw);
		popupWindowCart.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindowCart.dismiss();
					flag = true;
				}
				return flag;
			}
		});
		// Shown at the bottom centre of the screen, lifted 120 pixels, over the add button's
		// window.
		popupWindowCart.showAtLocation((View) findViewById(R.id.ll_purchase_detail_add),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
	}

	/**
	 * Sends the quantity shown in the popup as text, so it must be opened by showShoppingCart
	 * first or tv_pop_account is still null.
	 */
	private void addCart() {
		String number = tv_pop_account.getText().toString();
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("commodity_id", commodity_id);
		params.put("number", number);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/shoppingCart/addShoppingCart",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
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
						String ResultMessage = jsonObject
								.optString("ResultMessage");
						String ResultCode = jsonObject.optString("ResultCode");
						// The server's message is shown whatever the result code, and the popup
						// closes only after a parsable reply.
						Toast.makeText(PurchaseDetailActivity.this,
								ResultMessage, Toast.LENGTH_SHORT).show();
						popupWindowCart.dismiss();
					}
				});
	}

	/**
	 * Defines the three tabs in the same order as the pages added in iniVariable, so tab index i
	 * matches page i.
	 */
	private void getTitleInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 0);
		map.put("title", "产品详情");
		goodsTitleList.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("id", 1);
		map1.put("title", "规格参数");
		goodsTitleList.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("id", 2);
		map2.put("title", "产品评论");
		goodsTitleList.add(map2);
	}

	/**
	 * Builds the tab strip in code: one radio button per title, each a third of the screen wide,
	 * with the first checked and its indicator sized to match.
	 */
	@SuppressLint("NewApi")
	private void initGroup() {
		hsGoods = (HorizontalScrollView) findViewById(R.id.hs_purchasedetial);
		goodsVP = (ViewPager) findViewById(R.id.pager_purchasedetail);
		goodsRG = new RadioGroup(this);
		goodsRG.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		goodsRG.setOrientation(LinearLayout.HORIZONTAL);
		goodsLayout.addView(goodsRG);
		for (int i = 0; i < goodsTitleList.size(); i++) {
			Map<String, Object> map = goodsTitleList.get(i);
			RadioButton radio = new RadioButton(this);
			radio.setBackgroundResource(R.drawable.myorder_radiobtn);
			radio.setButtonDrawable(android.R.color.transparent);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					width / 3, LayoutParams.FILL_PARENT, 17);
			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(20, 15, 20, 15);
			// The button id encodes the tab index, which the checked-change listener uses to pick
			// the page and onPageSelected uses to find the button.
			radio.setId(_id + i);
			radio.setText("" + map.get("title"));
			radio.setTextColor(getResources().getColor(R.color.radiobg_text1));
			// The title map is stored as the tag so the listener can reach it from the checked
			// button.
			radio.setTag(map);
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(getResources().getColor(R.color.radiobg_text2));
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(width / 3,
						5));
			}
			goodsRG.addView(radio);
		}
		goodsRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				Map map = (Map) rb.getTag();
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);
				for (int i = 0; i < goodsTitleList.size(); i++) {
					// Looks up ids 0 to size-1, which are the button ids only while _id is 0.
					RadioButton rb1 = (RadioButton) findViewById(i);
					rb1.setTextColor(getResources().getColor(R.color.radiobg_text1));
				}
				rb.setTextColor(getResources().getColor(R.color.radiobg_text2));
				ivGoods.startAnimation(animationSet);
				goodsVP.setCurrentItem(radioButtonId - _id);
				mCurrentCheckedRadioLeft = rb.getLeft();
				// Scrolls so the checked tab sits the rdo2 dimension in from the left edge; a
				// negative target just leaves the strip at its start.
				hsGoods.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- (int) getResources().getDimension(
										R.dimen.rdo2), 0);
				// After a switch the indicator takes the checked button's measured width, 4 pixels
				// high.
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));
			}
		});
	}

	/**
	 * Swiping the tab pager is mirrored onto the radio buttons so the strip follows the page.
	 */
	private void iniListener() {
		goodsVP.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	private class MyPagerOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			System.err.println("=====" + _id + arg0);
			// performClick checks the matching button, which runs the checked-change listener;
			// clicking a button that is already checked does not uncheck it, so swiping and
			// tapping end on the same tab.
			RadioButton radioButton = (RadioButton) findViewById(_id + arg0);
			radioButton.performClick();
		}
	}

	/**
	 * Starts or resumes the child activity under the given id and returns its window's decor view
	 * to use as a pager page.
	 */
	private View getView(String id, Intent intent) {
		return managerGoods.startActivity(id, intent).getDecorView();
	}

	/**
	 * Starts the detail, parameter and comment activities in tab order, each given the commodity
	 * id under its own extra key, and sets the adapter over their views.
	 */
	private void iniVariable() {
		goodsViews = new ArrayList<View>();
		final Intent intent0 = new Intent(this, PDetailsActivity.class);
		intent0.putExtra("detail_id", commodity_id);
		goodsViews.add(getView("View0", intent0));

		final Intent intent1 = new Intent(this, PParameterActivity.class);
		intent1.putExtra("parameter_id", commodity_id);
		goodsViews.add(getView("View1", intent1));

		final Intent intent2 = new Intent(this, PCommentActivity.class);
		intent2.putExtra("comment_id", commodity_id);
		goodsViews.add(getView("View2", intent2));

		goodsVP.setAdapter(new MyPagerAdapter());
	}

	/**
	 * Serves a fixed list of pre-built views; pages are added and removed from the pager but never
	 * recreated, and each page's key object is the view itself.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object obj) {
			((ViewPager) container).removeView(goodsViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return goodsViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(goodsViews.get(position));
			return goodsViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == (object);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so nothing is restored on recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}

	/**
	 * Sends the current flagString as status for type "2"; on code "100" the returned status
	 * replaces flagString and sets the like icon, as in getData.
	 */
	private void changeCollection() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("type", "2");
		params.put("type_id", commodity_id);
		params.put("status", flagString);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/create",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(PurchaseDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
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
						// This reply is read with lower-case key names; the message is shown on
						// both outcomes.
						String resultMsg = jsonObject.optString("resultMessage");
						String resultCode = jsonObject.optString("resultCode");
						if (resultCode.equals("100")) {
							flagString = jsonObject.optString("status");
							if (flagString.equals("0")) {
								iv_like.setBackgroundResource(R.drawable.like_normal);
							} else {
								iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
							}
							Toast.makeText(PurchaseDetailActivity.this,
									resultMsg, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(PurchaseDetailActivity.this,
									resultMsg, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Opens the one-click share menu using the commodity's name, subtitle and picture; before
	 * getData succeeds these are still null.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(name);
		oks.setTitleUrl("http://203.0.113.10:8080/sys/share.html"); // 标题的超链接
		oks.setText(subtitle);
		oks.setImageUrl("http://203.0.113.10:8080/sys/images/"+picture);
		oks.setUrl("http://203.0.113.10:8080/sys/share.html");
		oks.setComment(subtitle);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.10:8080/sys/share.html");
		oks.show(this);
	}

	/**
	 * Dispatches clicks for both the main screen and the cart popup by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_purchasedetail_back:
			finish();
			break;
		case R.id.iv_like:
			// Favouriting requires login; otherwise the login screen is opened and nothing is
			// sent.
			if (MyApp.is_login) {
				changeCollection();
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.iv_purchase_detail_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_purchase_detail_share:
			showShare();
			break;
		case R.id.ll_purchase_detail_add:
			showShoppingCart(v);
			break;
		case R.id.ll_purchase_detail_join:
			// Joining needs both a login and a loaded commodity; a tap before getData succeeds
			// does nothing.
			if (MyApp.is_login) {
				if (commodity != null) {
					isBuy();
				}
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.pop_purchase_reduce:
			// The quantity never goes below 1: "3" becomes 2, while at 1 only the reduce icon
			// changes; parseInt throws if the text is not a number.
			count = Integer.parseInt(tv_pop_account.getText().toString().trim());
			if (count > 1) {
				count--;
				tv_pop_account.setText(String.valueOf(count));
			} else if (count == 1) {
				pop_reduce.setBackgroundResource(R.drawable.product_sub);
			}
			break;
		case R.id.pop_purchase_add:
			// Each add raises the count by one and restores the reduce icon, which may have been
			// switched at quantity 1.
			count = Integer.parseInt(tv_pop_account.getText().toString().trim());
			count++;
			tv_pop_account.setText(String.valueOf(count));
			pop_reduce.setBackgroundResource(R.drawable.product_sub_more);
			break;
		case R.id.tv_pop_purchase_confirm:
			addCart();
			break;
		}
	}
}
