/*
 * Shows one product's detail screen. On creation it fetches the product by the intent's commodity
 * id, fills the name, prices, sales count and a picture carousel with page dots, and embeds three
 * child activities (details, parameters, comments) as pages of a lower ViewPager kept in step with
 * a row of radio tabs. Each resume refetches the member's addresses, keeping the default one, or
 * the first one if none is default, for the buy flow. The add-to-cart and buy buttons share one
 * quantity popup whose confirm button checks login, then posts the cart item or computes a total
 * and opens the order confirmation screen. Network replies arrive in FinalHttp callbacks that
 * update shared fields such as jsonObject, flagString and mAddressList.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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

import java.text.DecimalFormat;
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

/**
 * 商品详情界面
 */
public class CommodityDetailsActivity extends Activity implements
		OnClickListener {
	private ImageView iv_back, iv_home;// 返回父窗口
	private Button btn_add_cart, btn_buy;// 添加到购物车、 立即购买
	/**
	 * flag holds "cart" or "buy"; the two bottom buttons set it before opening the popup, and the
	 * popup's confirm button reads it to choose between adding to the cart and ordering.
	 */
	private String flag, commodity_id, name, picture;
	private String address_id, province, city, area;
	/**
	 * A new PopupWindow is built on every showShoppingCart call, but it wraps the same viewCart,
	 * which is inflated only on the first call.
	 */
	private PopupWindow popupWindowCart; // 选择数量弹窗
	private View viewCart;
	private ImageView iv_pop_pics;// 商品图片
	private TextView tv_pop_name, tv_pop_price, tv_pop_account;
	private ImageView pop_add, pop_reduce;
	private TextView tv_sure;
	private ViewPager mViewPager;
	private ViewPaperAdapter mAdapter;
	private List<View> mViewPicture;
	/**
	 * Carousel dots, one per displayed picture, so never more than five; whatOption and the page
	 * listener index into this array.
	 */
	private ImageView[] mImageViews = null;
	/**
	 * Filled by getAddress with every address marked default, or with the first address if none
	 * is; the buy flow reads only entry 0.
	 */
	private List<Map<String, Object>> mAddressList = new ArrayList<Map<String, Object>>();
	private String address;
	// 将小圆点图片的数量添加到组添加到组中
	private ViewGroup group;
	private TextView tv_sum;
	private LinearLayout goodsLayout; // 商品，产品评价等

	private ViewPager goodsVP; // 下面产品、等的ViewPaper
	private HorizontalScrollView hsGoods; // 水平滚动条
	private ImageView ivGoods; // 当前索引针对图片
	private RadioGroup goodsRG; // 标题的RadioGroup
	/**
	 * Screen width in pixels, taken in onCreate; each tab and the tab indicator are a third of it.
	 */
	private int width;
	/**
	 * Hosts the three child activities whose window decor views become the pages of goodsVP.
	 */
	LocalActivityManager managerGoods = null; // 放置多个View
	/**
	 * jsonObject is overwritten by the product, collection and cart replies in turn; objectOne
	 * keeps the last address reply.
	 */
	private JSONObject jsonObject, objectOne; // json对象
	private String total_price; // 总价
	/**
	 * Starting x of the next indicator slide; it is 0 until the first tab change and then holds
	 * the left edge of the checked tab.
	 */
	private float mCurrentCheckedRadioLeft; // 当前针对的图片相左的位置

	/**
	 * Base for tab radio button ids: tab i gets id _id + i, and page changes map back by adding
	 * _id to the page index.
	 */
	private int _id = 0;
	// 标题列表信息
	private List<Map<String, Object>> goodsTitleList = new ArrayList<Map<String, Object>>();
	// 下面滑动界面
	private ArrayList<View> goodsViews;

	private TextView tv_title;// 顶部标题
	private TextView tv_goods_name; // 商品名称；
	private TextView tv_goods_content;// 内容
	private TextView tv_goods_price; // 价格
	private TextView tv_goods_discount_price;// 原价

	private LinearLayout ll_share;
	private TextView pop_sure;

	private String merchant_id, smallclass_id, linkname, linkphone;
	private String id, subtitle, price, true_price;
	private ImageView iv_like, iv_cart;
	private ImageLoader imageLoader; // 加载图片类;加载后台图片
	private ImageLoader imLoaderPop; // 加载图片类;加载后台图片
	private int mScreenWidth; // 屏幕的宽度

	private int mScreenHeight; // 屏幕的高度
	/**
	 * Shown in onCreate and dismissed by the product reply; cancelling it finishes the activity.
	 */
	private static ProgressDialog myDialog = null; // 进度条
	/**
	 * flagString is the collection status from the server: "0" draws the plain heart, anything
	 * else the filled one, and it is sent unchanged when the heart is tapped.
	 */
	private String isdefault, flagString; // 是否默认收货地址；收藏状态
	private ImageView imageView = null;
	/**
	 * Quantity parsed from the popup text on each plus or minus tap.
	 */
	private int count; // 弹窗中的购买数量

	/**
	 * Index of the carousel page the auto-advance loop shows next; swipes overwrite it so the loop
	 * resumes from the user's page.
	 */
	private AtomicInteger what = new AtomicInteger(0);

	/**
	 * Cleared while a finger is down or moving on the carousel so auto-advance pauses, and set
	 * again on release.
	 */
	private boolean isContinue = true;
	/**
	 * One map per product picture with key "picture"; appended by the product reply and read by
	 * initViewPager.
	 */
	public List<Map<String, Object>> picList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_commodity_detail);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Width is needed before initGroup sizes the tabs.
		width = dm.widthPixels;
		managerGoods = new LocalActivityManager(this, true);
		// The manager must receive the create call before iniVariable starts child activities
		// through it.
		managerGoods.dispatchCreate(savedInstanceState);
		// initView reads commodity_id from the intent, so it must run before getCommodityData
		// sends it.
		initView(); // 控件初始化

		getCommodityData(); // 获取商品详情

		// The request above completes on a later callback, after this dialog is up, so that reply
		// is what dismisses it.
		myDialog = ProgressDialog.show(this, "", "数据加载中...", true);
		myDialog.setCancelable(true);
		myDialog.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		myDialog.show();
		myDialog.setCanceledOnTouchOutside(false);
		// The tab list must exist before initGroup builds one radio button per entry, and
		// initGroup must find goodsVP before iniListener and iniVariable use it.
		getTitleInfo();
		initGroup(); // 配置产品详情等
		iniListener(); // 监听事件
		iniVariable(); // 加载三个子activity

		goodsVP.setCurrentItem(0);

		ShareSDK.initSDK(this);
	}


    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch on every resume picks up an address added on another screen once the
        // user comes back.
        getAddress();
    }

	/**
	 * 控件初始化
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_albumen_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_albumen_home);
		iv_home.setOnClickListener(this);

		goodsLayout = (LinearLayout) findViewById(R.id.lay_goods);
		ivGoods = (ImageView) findViewById(R.id.iv_goods);

		btn_add_cart = (Button) findViewById(R.id.btn_commoditydetial_add_cart);
		btn_add_cart.setOnClickListener(this);
		btn_buy = (Button) findViewById(R.id.btn_commoditydetail_buy);
		btn_buy.setOnClickListener(this);

		tv_goods_name = (TextView) findViewById(R.id.goods_name);
		tv_goods_content = (TextView) findViewById(R.id.goods_content);
		tv_goods_price = (TextView) findViewById(R.id.goods_price);
		tv_goods_discount_price = (TextView) findViewById(R.id.goods_discount_price);
		tv_goods_discount_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);

		mViewPager = (ViewPager) findViewById(R.id.firstpage_vp_down);
		group = (ViewGroup) findViewById(R.id.viewGroup);

		tv_sum = (TextView) findViewById(R.id.tv_goods_sum);

		iv_like = (ImageView) findViewById(R.id.iv_albumen_fav);
		iv_like.setOnClickListener(this);
		iv_cart = (ImageView) findViewById(R.id.iv_albumen_cart);
		iv_cart.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_commodity_detail_title);

		ll_share = (LinearLayout) findViewById(R.id.ll_commodity_detail_share);
		ll_share.setOnClickListener(this);

		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

		commodity_id = getIntent().getStringExtra("commodity_id");
	}

	/**
	 * 获取默认地址
	 */
	private void getAddress() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);

		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInfo3", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CommodityDetailsActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							objectOne = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						try {
							JSONArray jsonArray = (JSONArray) objectOne
									.get("aaData");
							// An empty array leaves mAddressList and the address fields as the
							// previous fetch left them.
							if (jsonArray.length() > 0) {
								// Cleared only once data is present, so repeated resumes do not
								// pile up duplicate entries.
								mAddressList.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject objectOne = jsonArray
											.optJSONObject(i);
									isdefault = objectOne.getString("isdefault");

									// Keeps every entry marked default. Example: entries with
									// isdefault "0" and "1" leave just the second in the list.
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

								// No default found: the first entry is used instead. Example:
								// entries marked "0" and "0" leave the first one in the list.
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
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取商品信息
	 */
	private void getCommodityData() {
		AjaxParams params = new AjaxParams();
		params.put("commodity_id", commodity_id);
		params.put("member_id", MyApp.userId);
		// The member id is sent so the reply can carry this member's collection status for the
		// product.
		params.put("type", "1");

		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getCommodityById", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CommodityDetailsActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@SuppressWarnings({ "unchecked" })
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						try {
							// optString returns an empty string when "status" is absent, which
							// also draws the filled heart.
							flagString = jsonObject.optString("status");
							if (flagString.equals("0")) { // 取消收藏
								iv_like.setBackgroundResource(R.drawable.like_normal);
							} else {
								iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
							}

							JSONArray jsonArray = (JSONArray) jsonObject
									.get("aaData");
							// Only the first record of aaData is read as the product.
							JSONObject object = (JSONObject) jsonArray.opt(0);
							id = object.getString("id");
							name = object.getString("name");
							picture = object.getString("picture");
							subtitle = object.getString("subtitle");
							true_price = object.getString("true_price");
							price = object.getString("price");
							merchant_id = object.getString("merchant_id");
							String sum = object.getString("number");

							JSONArray picArray = object
									.optJSONArray("pictures");
							if (picArray.length() > 0) {
								for (int j = 0; j < picArray.length(); j++) {
									JSONObject objectOne = picArray
											.optJSONObject(j);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("picture",
											objectOne.optString("picture"));
									// picList is appended to, not cleared; this request is made
									// once from onCreate.
									picList.add(map);
								}
							}

							// Must follow the picture loop, because the carousel is sized from
							// picList.
							initViewPager();

							// JSON nulls come back from getString as the text "null", so each
							// field is checked for that text and shown as blank instead; the title
							// bar is set only when a name exists.
							if (name.equals("null")) {
								tv_goods_name.setText("");
							} else {
								tv_goods_name.setText(name);
								tv_title.setText(name);
							}
							if (true_price.equals("null")) {
								tv_goods_price.setText("");
							} else {
								tv_goods_price.setText("￥" + true_price); // 商品价格
							}
							if (subtitle.equals("null")) {
								tv_goods_content.setText("");
							} else {
								tv_goods_content.setText(subtitle);
							}
							if (price.equals("null")) {
								tv_goods_discount_price.setText("");
							} else {
								tv_goods_discount_price.setText("￥" + price);
							}
							if (sum.equals("null")) {
								tv_sum.setText("销量：");
							} else {
								tv_sum.setText("销量：" + sum);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}

	/**
	 * 初始化图片轮播
	 */
	private void initViewPager() {
		// At most five pictures are shown. Example: 7 pictures give 5 pages and 5 dots, 3 pictures
		// give 3 of each; both branches otherwise do the same steps.
		if (picList.size() > 4) {
			String[] picArrayStrings = new String[5];
			imageLoader = new ImageLoader(this);

			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < 5; i++) {
				ImageView img = new ImageView(this);

				// Each picture name is appended to the image base URL and loaded into a stretched
				// ImageView.
				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage(
						"http://203.0.113.10:8080/sys/images/"
								+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}

			// 动态添加几个点
			mImageViews = new ImageView[5];
			for (int i = 0; i < 5; i++) {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Dots sit 10 px apart, each 15 by 15 px, with the first one drawn as pressed to
				// match page 0.
				margin.setMargins(10, 0, 0, 0);

				imageView = new ImageView(this);
				imageView.setLayoutParams(new LayoutParams(15, 15));
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_normal);
				}
				// Dots are added to the existing group without clearing it first.
				group.addView(mImageViews[i], margin);
			}

			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());

			mAdapter = new ViewPaperAdapter(mViewPicture);
			mViewPager.setAdapter(mAdapter);
			// The touch listener pauses the auto-advance loop while the user handles the carousel.
			mViewPager.setOnTouchListener(new GuideOnTouchListener());
		} else {
			String[] picArrayStrings = new String[picList.size()];
			imageLoader = new ImageLoader(this);

			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < picList.size(); i++) {
				ImageView img = new ImageView(this);

				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ScaleType.FIT_XY);
				imageLoader.DisplayImage(
						"http://203.0.113.10:8080/sys/images/"
								+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}

			// 动态添加几个点
			mImageViews = new ImageView[picList.size()];
			for (int i = 0; i < picList.size(); i++) {
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				margin.setMargins(10, 0, 0, 0);

				imageView = new ImageView(this);
				imageView.setLayoutParams(new LayoutParams(15, 15));
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_normal);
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
	 * Moves the carousel index forward and then blocks the calling thread for two seconds. Example
	 * with five dots: 4 becomes 5, which is past the last index 4, so 5 is subtracted and the loop
	 * restarts at 0.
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
	 * Runs forever on whatever thread calls it: while not paused it sends the current index to
	 * viewHandler, which turns the page on the handler's thread, then advances the index and
	 * waits.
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
	 * msg.what carries the page index to select, so pages are changed on the thread that created
	 * the handler.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	private final class GuidePageChangeListener implements OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int position) {
			// Syncing the shared index with a swipe makes the auto-advance loop continue from the
			// page the user chose.
			what.getAndSet(position);
			// The selected dot is drawn pressed and every other dot normal.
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

	private final class GuideOnTouchListener implements OnTouchListener {

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Down and move pause the auto-advance loop; up and any other action resume it.
			case MotionEvent.ACTION_DOWN:
				isContinue = false;
				break;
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
			return false; // 只要不为true,process继续分发点击事件,既能让点击事件生效,也能让滑动事件生效
		}

	}

	/**
	 * 上面title数据
	 * 
	 */
	private void getTitleInfo() {
		// Three tabs with ids 0 to 2, in the same order as the pages added in iniVariable.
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

	@SuppressLint("NewApi")
	private void initGroup() {
		hsGoods = (HorizontalScrollView) findViewById(R.id.hs_goods);
		goodsVP = (ViewPager) findViewById(R.id.pager_goods);
		goodsRG = new RadioGroup(this);
		goodsRG.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		goodsRG.setOrientation(RadioGroup.HORIZONTAL);

		goodsLayout.addView(goodsRG);

		for (int i = 0; i < goodsTitleList.size(); i++) {
			Map<String, Object> map = goodsTitleList.get(i);
			RadioButton radio = new RadioButton(this);
			radio.setBackgroundResource(R.drawable.myorder_radiobtn);
			radio.setButtonDrawable(android.R.color.transparent);
			// Each tab gets a third of the screen width and the full height of the strip.
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    width/ 3,
					LayoutParams.MATCH_PARENT, 17f);

			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(20, 15, 20, 15);
			// With _id 0 the tabs get ids 0, 1 and 2, which is how the listeners below find them
			// again with findViewById.
			radio.setId(_id + i);
			radio.setText("" + map.get("title"));
			radio.setTextColor(getResources().getColor(R.color.radiobg_text1));
			radio.setTag(map);
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(getResources().getColor(
						R.color.radiobg_text2));
				int textWidth = (int) radio.getPaint().measureText("" + map.get("title")); /*测量字体宽度*/
				// The indicator bar starts under the first tab, a third of the screen wide and 5
				// px high.
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(
						width / 3, 5));
			}
			goodsRG.addView(radio);
		}

		goodsRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked id is read back from the group and used to find the tab and its
				// page.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				Map tag = (Map) rb.getTag();
				AnimationSet animationSet = new AnimationSet(true);
				// Slides the indicator from the previous tab's left edge to the new tab's left
				// edge; fill-after keeps it at the end position.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);
				RadioButton rb1 = null;
				// Resets every tab's text colour before highlighting the checked one; it looks
				// tabs up by raw index, which matches their ids while _id is 0.
				for (int i = 0; i < goodsTitleList.size(); i++) {
					rb1 = (RadioButton) findViewById(i);
					rb1.setTextColor(getResources().getColor(
							R.color.radiobg_text1));
				}
				rb.setTextColor(getResources().getColor(R.color.radiobg_text2));
				ivGoods.startAnimation(animationSet);
				// Tab id minus _id is the page index, so tapping a tab turns the lower pager; when
				// a swipe triggered this, the page is already current.
				goodsVP.setCurrentItem(radioButtonId - _id);
				mCurrentCheckedRadioLeft = rb.getLeft();
				// Scrolls the tab strip so the checked tab sits near its left edge, less the rdo2
				// dimension.
				hsGoods.smoothScrollTo((int) mCurrentCheckedRadioLeft
						- (int) getResources().getDimension(R.dimen.rdo2), 0);
				// Resizes the indicator to the checked tab's width and 4 px high.
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));
			}
		});
	}

	/**
	 * 监听切换
	 */
	private void iniListener() {
		// Swipes on the lower pager click the matching tab, which in turn moves the indicator and
		// recolours the tabs.
		goodsVP.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	/**
	 * 通过manager加载子activity，返回其界面
	 */
	private View getView(String id, Intent intent) {
		// Starts the child activity under the given id inside managerGoods and returns its whole
		// window view for use as a page; each page needs its own id.
		return managerGoods.startActivity(id, intent).getDecorView();
	}

	private void iniVariable() {
		goodsViews = new ArrayList<View>();

		// Each child activity receives the same commodity id, under a different extra key per
		// activity.
		Intent intent0 = new Intent(CommodityDetailsActivity.this,
				ProductDetailsActivity.class);
		intent0.putExtra("detail_id", commodity_id);
		goodsViews.add(getView("View0", intent0));

		Intent intent1 = new Intent(CommodityDetailsActivity.this,
				ProductParameterActivity.class);
		intent1.putExtra("parameter_id", commodity_id);
		goodsViews.add(getView("View1", intent1));

		Intent intent2 = new Intent(CommodityDetailsActivity.this,
				ProductCommentActivity.class);
		intent2.putExtra("comment_id", commodity_id);
		goodsViews.add(getView("View2", intent2));

		// Page order here must match the tab order built in getTitleInfo, since tab and page
		// indices are used interchangeably.
		goodsVP.setAdapter(new MyPagerAdapter());
	}

	/**
	 * 收藏或取消收藏商品
	 */
	private void toggleCollection() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("type", "0");
		params.put("type_id", commodity_id);
		// The current status is sent as is; the server replies with the new status, which redraws
		// the heart.
		params.put("status", flagString);

		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/create", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CommodityDetailsActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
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

						String resultMsg = jsonObject.optString("resultMessage");
						String resultCode = jsonObject.optString("resultCode");

						// Result code "100" counts as success here: only then is the status and
						// heart updated; either way the server's message is shown.
						if (resultCode.equals("100")) {
							flagString = jsonObject.optString("status");
							if (flagString.equals("0")) {
								iv_like.setBackgroundResource(R.drawable.like_normal);
							} else {
								iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
							}

							Toast.makeText(CommodityDetailsActivity.this,
									resultMsg, Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(CommodityDetailsActivity.this,
									resultMsg, Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_albumen_back:
			finish();
			break;
		case R.id.iv_albumen_cart:// 购物车
			// Opening the cart, collecting and confirming in the popup each send a user who is not
			// logged in to the login screen instead.
			if (MyApp.is_login == true) {// 已经登录
				Intent intent = new Intent(CommodityDetailsActivity.this,
						CartActivity.class);
				startActivity(intent);
			} else {
				Intent loginIntent = new Intent(CommodityDetailsActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.iv_albumen_fav:// 喜欢
			if (MyApp.is_login == true) {// 已经登录
				toggleCollection();
			} else {
				Intent loginIntent = new Intent(CommodityDetailsActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.iv_albumen_home:
			Intent intent = new Intent(CommodityDetailsActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_commodity_detail_share: // 分享
			showShare();
			break;
		case R.id.btn_commoditydetial_add_cart:
			// Both buttons open the same popup; flag decides what its confirm button does.
			flag = "cart";
			showShoppingCart(v);
			break;
		case R.id.btn_commoditydetail_buy:
			flag = "buy";
			showShoppingCart(v);
			break;
		case R.id.pop_reduce: // -
			// The quantity never goes below 1. Example: 3 becomes 2; at 1 only the minus icon
			// changes and the method returns.
			count = Integer.parseInt(tv_pop_account.getText().toString().trim());
			if (count > 1) {
				tv_pop_account.setText(String.valueOf(--count));
			} else {
				if (count == 1) {
					pop_reduce.setBackgroundResource(R.drawable.product_sub);
					return;
				}
			}
			break;
		case R.id.pop_add: // +
			count = Integer.parseInt(tv_pop_account.getText().toString().trim());
			// Increments the shown quantity and switches the minus icon back to its enabled look.
			tv_pop_account.setText(String.valueOf(++count));
			this.pop_reduce.setBackgroundResource(R.drawable.product_sub_more);
			break;
		case R.id.tv_sure: // 确定
			if (flag.equals("cart")) {
				if (MyApp.is_login == true) {// 已经登录
					addCart();
				} else {
					Intent loginIntent = new Intent(
							CommodityDetailsActivity.this, LoginActivity.class);
					startActivity(loginIntent);
				}
			} else {
				if (MyApp.is_login == true) {// 已经登录
					
					// A product without a price cannot be ordered; breaking here also skips the
					// dismiss at the end, so the popup stays open.
					if (true_price.equals("null")) {// 没有价格的商品不能购买
						break;
					}
					// Total is quantity times unit price with two decimals. Example: 3 × "12.5"
					// gives "37.50".
					DecimalFormat df = new DecimalFormat( "######0.00");
					total_price = String.valueOf(df.format(Integer.parseInt(tv_pop_account.getText().toString())
							* Double.parseDouble(true_price)));
					// The first stored address is passed on; with none, the order screen receives
					// blank address fields.
					if (mAddressList.size() > 0) { // list
						Intent orderSureIntent = new Intent(
								CommodityDetailsActivity.this,
								OrderSureActivity.class);
						orderSureIntent.putExtra("address_id", mAddressList
								.get(0).get("id").toString());
						orderSureIntent.putExtra("address", mAddressList.get(0)
								.get("address").toString());
						orderSureIntent.putExtra("linkname", mAddressList.get(0)
								.get("linkname").toString());
						orderSureIntent.putExtra("province", mAddressList
								.get(0).get("province").toString());
						orderSureIntent.putExtra("city", mAddressList.get(0)
								.get("city").toString());
						orderSureIntent.putExtra("area", mAddressList.get(0)
								.get("area").toString());
						orderSureIntent.putExtra("linkphone", mAddressList
								.get(0).get("linkphone").toString());
						orderSureIntent.putExtra("name", name);
						orderSureIntent.putExtra("picture", picture);
						orderSureIntent.putExtra("true_price", true_price);
						orderSureIntent.putExtra("num", tv_pop_account.getText()
								.toString());
						orderSureIntent.putExtra("commodity_id", commodity_id);
						orderSureIntent.putExtra("total_price", total_price);
						orderSureIntent.putExtra("merchant_id", merchant_id);

						// Both address branches pass the same fixed order options: no note, no
						// coupon and a coupon price of "0".
						orderSureIntent.putExtra("style", "self");
						orderSureIntent.putExtra("beizhu", "");
						orderSureIntent.putExtra("checked", false);
						orderSureIntent.putExtra("quan_item", "");
						orderSureIntent.putExtra("quan_content", "");
						orderSureIntent.putExtra("quan_price", "0");

						startActivity(orderSureIntent);
					} else {
						Intent orderSureIntent = new Intent(
								CommodityDetailsActivity.this,
								OrderSureActivity.class);
						orderSureIntent.putExtra("address_id", "");
						orderSureIntent.putExtra("address", "");
						orderSureIntent.putExtra("linkname", "");
						orderSureIntent.putExtra("province", "");
						orderSureIntent.putExtra("city", "");
						orderSureIntent.putExtra("area", "");
						orderSureIntent.putExtra("linkphone", "");
						orderSureIntent.putExtra("name", name);
						orderSureIntent.putExtra("picture", picture);
						orderSureIntent.putExtra("true_price", true_price);
						orderSureIntent.putExtra("num", tv_pop_account.getText()
								.toString());
						orderSureIntent.putExtra("commodity_id", commodity_id);
						orderSureIntent.putExtra("merchant_id", merchant_id);
						orderSureIntent.putExtra("total_price", total_price);

						orderSureIntent.putExtra("style", "self");
						orderSureIntent.putExtra("beizhu", "");
						orderSureIntent.putExtra("checked", false);
						orderSureIntent.putExtra("quan_item", "");
						orderSureIntent.putExtra("quan_content", "");
						orderSureIntent.putExtra("quan_price", "0");

						startActivity(orderSureIntent);
					}
				} else {
					Intent loginIntent = new Intent(
							CommodityDetailsActivity.this, LoginActivity.class);
					startActivity(loginIntent);
				}

			}
			// Reached after the cart request is sent, after a login redirect, or after the order
			// screen is started.
			popupWindowCart.dismiss();
			break;
		}
	}

	/**
	 * 选择商品属性
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	private void showShoppingCart(View parent) {
		// The popup's view is inflated once, so its picture, name and price are those set at the
		// first opening and the chosen quantity is kept between openings.
		if (popupWindowCart == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewCart = layoutInflater.inflate(R.layout.pop_cart, null);
			iv_pop_pics = (ImageView) viewCart.findViewById(R.id.iv_goods_pic);
			tv_pop_name = (TextView) viewCart.findViewById(R.id.tv_goods_name);
			tv_pop_price = (TextView) viewCart.findViewById(R.id.tv_price);
			pop_add = (ImageView) viewCart.findViewById(R.id.pop_add);
			pop_add.setOnClickListener(this);
			pop_reduce = (ImageView) viewCart.findViewById(R.id.pop_reduce);
			pop_reduce.setOnClickListener(this);
			tv_pop_account = (TextView) viewCart
					.findViewById(R.id.tv_pop_account);

			tv_sure = (TextView) viewCart.findViewById(R.id.tv_sure);
			tv_sure.setOnClickListener(this);

			imLoaderPop = new ImageLoader(this); // 加载图片
			imLoaderPop.DisplayImage("http://203.0.113.10:8080/sys/images/" + picture, iv_pop_pics);

			tv_pop_name.setText(name);
			tv_pop_price.setText("￥" + true_price); 
		}

		// The listeners are set again on each call so they refer to the popup created in this
		// call.
		viewCart.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// Back restores full window opacity and closes the popup, consuming the key.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					WindowManager.LayoutParams params = getWindow()
							.getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
					popupWindowCart.dismiss();
					handled = true;
				}
				return handled;
			}
		});

		viewCart.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Releasing a touch above the top of pop_layout closes the popup; the view
				// consumes every touch it gets.
				int height = viewCart.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popupWindowCart.dismiss();
					}
				}
				return true;
			}
		});

		popupWindowCart = new PopupWindow(viewCart, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		popupWindowCart.setAnimationStyle(R.style.PopupAnimation);

		ColorDrawable dw = new ColorDrawable(20000000);
		// Focus lets the popup take key events such as back, and outside touches are closed by the
		// interceptor below.
		popupWindowCart.setFocusable(true);
		popupWindowCart.setBackgroundDrawable(dw);
		popupWindowCart.setOutsideTouchable(true);
		popupWindowCart.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean handled = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindowCart.dismiss();
					handled = true;
				}
				return handled;
			}
		});
		// Anchored at the bottom centre of the screen, 120 px above the bottom edge.
		popupWindowCart.showAtLocation(
				(View) findViewById(R.id.btn_commoditydetial_add_cart),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
	}

	/**
	 * 添加购物车
	 */
	private void addCart() {
		// The quantity is sent as the text shown in the popup.
		String number = tv_pop_account.getText().toString();

		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("smallclass_id", smallclass_id);
		params.put("commodity_id", commodity_id);
		params.put("number", number);
		params.put("merchant_id", merchant_id);

		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/shoppingCart/addShoppingCart", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CommodityDetailsActivity.this, "网络连接超时",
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

						// The reply's "ResultMessage" text is shown, or an empty toast if the key
						// is absent, and the popup closes after any reply that parses.
						String ResultMessage = jsonObject
								.optString("ResultMessage");
						Toast.makeText(CommodityDetailsActivity.this,
								ResultMessage, Toast.LENGTH_SHORT).show();

						popupWindowCart.dismiss();
					}
				});
	}

	/**
	 * 分享商品
	 */
	private void showShare() {
		// Title, text, image and comment come from fields filled by the product reply, so sharing
		// before that reply arrives sends whatever those fields hold then.
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setTitle(name);
		oks.setTitleUrl("http://203.0.113.10:8080/sys/share.html");
		oks.setText(subtitle);
		oks.setImageUrl("http://203.0.113.10:8080/sys/images/" + picture);
		oks.setUrl("http://203.0.113.10:8080/sys/share.html");
		oks.setComment(subtitle);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.10:8080/sys/share.html");
		oks.show(this);
	}

	/**
	 * Pages are the three child-activity views built once in iniVariable; each view is its own
	 * key, so adding and removing just attach or detach that view.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public void destroyItem(View v, int position, Object obj) {

			((ViewPager) v).removeView(goodsViews.get(position));

		}

		@Override
		public void finishUpdate(View container) {
		}

		public int getCount() {
			return goodsViews.size();
		}

		public Object instantiateItem(View v, int position) {

			((ViewPager) v).addView(goodsViews.get(position));

			return goodsViews.get(position);
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored either.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	private class MyPagerOnPageChangeListener implements OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Maps the page back to its tab and clicks it so the tab row and indicator follow the
		 * swipe.
		 */
		public void onPageSelected(int position) {
			System.err.println("=====" + _id + position);
			RadioButton radioButton = (RadioButton) findViewById(_id + position);

			radioButton.performClick();
		}
	}

}
