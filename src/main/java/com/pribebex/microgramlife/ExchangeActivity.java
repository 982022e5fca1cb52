/*
 * Runs a three-tab exchange order screen. A row of RadioButtons, built at runtime inside a
 * HorizontalScrollView, sits above a ViewPager whose pages are the decor views of three child
 * activities run through a LocalActivityManager. Checking a button slides an underline image to
 * it, recolors the titles and turns the pager. Swiping the pager clicks the matching button, so
 * both paths end in the same check listener. The manager must exist before the pages are started,
 * and each lifecycle callback is passed on to it so the embedded activities follow this one.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品兑换列表页面
 */
@SuppressWarnings("deprecation")
public class ExchangeActivity extends Activity implements View.OnClickListener {
	private ViewPager vp;
	private ArrayList<View> views;
	private HorizontalScrollView hs;
	private List<Map<String, Object>> titleList = new ArrayList<Map<String, Object>>();
	private LinearLayout ll;
	private RadioGroup rg;
	/**
	 * Base for the RadioButton ids: button i gets _id + i, and the check listener subtracts _id
	 * again to get a page index.
	 */
	private int _id = 0;
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离
	private ImageView iv_line;
	private int width;
	private ImageView iv_back, iv_home;

	/**
	 * Created with single mode on, so it keeps at most one embedded activity resumed at a time.
	 */
	LocalActivityManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_order);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;// 获取屏幕分辨率宽度
		manager = new LocalActivityManager(this, true);
		// Must run before getView starts any page, because it hands the saved bundle to the
		// embedded activities.
		manager.dispatchCreate(savedInstanceState);
		// Order matters: initView finds ll and iv_line, getTitleInfo fills titleList, initGroup
		// needs both and also finds vp, and iniListener and iniVariable then use vp.
		initView();
		getTitleInfo();
		initGroup();
		iniListener();
		iniVariable();
		vp.setCurrentItem(0);// 设置viewPager展示的第一页
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle step is forwarded so the page activities resume, pause and are destroyed
		// along with this activity.
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_exchange_order_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_exchange_order_home);
		iv_home.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll_exchange_lay);
		iv_line = (ImageView) findViewById(R.id.exchange_line);
	}

	/**
	 * A title's position in titleList matches the page index given in iniVariable: 0 all, 1
	 * awaiting shipment, 2 awaiting receipt.
	 */
	private void getTitleInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 0);
		map.put("title", "全部");
		titleList.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("id", 1);
		map1.put("title", "待发货");
		titleList.add(map1);
		
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("id", 2);
		map2.put("title", "待收货");
		titleList.add(map2);
	}

	/**
	 * 动态添加RadioButton到RadioGroup
	 */
	@SuppressLint("NewApi")
	private void initGroup() {
		hs = (HorizontalScrollView) findViewById(R.id.hs_exchange);
		vp = (ViewPager) findViewById(R.id.vp_exchange);
		rg = new RadioGroup(this);// 创建RadioGroup
		rg.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		rg.setOrientation(RadioGroup.HORIZONTAL);// 设置子View的布局为水平
		ll.addView(rg);// 添加到布局中
		// 动态添加RadioButton
		for (int i = 0; i < titleList.size(); i++) {
			Map<String, Object> map = titleList.get(i);
			RadioButton radio = new RadioButton(this);
			/**
			 * 去掉RadioButton的按钮
			 */
			radio.setButtonDrawable(android.R.color.transparent);
			// Each button asks for a third of the screen width, and equal weights split any space
			// left over; on a 1080-pixel-wide screen each is about 360 wide.
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(width / 3,
					LinearLayout.LayoutParams.MATCH_PARENT, 17.0F);
			/**
			 * 设置weight属性，让RadioButton平分父布局
			 */

			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);// 居中显示

			radio.setPadding(20, 15, 20, 15);// 设置文字内边距
			radio.setId(_id + i); // 设置该id是为了获取当前按钮的left值，为平移动画的开始做准备
			radio.setText("" + map.get("title"));// 显示的文字
			radio.setTextColor(getResources().getColor(R.color.radiobg_text1));

			radio.setTag(map); // 设置该项为自定义类型的标记，这对数据和RadioButton的结合至关重要

			// The first button is checked before the listener is attached below, so this starting
			// state neither animates nor moves the pager.
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(getResources().getColor(R.color.title));
				// titleWidth is measured but not used; the underline width comes from width / 3.
				int titleWidth = (int) radio.getPaint().measureText(
						"" + map.get("title"));
				// 设置缓动条的宽度为屏幕宽度的三分之一，高度为4
				iv_line.setLayoutParams(new LinearLayout.LayoutParams(width / 3,
						4));
			}
			/**
			 * 每个RadioButton按顺序添加到RadioGroup中
			 */
			rg.addView(radio);
		}
		/**
		 * 监听RadioButton的改变，主要用于控制缓动条的滑动，和页面的切换
		 */
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				final int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);

				Map<String, Object> map = (Map<String, Object>) rb.getTag();

				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation;

				/**
				 * 左右滑动效果
				 */
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);

				// The underline's layout position stays at the left, so the move is given in
				// absolute offsets from the stored left edge to the new button's left, for example
				// 0 to 360 from the first to the second tab; fillAfter keeps it drawn there.
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);// 停在动画结束位置
				animationSet.setDuration(300);
				// Buttons carry ids _id + i, which equal i while _id is 0, so findViewById(i)
				// reaches each title to reset its color.
				for (int i = 0; i < titleList.size(); i++) {
					RadioButton rb1 = (RadioButton) findViewById(i);
					rb1.setTextColor(getResources().getColor(
							R.color.radiobg_text1));
				}
				rb.setTextColor(getResources().getColor(R.color.title));
				iv_line.startAnimation(animationSet);

				// If the pager is already on that page, as after a swipe, this changes nothing.
				vp.setCurrentItem(radioButtonId - _id);// 让ViewPager同时切换

				mCurrentCheckedRadioLeft = rb.getLeft();// 更新当前滑块距离最左边的距离
				// Scrolls the title strip so the checked button sits rdo2 in from the left; the
				// negative target for the first tab is clamped to 0 by the scroll view.
				hs.smoothScrollTo((int) mCurrentCheckedRadioLeft
						- (int) getResources().getDimension(R.dimen.rdo2), 0);
				iv_line.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));// 更新滑块宽度
			}
		});
	}

	/**
	 * Each child activity is started under its own id, and its decor view becomes the page at the
	 * same index as its title.
	 */
	private void iniVariable() {
		views = new ArrayList<View>();
		Intent allIntent = new Intent(ExchangeActivity.this,ExchangeAllActivity.class);
		// Each page has its own id, so starting one page does not destroy the one before it.
		views.add(getView("View0", allIntent));
		Intent toSendIntent = new Intent(ExchangeActivity.this,ExchangeWaitToSendActivity.class);
		views.add(getView("View1", toSendIntent));
		Intent toGetIntent = new Intent(ExchangeActivity.this,ExchangeWaitToGetActivity.class);
		views.add(getView("View2", toGetIntent));
		vp.setAdapter(new MyPagerAdapter());

	}

	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	private void iniListener() {
		vp.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	/**
	 * ViewPager 适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {

		/**
		 * Pages come from the prebuilt views list, so these callbacks only attach and detach
		 * existing views; the page object is the view itself, which is why isViewFromObject
		 * compares identities.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return views.size();

		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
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
			// Returning null means the pager keeps no adapter state across restarts.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * ViewPager 监听器
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			System.err.println("=====" + _id + position);
			// After a swipe the matching button is unchecked, so performClick checks it and runs
			// the check listener; after a tap it is already checked and the click changes nothing.
			RadioButton radioButton = (RadioButton) findViewById(_id + position);
			radioButton.performClick();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_exchange_order_back:
			finish();
			break;
		case R.id.iv_exchange_order_home:
			Intent intent = new Intent(ExchangeActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
