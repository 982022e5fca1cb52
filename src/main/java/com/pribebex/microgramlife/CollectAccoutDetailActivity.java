/*
 * Shows the detail page of a points-exchange commodity: it reads the commodity id from the
 * launching intent, fetches the commodity with FinalHttp, and fills in the name, price, subtitle,
 * sales count and a picture carousel with page dots. A second request loads the member's addresses
 * and picks one to pre-fill an order. Below the header, a strip of two radio-button tabs is tied
 * to a second ViewPager. Its pages are the decor views of two embedded activities hosted by a
 * LocalActivityManager, and swiping a page or checking a tab keeps the other in step. The exchange
 * button either hands commodity and address fields to the order-confirmation screen or sends the
 * user to login.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class CollectAccoutDetailActivity extends Activity implements
        View.OnClickListener {
	private ImageView iv_back, iv_home, ivGoods;
	private LinearLayout goodsLayout;
	private HorizontalScrollView hsGoods;
	private RadioGroup goodsRG;
	private ViewPager goodsVP, mViewPager;
	private ArrayList<View> goodsViews;
	private JSONObject jsonObject;
	private JSONObject commodity;
	/**
	 * Left edge, in pixels, of the last checked tab; it is the start X of the next indicator slide
	 * and begins at 0.
	 */
	private float mCurrentCheckedRadioLeft;
	/**
	 * Screen width in pixels, set in onCreate; each tab and the initial indicator take half of it.
	 */
	private int width;
	/**
	 * Hosts the two embedded tab activities; it must be created and given dispatchCreate before
	 * iniVariable calls getView.
	 */
	LocalActivityManager managerGoods = null;
	/**
	 * Base for the tab radio ids: tab i gets id _id + i, and the pager page is the checked id
	 * minus _id, so with 0 the ids are 0 and 1.
	 */
	private int _id = 0;
	private TextView tv_goods_name, tv_goods_content, tv_goods_price, tv_sum,
			tv_title;
	private Button btn_exchange;
	private String commodity_id, id, name, price, subtitle, picture;
	private LinearLayout ll_share;
	private ImageLoader imLoader;
	/**
	 * Tab entries built by getTitleInfo; they must exist before initGroup creates one radio button
	 * per entry.
	 */
	private List<Map<String, Object>> goodsTitleList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private List<View> mViewPicture;
	private ViewPaperAdapter mAdapter;
	/**
	 * One dot per carousel page, indexed by page position.
	 */
	private ImageView[] mImageViews = null;
	private ImageView imageView = null;
	/**
	 * Current carousel page index, shared by the page listener and the auto-advance loop.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * False while a finger is down or moving on the carousel, which pauses auto-advance in run.
	 */
	private boolean isContinue = true;
	/**
	 * Only ever dismissed, and only when non-null, by the commodity request callbacks.
	 */
	private static ProgressDialog myDialog = null;
	/**
	 * Picture entries from the commodity's "pictures" array; each map holds one "picture" file
	 * name.
	 */
	public List<Map<String, Object>> picList = new ArrayList<Map<String, Object>>();
	private ViewGroup group;
	private String flagString;
	private int i;
	private String address_id, linkname, province, city, area, linkphone,
			address, isdefault;
	/**
	 * Addresses chosen by getAddress; the exchange button only reads element 0.
	 */
	private List<Map<String, Object>> mAddressList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView sets commodity_id and the views, getTitleInfo fills the tabs
		// before initGroup builds them, and initGroup creates goodsVP before iniListener and
		// iniVariable use it. The two requests finish asynchronously, so their fields stay null
		// until the callbacks run.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collectaccount_detail);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		// The true flag makes the manager run in single-activity mode.
		managerGoods = new LocalActivityManager(this, true);
		// Passes the saved state on so the embedded activities can restore theirs.
		managerGoods.dispatchCreate(savedInstanceState);

		initView();
		getTitleInfo();
		initGroup();
		iniListener();
		iniVariable();
		goodsVP.setCurrentItem(0);
		getCommodityData();
		getAddress();
		// 初始化shareSDK
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lifecycle calls are forwarded so the embedded tab activities resume, pause and are
		// destroyed together with this one.
		managerGoods.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		managerGoods.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		managerGoods.dispatchDestroy(isFinishing());
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_collectaccout_detail_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_collectaccout_detail_home);
		iv_home.setOnClickListener(this);
		goodsLayout = (LinearLayout) findViewById(R.id.lay_collectaccout_detail_goods);
		ivGoods = (ImageView) findViewById(R.id.iv_collectaccout_detail_goods);
		btn_exchange = (Button) findViewById(R.id.btn_collectaccout_detail_exchange);
		btn_exchange.setOnClickListener(this);
		tv_goods_name = (TextView) findViewById(R.id.tv_collectaccout_detail_goods_name);
		tv_goods_content = (TextView) findViewById(R.id.tv_collectaccout_detail_goods_content);
		tv_goods_price = (TextView) findViewById(R.id.tv_collectaccout_detail_goods_price);
		mViewPager = (ViewPager) findViewById(R.id.vp_collectaccount);
		group = (ViewGroup) findViewById(R.id.viewGroup_collectaccount);
		tv_sum = (TextView) findViewById(R.id.tv_collectaccout_detail_goods_sum);
		tv_title = (TextView) findViewById(R.id.tv_collect_detail_title);
		ll_share = (LinearLayout) findViewById(R.id.ll_collectaccout_detail_share);
		ll_share.setOnClickListener(this);
		int h = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
		int Height = getWindowManager().getDefaultDisplay().getHeight();
		// The commodity id from the intent; it is posted by getCommodityData and passed as an
		// extra to both embedded activities. It is null if the extra is absent.
		commodity_id = getIntent().getStringExtra("id");
	}
	
	
	/**
	 * Posts the logged-in member id and, on success, reads the "aaData" array. Every entry whose
	 * isdefault is "1" is added to mAddressList; if none is, the first entry is used instead. An
	 * empty array leaves the list empty, so the order screen later gets blank address fields. A
	 * parse failure only prints the stack trace, and entries already added stay.
	 */
	private void getAddress() {
		final AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInfo3",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(CollectAccoutDetailActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}
						try {
							JSONArray jsonArray = (JSONArray) jsonObject
									.get("aaData");
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject objectOne = jsonArray
											.optJSONObject(i);
									// Compared as text, so any value other than "1", including
									// "0", skips the entry.
									isdefault = objectOne
											.getString("isdefault");
									if (isdefault.equals("1")) {
										address_id = objectOne.getString("id");
										province = objectOne
												.getString("province");
										city = objectOne.getString("city");
										area = objectOne.getString("area");
										address = objectOne.getString("address");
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
								// Fallback when no entry is marked default, for example two
								// entries with isdefault "0" and "0" yield the first one.
								if (mAddressList.size() == 0) {
									JSONObject firstAddress = (JSONObject) jsonArray
											.opt(0);
									address_id = firstAddress.getString("id");
									province = firstAddress.getString("province");
									city = firstAddress.getString("city");
									area = firstAddress.getString("area");
									address = firstAddress.getString("address");
									linkname = firstAddress.getString("linkname");
									linkphone = firstAddress.getString("linkphone");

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
	
	

	// 获取商品数据
	private void getCommodityData() {
		// Posts the commodity id and fills the UI only when "ResultCode" is 100; any other code
		// leaves the screen unchanged.
		final AjaxParams params = new AjaxParams();
		params.put("id", commodity_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getIntegralCommodityById",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("====" + t.toString());
						Toast.makeText(CollectAccoutDetailActivity.this,
								"网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(s);
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}
						try {
							String rmsg = jsonObject.optString("ResultMessage");
							int rcode = jsonObject.optInt("ResultCode");
							if (rcode == 100) {
								JSONArray jsonArray = (JSONArray) jsonObject
										.get("aaData");
								// Only the first element of "aaData" is used; commodity stays null
								// until this point, and the exchange button does nothing while it
								// is null.
								commodity = (JSONObject) jsonArray.opt(0);
								id = commodity.getString("id"); // 服务器返回标识
								name = commodity.getString("name");
								picture = commodity.getString("picture");
								subtitle = commodity.getString("subtitle");
								price = commodity.getString("price");
								// "Sum" (sales count, capital S) is a different key from "num".
								String sum = commodity.getString("Sum");
								String num = commodity.getString("num");
								JSONArray picArray = commodity
										.optJSONArray("pictures");
								if (picArray != null && picArray.length() > 0) {
									for (int j = 0; j < picArray.length(); j++) {
										JSONObject pictureObject = picArray
												.optJSONObject(j);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("picture",
												pictureObject.optString("picture"));
										picList.add(map);
									}
								}
								// Runs after picList is filled; each successful response appends
								// to picList rather than replacing it.
								initViewPager();
								// org.json getString returns the text "null" for a JSON null, so
								// that text is treated as missing; the title bar is set only for a
								// real name.
								if (name.equals("null")) {
									tv_goods_name.setText("");
								} else {
									tv_goods_name.setText(name);
									tv_title.setText(name);
								}
								if (price.equals("null")) {
									tv_goods_price.setText("");
								} else {
									// Appends the points unit, e.g. "200" is shown as "200积分".
									tv_goods_price.setText(price.toString()+"积分");
								}
								if (subtitle.equals("null")) {
									tv_goods_content.setText("");
								} else {
									tv_goods_content.setText(commodity.getString("subtitle"));
								}
								// A missing sales count is shown as 0.
								if (sum.equals("null")) {
									tv_sum.setText("销量：0");
								} else {
									tv_sum.setText("销量：" + sum);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 设置Gallery图片
	 */
	@SuppressLint("NewApi")
	private void initViewPager() {
		// Caps the carousel at five pages: 7 pictures give 5 pages and 5 dots, while 3 pictures
		// give 3 of each. With no pictures the adapter gets no pages and no dots are added.
		if (picList.size() > 4) {
			String[] picArrayStrings = new String[5];
			imLoader = new ImageLoader(this);
			// 取得图片资源
			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < 5; i++) {
				ImageView img = new ImageView(this);
				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each image URL is the server image path plus the picture file name, loaded
				// asynchronously into the view.
				imLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
						+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}
			// 设置img的数量
			mImageViews = new ImageView[5];
			// 圆点param
			for (int i = 0; i < 5; i++) {
				// 设置图片的间距
				LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// 10 px left margin between dots; each dot is 15 by 15 px.
				vParams.setMargins(10, 0, 0, 0);
				imageView = new ImageView(this);
				// 设置圆点大小
				imageView.setLayoutParams(new ActionBar.LayoutParams(15, 15));
				mImageViews[i] = imageView;
				// 如果是第一个，默认选中
				if (i == 0) {
					// The first dot starts selected to match page 0.
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_normal);
				}

				// Dots are appended to the container from the layout.
				group.addView(mImageViews[i], vParams);
			}

			// 设置页面滚动监听
			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());

			// 添加图片到adapter
			mAdapter = new ViewPaperAdapter(mViewPicture);
			// Pages are the prebuilt ImageViews; the touch listener set next pauses auto-advance
			// during a drag.
			mViewPager.setAdapter(mAdapter);
			// touch事件
			mViewPager.setOnTouchListener(new GuideOnTouchListener());
		} else {
			// Same construction as above, with one page and one dot per picture.
			String[] picArrayStrings = new String[picList.size()];
			imLoader = new ImageLoader(this);
			// 取得图片资源
			mViewPicture = new ArrayList<View>();
			for (int i = 0; i < picList.size(); i++) {
				ImageView img = new ImageView(this);
				picArrayStrings[i] = picList.get(i).get("picture").toString();
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				imLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
						+ picArrayStrings[i], img);
				mViewPicture.add(img);
			}
			// 设置img的数量
			mImageViews = new ImageView[picList.size()];
			// 圆点param
			for (int i = 0; i < picList.size(); i++) {
				// 设置图片的间距
				LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				vParams.setMargins(10, 0, 0, 0);
				imageView = new ImageView(this);
				// 设置圆点大小
				imageView.setLayoutParams(new ActionBar.LayoutParams(15, 15));
				mImageViews[i] = imageView;
				// 如果是第一个，默认选中
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.main_dot_pressed);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.main_dot_normal);
				}

				group.addView(mImageViews[i], vParams);
			}

			// 设置页面滚动监听
			mViewPager.setOnPageChangeListener(new GuidePageChangeListener());

			// 添加图片到adapter
			mAdapter = new ViewPaperAdapter(mViewPicture);
			mViewPager.setAdapter(mAdapter);
			// touch事件
			mViewPager.setOnTouchListener(new GuideOnTouchListener());
		}
	}

	/**
	 * Clears isContinue on down or move and sets it back on up and any other action. It returns
	 * false so the ViewPager still receives and handles the touch.
	 */
	private final class GuideOnTouchListener implements View.OnTouchListener {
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
			return false;
		}
	}

	/**
	 * 管理切换图片
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Stores the chosen page so auto-advance continues from where the user swiped. The
			// selected dot is then marked pressed and every other dot normal.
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
	 * 切换图片
	 */
	private final Handler viewHandler = new Handler() {
		// msg.what carries the page index to show; it runs on the thread that created the handler.
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * 切换的index
	 */
	private void whatOption() {
		// Advances the page index, wrapping by subtracting 5 once it passes the last dot, e.g.
		// with five dots 4 becomes 5 and then 0. It then blocks the calling thread for 2 seconds
		// between pages.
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
	 * 循环切换广告图片
	 */
	public void run() {
		// Loops forever, posting the current index to viewHandler and then advancing it. It never
		// returns, so it must run on a background thread.
		while (true) {
			if (isContinue) {
				viewHandler.sendEmptyMessage(what.get());
				whatOption();
			}
		}
	}

	private void showShare() {
		// Builds the share panel from the fetched commodity: name as title, subtitle as both text
		// and comment, and the picture URL. Before the commodity response arrives these fields are
		// null.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(name);
		// titleUrl跳转链接
		oks.setTitleUrl("http://203.0.113.10:8080/sys/share.html");
		// text是分享文本
		oks.setText(subtitle);
		// imageUrl是图片的网络地址
		oks.setImageUrl("http://203.0.113.10:8080/sys/images/" + picture);
		// url链接
		oks.setUrl("http://203.0.113.10:8080/sys/share.html");
		// comment是我对这条分享的评论
		oks.setComment(subtitle);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://203.0.113.10:8080/sys/share.html");
		// 启动分享GUI
		oks.show(this);
	}

	private void getTitleInfo() {
		// Tab order here fixes the tab positions, which must match the page order View0 then View1
		// in iniVariable.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 0);
		map.put("title", "产品详情");
		goodsTitleList.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("id", 1);
		map1.put("title", "规格参数");
		goodsTitleList.add(map1);
	}

	@SuppressLint("NewApi")
	private void initGroup() {
		// Builds one radio button per tab entry. Each is half the screen wide with gravity
		// centered, gets id _id + i, and carries its map as a tag. The first tab is checked, and
		// the indicator starts at half width and 5 px high.
		hsGoods = (HorizontalScrollView) findViewById(R.id.hs_collectaccout_detail);
		goodsVP = (ViewPager) findViewById(R.id.pager_collectaccout_detail_goods);

		goodsRG = new RadioGroup(this);
		goodsRG.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.FILL_PARENT));
		goodsRG.setOrientation(RadioGroup.HORIZONTAL);
		goodsLayout.addView(goodsRG);
		for (int i = 0; i < goodsTitleList.size(); i++) {
			Map<String, Object> map = goodsTitleList.get(i);
			RadioButton radio = new RadioButton(this);
			// 设置背景
			radio.setBackgroundResource(R.drawable.myorder_radiobtn);
			// 设置RadioButton不使用系统默认图片
			radio.setButtonDrawable(android.R.color.transparent);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(width / 2,
					LinearLayout.LayoutParams.MATCH_PARENT, 17);

			radio.setLayoutParams(l);

			radio.setGravity(Gravity.CENTER);
			radio.setPadding(20, 15, 20, 15);
			// 动态设置id
			radio.setId(_id + i);
			// 设置标题
			radio.setText("" + map.get("title"));
			radio.setTextColor(getResources().getColor(R.color.radiobg_text1));
			radio.setTag(map);
			if (i == 0) {
				// Checked before the change listener is attached further down, so startup does not
				// animate the indicator or move the pager.
				radio.setChecked(true);
				radio.setTextColor(getResources().getColor(R.color.radiobg_text2));
				int titleWidth = (int) radio.getPaint().measureText("" + map.get("title"));
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(width / 2, 5));
			}
			// 添加到RadioGroup中
			goodsRG.addView(radio);
		}
		goodsRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// On a check it slides the indicator from the previous tab's left edge to the new
				// one's in 300 ms, keeping the end position. It recolors all tabs, shows the pager
				// page id - _id, and scrolls the strip so the tab sits the rdo2 dimension from the
				// left. Finally it resizes the indicator to the tab's width at 4 px high.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				Map tag = (Map) rb.getTag();
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation;
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);
				for (int i = 0; i < goodsTitleList.size(); i++) {
					// Looks tabs up by ids 0 to size-1, which matches their real ids only while
					// _id is 0.
					RadioButton rb1 = (RadioButton) findViewById(i);
					rb1.setTextColor(getResources().getColor(R.color.radiobg_text1));
				}
				rb.setTextColor(getResources().getColor(R.color.radiobg_text2));

				ivGoods.startAnimation(animationSet);
				goodsVP.setCurrentItem(radioButtonId - _id);

				// Remembered as the start point of the next slide animation.
				mCurrentCheckedRadioLeft = rb.getLeft();
				hsGoods.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- (int) getResources().getDimension(R.dimen.rdo2), 0);
				ivGoods.setLayoutParams(new LinearLayout.LayoutParams(rb.getRight() - rb.getLeft(), 4));
			}
		});
	}

	private void iniListener() {
		// A swipe on the tab pager clicks the matching radio button, which in turn updates the
		// indicator and tab colors.
		goodsVP.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	private View getView(String id, Intent intent) {
		// Starts or reuses the embedded activity under the given id and returns its window's decor
		// view to use as a pager page.
		return managerGoods.startActivity(id, intent).getDecorView();
	}

	private void iniVariable() {
		// Page 0 hosts CaDetailActivity with "detail_id" and page 1 hosts CaParameterActivity with
		// "parameter_id", both set to the commodity id. commodity_id must already be read by
		// initView.
		goodsViews = new ArrayList<View>();
		Intent intent0 = new Intent(CollectAccoutDetailActivity.this, CaDetailActivity.class);
		intent0.putExtra("detail_id", commodity_id);
		goodsViews.add(getView("View0", intent0));
		Intent intent1 = new Intent(CollectAccoutDetailActivity.this,
				CaParameterActivity.class);
		intent1.putExtra("parameter_id", commodity_id);
		goodsViews.add(getView("View1", intent1));
		goodsVP.setAdapter(new MyPagerAdapter());
	}

	@Override
	public void onClick(View view) {
		// Back finishes this screen, home opens MainActivity and then finishes, and share opens
		// the share panel. Exchange requires MyApp.is_login, otherwise it opens LoginActivity.
		// With a loaded commodity it opens the order screen with the first chosen address, or with
		// blank address fields when there is none.
		switch (view.getId()) {
		case R.id.iv_collectaccout_detail_back:
			finish();
			break;

		case R.id.iv_collectaccout_detail_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.ll_collectaccout_detail_share:
			showShare();
			break;
		case R.id.btn_collectaccout_detail_exchange:
			if (MyApp.is_login) {
				if (commodity == null) {
					break;
				}
				if (mAddressList.size() > 0) {
					Intent intent1 = new Intent(this, IntagralOrderSureActivity.class);
					// The map values are strings taken with getString, so toString is called on
					// non-null values.
					intent1.putExtra("address_id", mAddressList.get(0).get("id").toString());
					intent1.putExtra("address", mAddressList.get(0).get("address").toString());
					intent1.putExtra("linkname", mAddressList.get(0).get("linkname").toString());
					intent1.putExtra("province",
							mAddressList.get(0).get("province")
									.toString());
					intent1.putExtra("city",
							mAddressList.get(0).get("city").toString());
					intent1.putExtra("area",
							mAddressList.get(0).get("area").toString());
					intent1.putExtra("linkphone", mAddressList.get(0).get("linkphone")
							.toString());
					// "price" carries the commodity's group_price, while "value" and "total_price"
					// both carry its price; the quantity is fixed at "1".
					intent1.putExtra("price",
							commodity.optString("group_price"));
					intent1.putExtra("num", "1");
					intent1.putExtra("value", commodity.optString("price"));
					intent1.putExtra("name", commodity.optString("name"));
					intent1.putExtra("picture", commodity.optString("picture"));
					intent1.putExtra("total_price", commodity.optString("price"));
					intent1.putExtra("id", id);
					intent1.putExtra("beizhu", "");
					startActivity(intent1);
				} else {
					Intent intent2 = new Intent(this, IntagralOrderSureActivity.class);
					intent2.putExtra("address_id", "");
					intent2.putExtra("address", "");
					intent2.putExtra("linkname", "");
					intent2.putExtra("province", "");
					intent2.putExtra("city", "");
					intent2.putExtra("area", "");
					intent2.putExtra("linkphone", "");
					intent2.putExtra("price", commodity.optString("group_price"));
					intent2.putExtra("num", "1");
					intent2.putExtra("value", commodity.optString("price"));
					intent2.putExtra("name", commodity.optString("name"));
					intent2.putExtra("picture", commodity.optString("picture"));
					intent2.putExtra("id", id);
					intent2.putExtra("total_price", commodity.optString("price"));
					intent2.putExtra("beizhu", "");
					startActivity(intent2);
				}
			} else {
				Intent intent3 = new Intent(this, LoginActivity.class);
				startActivity(intent3);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the two prebuilt tab views from goodsViews: instantiating a page adds its view,
	 * destroying removes it, and the view itself is the page key. saveState returns null, so the
	 * pager saves no adapter state.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View container, int position, Object object) {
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
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	private class MyPagerOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Clicking a tab that is already checked leaves it checked, so the group listener
			// fires only when the page actually changed tabs.
			System.err.println("====="+_id+position);
			RadioButton radioButton = (RadioButton) findViewById(_id + position);
			radioButton.performClick();

		}

	}
}
