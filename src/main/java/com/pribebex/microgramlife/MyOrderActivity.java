/*
 * Hosts three order tabs, all, waiting for payment and waiting for shipment. Each tab is an
 * embedded activity whose window decor view becomes a ViewPager page. A LocalActivityManager
 * created in onCreate runs those child activities and receives this activity's resume, pause and
 * destroy events. Radio buttons built from titleList form the tab strip: checking one slides an
 * underline image, scrolls the strip and moves the pager, and swiping the pager clicks the
 * matching button, so the two stay in step. onCreate builds the views, titles and radio group
 * before the listeners and pages, and ends on page 0.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup.LayoutParams;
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
 * 我的订单：全部 / 待付款 / 待发货
 */
@SuppressWarnings("deprecation")
public class MyOrderActivity extends Activity implements View.OnClickListener {
	private ViewPager vp;
	private ArrayList<View> views;
	private HorizontalScrollView hs;
	private List<Map<String, Object>> titleList = new ArrayList<Map<String, Object>>();
	private LinearLayout ll;
	private RadioGroup rg;
	/**
	 * Base id for the generated radio buttons: button i gets id _id + i, so a checked id minus _id
	 * gives the page index; for example, id 2 selects page 2.
	 */
	private int _id = 0;
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离
	private ImageView iv_line;
	/**
	 * Screen width in pixels; each tab and the initial underline take a third of it, so 1080 px
	 * gives 360 px tabs.
	 */
	private int width;
	private ImageView iv_back, iv_home;

	/**
	 * Runs the child activities that supply the pager pages; the false argument lets all three
	 * children stay started at the same time.
	 */
	LocalActivityManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myorder);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;// 获取屏幕分辨率宽度
		manager = new LocalActivityManager(this, false);
		// Forwarding the saved state lets the manager restore its children; this must run before
		// iniVariable calls startActivity on the manager.
		manager.dispatchCreate(savedInstanceState);
		initView();
		getTitleInfo();
		initGroup();
		iniListener();
		iniVariable();
		// Page 0 is selected last to match the radio button that was checked when the group was
		// built.
		vp.setCurrentItem(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_myorder_home);
		iv_home.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.lay);
		iv_line = (ImageView) findViewById(R.id.img1);
	}

	/**
	 * The id values 0 to 2 follow the page order in iniVariable, and each title map also becomes
	 * its button's tag.
	 */
	private void getTitleInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", 0);
		map.put("title", "全部");
		titleList.add(map);

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("id", 1);
		map1.put("title", "待付款");
		titleList.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("id", 2);
		map2.put("title", "待发货");
		titleList.add(map2);
	}

	/**
	 * 动态添加RadioButton到RadioGroup
	 */
	@SuppressLint("NewApi")
	private void initGroup() {
		hs = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		vp = (ViewPager) findViewById(R.id.pager);
		rg = new RadioGroup(this);
		rg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		rg.setOrientation(RadioGroup.HORIZONTAL);
		ll.addView(rg);
		for (int i = 0; i < titleList.size(); i++) {
			Map<String, Object> map = titleList.get(i);
			RadioButton radio = new RadioButton(this);
			radio.setBackgroundResource(R.drawable.myorder_radiobtn);
			// A transparent button drawable hides the radio circle, so only the background
			// selector shows.
			radio.setButtonDrawable(android.R.color.transparent);
			// Each tab is width / 3 wide, so the three tabs together span the screen.
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(width / 3,
					LinearLayout.LayoutParams.MATCH_PARENT, 17.0F);
			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(20, 15, 20, 15);
			// With _id at 0, the buttons get ids 0, 1 and 2, and findViewById in both listeners
			// depends on these ids.
			radio.setId(_id + i);
			radio.setText("" + map.get("title"));
			radio.setTextColor(getResources().getColor(R.color.radiobg_text1));
			radio.setTag(map);
			// The first tab starts checked, with the highlight colour and a third-width underline.
			// This happens before the group listener is attached, so the initial check triggers no
			// animation or page change.
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(getResources().getColor(R.color.radiobg_text2));
				iv_line.setLayoutParams(new LinearLayout.LayoutParams(width / 3, 4));
			}
			rg.addView(radio);
		}
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				// The underline slides from the previous tab's left edge to the new one over 300
				// ms and, because of fillAfter, stays there; the layout position of iv_line itself
				// does not change.
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);// 停在动画结束位置
				animationSet.setDuration(300);
				// Every tab is reset to the normal colour before the checked tab is highlighted.
				for (int i = 0; i < titleList.size(); i++) {
					RadioButton rb1 = (RadioButton) findViewById(_id + i);
					rb1.setTextColor(getResources().getColor(R.color.radiobg_text1));
				}
				rb.setTextColor(getResources().getColor(R.color.radiobg_text2));
				iv_line.startAnimation(animationSet);
				vp.setCurrentItem(radioButtonId - _id);// 让ViewPager同时切换
				// Saved as the start point of the next animation; for example, a move from the tab
				// at 360 px to the tab at 720 px animates from 360 to 720.
				mCurrentCheckedRadioLeft = rb.getLeft();
				// Scrolls the strip so that the selected tab sits rdo2 pixels from the left edge.
				hs.smoothScrollTo((int) mCurrentCheckedRadioLeft
						- (int) getResources().getDimension(R.dimen.rdo2), 0);
				// The underline width follows the measured width of the selected button.
				iv_line.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));// 更新滑块宽度
			}
		});
	}

	private void iniVariable() {
		views = new ArrayList<View>();
		views.add(getView("View0", new Intent(this, MyOrderAllActivity.class)));
		views.add(getView("View1", new Intent(this, MyOrderWaitToPayActivity.class)));
		views.add(getView("View2", new Intent(this, MyOrderWaitToSendActivity.class)));
		vp.setAdapter(new MyPagerAdapter());
	}

	private View getView(String id, Intent intent) {
		// Starts the child activity under the given id and uses its window's decor view as the
		// page; the ids View0 to View2 keep each child separate within the manager.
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
		 * Pages are the prebuilt views, so destroyItem and instantiateItem only remove and add the
		 * same view for a position.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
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
			// Each page's key object is its own view, so an identity comparison is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// saveState returns null and restoreState does nothing, so the adapter keeps no state
			// across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * ViewPager 监听器
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// performClick checks the matching button, which runs the group listener to move the
			// underline and set the pager to this same page.
			RadioButton radioButton = (RadioButton) findViewById(_id + position);
			radioButton.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_myorder_home:
			Intent intent = new Intent(MyOrderActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
