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
import com.pribebex.microgramlife.adapter.BannerViewAdapter;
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
/**
 * @ClassName: BannerView
 * @Description: 首页轮播图
 */
public class BannerView extends LinearLayout {
	private Timer bannerTimer;
	private BannerTimerTask bannerTimerTask;
	private ViewGroup group;
	private List<ImageView> bannerViewList = new ArrayList<ImageView>();
	private ViewPager adViewPager;
	private Context context;
	/**
	 * Replaced by the number of ads read once the reply arrives.
	 */
	private int pageCount = 6;
	private JSONObject objectOne;
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private Handler handler;

	public BannerView(final Context context, AttributeSet attrs) {
		// The home page banner uses banner_view and ad_id "1".
		this(context, attrs, R.layout.banner_view, R.id.view_pager_content, R.id.main_viewPager1, R.id.iv_image, "1");
	}

	/** A banner on another layout (its content, pager and dot ids) that shows the ads of another ad_id. */
	protected BannerView(final Context context, AttributeSet attrs, int layout, int content, int pager, int dots, String adId) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layout, this);
		initView(context, content, pager, dots, adId);
		// Timer ticks arrive on the timer's own thread. This handler carries the page change to
		// the thread that built the view, where the ViewPager may be touched.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				adViewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};
		// bannerStartPlay does nothing until this timer exists.
		bannerTimer = new Timer();
	}

	private void initView(Context context, int content, int pager, int dots, String adId) {
		RelativeLayout banner_content = (RelativeLayout) findViewById(content);
		adViewPager = (ViewPager) findViewById(pager);
		group = (ViewGroup) findViewById(dots);
		// The context must be an Activity, because it is cast to read the screen width.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) banner_content
				.getLayoutParams();
		// Keeps a 450:184 width-to-height ratio. For example, a 1080-pixel-wide screen gives 1080
		// / 450 = 2.4 and a height of (int) 441.6 = 441.
		double d = dm.widthPixels / 450.0;
		layoutParams.height = (int) (d * 184);
		banner_content.setLayoutParams(layoutParams);
		getImg(adId);
	}

	/**
	 * Asks for the ads of adId. When the reply comes, it adds one page and one dot for each ad
	 * read.
	 */
	private void getImg(String adId) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("ad_id", adId);
		fh.post("http://203.0.113.10:8080/weike-interface/advertisement/getAllAdvertisement",params,new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// A reply that is not JSON stops here, before any page or dot is
							// added.
							objectOne = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray jsonArray = objectOne
									.getJSONArray("aaData");
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = (JSONObject) jsonArray
											.opt(i);
									// id and picture are required and url is optional. A missing
									// required field ends the loop at that ad, and the ads read
									// before it are kept.
									String id = object.getString("id");
									String picture = object
											.getString("picture");
									String url = object.optString("url");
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
									// bannerViewList and viewlist grow in step, so index i in one
									// matches index i in the other.
									bannerViewList.add(imageView);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", id);
									map.put("picture", picture);
									map.put("url", url);
									viewlist.add(map);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Counted from the ads actually read. Zero ads gives no dots and an empty
						// pager.
						pageCount = bannerViewList.size();
						final ImageView[] imageViews = new ImageView[pageCount];
						for (int i = 0; i < pageCount; i++) {
							LayoutParams layoutParams = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							// Each 15x15 dot gets a 10-pixel gap on its left.
							layoutParams.setMargins(10, 0, 0, 0);
							ImageView imageView = new ImageView(context);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									15, 15);
							imageView.setLayoutParams(params);
							imageViews[i] = imageView;
							// The first dot starts highlighted to match page 0.
							if (i == 0) {
								imageViews[i]
										.setBackgroundResource(R.drawable.main_dot_pressed);
							} else {
								imageViews[i]
										.setBackgroundResource(R.drawable.main_dot_normal);
							}
							group.addView(imageViews[i], layoutParams);
						}
						BannerViewAdapter adapter = new BannerViewAdapter(
								context, bannerViewList, viewlist);
						adViewPager.setAdapter(adapter);
						adViewPager
								.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
									@Override
									public void onPageSelected(int position) {
										// Highlights the selected dot and resets every other dot.
										for (int i = 0; i < imageViews.length; i++) {
											imageViews[position]
													.setBackgroundResource(R.drawable.main_dot_pressed);
											if (position != i) {
												imageViews[i]
														.setBackgroundResource(R.drawable.main_dot_normal);
											}
										}
									}

									@Override
									public void onPageScrolled(int position,
											float positionOffset, int positionOffsetPixels) {
										// Keeps the parent from taking over the swipe while the
										// pager is scrolling.
										adViewPager
												.getParent()
												.requestDisallowInterceptTouchEvent(
														true);
									}

									@Override
									public void onPageScrollStateChanged(
											int state) {
									}
								});

						adViewPager.setOnTouchListener(new OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {

								// Asked on every touch so that a scrolling parent does not steal
								// the horizontal drag. Returning false still lets the pager handle
								// the event.
								v.getParent()
										.requestDisallowInterceptTouchEvent(
												true);
								return false;
							}
						});

					}

				});

	}

	/**
	 * The first advance comes after 3 s, then one every 5 s. Any earlier task is cancelled first,
	 * so calling this twice does not double the speed.
	 */
	public void bannerStartPlay() {
		if (bannerTimer != null) {
			if (bannerTimerTask != null) {
				bannerTimerTask.cancel();
			}
			bannerTimerTask = new BannerTimerTask();
			bannerTimer.schedule(bannerTimerTask, 3000, 5000);
		}
	}

	/**
	 * Cancels only the task; the Timer stays and can be started again.
	 */
	public void bannerStopPlay() {
		if (bannerTimerTask != null) {
			bannerTimerTask.cancel();
		}
	}

	class BannerTimerTask extends java.util.TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			// With zero or one page there is nothing to advance to.
			if (bannerViewList.size() > 1) {
				int pos = adViewPager.getCurrentItem();
				// Wraps from the last page back to the first.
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
