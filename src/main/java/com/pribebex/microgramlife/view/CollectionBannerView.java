/*
 * Shows a swipeable advertisement banner whose pages are fetched over HTTP when the view is built
 * from XML. The two-argument constructor inflates the layout, sizes the banner to the screen width
 * and starts the request; the success callback fills the image list, adds one dot per image,
 * attaches the adapter and wires dot and touch handling. A Timer task started by bannerStartPlay
 * picks the next page index and posts it through a Handler, whose handleMessage moves the pager.
 */
package com.pribebex.microgramlife.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.adapter.CollectBannerViewAdapter;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionBannerView extends LinearLayout {
	private Timer bannerTimer;
	private BannerTimerTask bannerTimerTask;
	private ViewGroup group;
	private List<ImageView> bannerViewList = new ArrayList<ImageView>();
	private ViewPager adViewPager;
	private Context context;
	private int pageCount = 6;
	private JSONObject jsonObject;
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private Handler handler;

	/**
	 * Leaves context, the views, the handler and the timer unset, so bannerStartPlay does nothing
	 * for a view made this way.
	 */
	public CollectionBannerView(Context context) {
		super(context);
	}

	public CollectionBannerView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.collect_banner_view, this);
		initView(context);
		// Message.what carries the page index to show; the pager is changed here on the handler's
		// thread rather than on the Timer thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				adViewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};
		bannerTimer = new Timer();
	}

	private void initView(Context context) {
		RelativeLayout banner_content = (RelativeLayout) findViewById(R.id.banner_content);
		adViewPager = (ViewPager) findViewById(R.id.collect_viewPager);
		group = (ViewGroup) findViewById(R.id.iv_vp_image);
		// The context must be an Activity, because it is cast to one to read the display width.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) banner_content
				.getLayoutParams();
		// Keeps a 450:184 width-to-height ratio; for example a 720-pixel-wide screen gives scale
		// 1.6 and a banner height of 294 pixels.
		double scale = dm.widthPixels / 450.0;
		layoutParams.height = (int) (scale * 184);
		banner_content.setLayoutParams(layoutParams);
		getImg();
	}

	private void getImg() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Asks the advertisement endpoint for ad_id 4; the reply is read from its aaData array.
		params.put("ad_id", "4");
		fh.post("http://203.0.113.10:8080/weike-interface/advertisement/getAllAdvertisement",params,new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure only a message is shown, so the pager gets no adapter and no
						// dots are added.
						System.out.println("====" + t.toString());
						Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// If parsing fails, no image or dot is added and the pager stays empty.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray jsonArray = jsonObject
									.getJSONArray("aaData");
							// Each entry adds one image view and a matching id/picture map at the
							// same index, and the adapter receives both lists together.
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = (JSONObject) jsonArray
											.opt(i);
									String id = object.getString("id");
									String picture = object
											.getString("picture");
									ImageView imageView = new ImageView(context);
									imageView
											.setScaleType(ImageView.ScaleType.CENTER_CROP);
									ImageLoader imageLoader = new ImageLoader(
											context);
									imageLoader
											.DisplayImage(
													"http://203.0.113.10:8080/sys/images/"
															+ picture,
													imageView);
									bannerViewList.add(imageView);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", id);
									map.put("picture", picture);
									viewlist.add(map);
								}

							}
						} catch (JSONException e) {
							// A bad entry stops the loop but keeps the pages already added, and
							// the dots below are still built for those.
							e.printStackTrace();
						}
						// The dot count follows the images actually loaded, so an empty aaData
						// gives no dots and an empty adapter.
						pageCount = bannerViewList.size();
						// 这里都是通过java代码来生成点的 可以改写xml文件
						// 添加引导圆点
						final ImageView[] imageViews = new ImageView[pageCount];
						for (int i = 0; i < pageCount; i++) {
							LayoutParams layoutParams = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(10, 0, 0, 0);
							ImageView imageView = new ImageView(context);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									15, 15);
							imageView.setLayoutParams(params);
							imageViews[i] = imageView;
							if (i == 0) {
								// 默认第一个是选中状态
								imageViews[i]
										.setBackgroundResource(R.drawable.main_dot_pressed);
							} else {
								imageViews[i]
										.setBackgroundResource(R.drawable.main_dot_normal);
							}
							group.addView(imageViews[i], layoutParams);
						}
						CollectBannerViewAdapter adapter = new CollectBannerViewAdapter(
								context, bannerViewList, viewlist);
						adViewPager.setAdapter(adapter);
						adViewPager
								.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
									@Override
									public void onPageSelected(int position) {
										for (int i = 0; i < imageViews.length; i++) {
											// Marks the selected dot as pressed and every other
											// dot as normal; the array is indexed by page
											// position, so it relies on exactly one dot per page.
											imageViews[position]
													.setBackgroundResource(R.drawable.main_dot_pressed);
											if (position != i) {
												imageViews[i]
														.setBackgroundResource(R.drawable.main_dot_normal);
											}
										}
									}

									@Override
									public void onPageScrolled(int arg0,
											float arg1, int arg2) {
										// Stops the parent from intercepting touches while the
										// pager scrolls, so horizontal swipes stay with the banner
										// inside scrolling containers.
										adViewPager
												.getParent()
												.requestDisallowInterceptTouchEvent(
														true);
									}

									@Override
									public void onPageScrollStateChanged(
											int arg0) {
									}
								});

						adViewPager.setOnTouchListener(new OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {

								v.getParent()
										.requestDisallowInterceptTouchEvent(
												true);
								// Returning false leaves the touch to the pager's own handling
								// after the parent has been told not to intercept.
								return false;
							}
						});

					}

				});

	}

	public void bannerStartPlay() {
		if (bannerTimer != null) {
			if (bannerTimerTask != null) {
				// A cancelled TimerTask cannot be scheduled again, so the old task is cancelled
				// and a new one made; this also keeps repeated starts from running two tasks.
				bannerTimerTask.cancel();
			}
			bannerTimerTask = new BannerTimerTask();
			// First advance after 3 seconds, then every 5 seconds.
			bannerTimer.schedule(bannerTimerTask, 3000, 5000);
		}
	}

	public void bannerStopPlay() {
		if (bannerTimerTask != null) {
			// Only the task is cancelled; the timer stays alive so bannerStartPlay can resume
			// later.
			bannerTimerTask.cancel();
		}
	}

	class BannerTimerTask extends java.util.TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			// With zero or one image nothing is sent. With three images, page 2 wraps to 0 and
			// page 0 moves to 1.
			if (bannerViewList.size() > 1) {
				int pos = adViewPager.getCurrentItem();
				if (pos == bannerViewList.size() - 1) {
					msg.what = 0;
				} else {
					msg.what = pos + 1;
				}
				handler.sendMessage(msg);
			}
		}
	}

}
