/*
 * Drives the home screen. onCreate binds the views and fires three independent POST requests whose
 * callbacks fill the new-product list, the notice text and four advertisement images. Each
 * onResume restarts the banner, registers a receiver that copies MyApp.city into the position
 * label on every SEND_LOCATION broadcast, and re-fetches the member's name and icon into userInfo;
 * onPause stops the banner and removes the receiver. Clicks open other screens, sending several to
 * LoginActivity while MyApp.is_login is false. The service icon instead asks the server for a chat
 * partner id and starts a RongIM private chat with it, passing userInfo along.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.NewProductLVadapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;
import com.pribebex.microgramlife.view.BannerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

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

public class MainActivity extends Activity implements OnClickListener {
	private ImageView main_activity, main_commodity, main_integral,
			main_purchase, main_service, main_popular, main_collect,
			main_personal, main_scan,iv_search,ad1,ad2,iv_purchase_new,iv_lipin;
	private TextView tip_name, tip_content,tv_position;
	private BannerView bannerView;
	
	private ListView lv;
	private NewProductLVadapter adapter;
	/**
	 * Grows by one map per product, with keys id, name, subtitle, price and picture. The list
	 * click handler reads the same keys by row position, so rows and entries must stay aligned.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	
	/**
	 * Holds the parsed advertisement reply; only the getAd callback writes it.
	 */
	private JSONObject objectOne;
	/**
	 * These four fields are filled from the first entry of advertisement2, 3, 6 and 8 in that
	 * order. They stay null until getAd succeeds, and onClick sends them as commodity_id extras.
	 */
	private String commodity_id;
	private String commodity_id1;
	private String commodity_id2;
	private String commodity_id3;

	private boolean isExit = false;
	/**
	 * jsonObject is shared by the getNewData, getTip and getUserId_2 callbacks; each overwrites it
	 * with its own reply, so it holds only the latest one parsed.
	 */
	private JSONObject jsonObject,jsonObject2,jsonObject3;
	/**
	 * id, name and icon are set by the member callbacks. userInfo is rebuilt from name and icon on
	 * each getUser_2 reply and stays null until the first one arrives.
	 */
	private String id,name,icon,iconUrl;
	private String kefu_name;
	private UserInfo userInfo;
	
	//定位
	private BroadcastReceiver getLocationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the city from MyApp at broadcast time; the receiver is only registered between
			// onResume and onPause.
			tv_position.setText(MyApp.city);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		this.initView();
		// The three requests run concurrently and may finish in any order; the views they touch
		// are already bound by initView.
		this.getNewData();
		this.getTip();
		this.getAd();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initView() {
		bannerView = (BannerView) this.findViewById(R.id.bannerview1);
		bannerView.setFocusableInTouchMode(true);
		
		main_activity = (ImageView) this.findViewById(R.id.iv_activity);// 活动
		main_activity.setOnClickListener(this);
		main_commodity = (ImageView) this.findViewById(R.id.iv_commodity);// 平台商品
		main_commodity.setOnClickListener(this);
		main_integral = (ImageView) this.findViewById(R.id.iv_integral);// 赚积分
		main_integral.setOnClickListener(this);
		main_purchase = (ImageView) this.findViewById(R.id.iv_purchase);// 拼购
		main_purchase.setOnClickListener(this);
		main_service = (ImageView) this.findViewById(R.id.iv_service);// 客服
		main_service.setOnClickListener(this);
		main_popular = (ImageView) this.findViewById(R.id.iv_popular);// 科普专区
		main_popular.setOnClickListener(this);
		main_collect = (ImageView) this.findViewById(R.id.iv_collect);// 我的收藏
		main_collect.setOnClickListener(this);
		main_personal = (ImageView) this.findViewById(R.id.iv_personal);// 个人中心
		main_personal.setOnClickListener(this);
		main_scan = (ImageView) this.findViewById(R.id.iv_main_scan);// 扫一扫
		main_scan.setOnClickListener(this);
		tip_content = (TextView) this.findViewById(R.id.tv_main_tip_content);
		ad1 = (ImageView)this.findViewById(R.id.iv_main_ad1);
		ad1.setOnClickListener(this);
		ad2 = (ImageView)this.findViewById(R.id.iv_main_ad2);
		ad2.setOnClickListener(this);
		tv_position = (TextView) this.findViewById(R.id.tv_main_position);
		iv_purchase_new = (ImageView) this.findViewById(R.id.iv_purchase_new);
		iv_purchase_new.setOnClickListener(this);
		iv_lipin = (ImageView) this.findViewById(R.id.iv_dlb);
		iv_lipin.setOnClickListener(this);
		
		lv = (ListView) this.findViewById(R.id.home_list);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this,CommodityDetailsActivity.class);
				// toString here needs every map to hold id and name. getNewData always puts both,
				// using optString, so a missing key becomes an empty string.
				intent.putExtra("commodity_id", viewlist.get(position).get("id").toString());
				intent.putExtra("name", viewlist.get(position).get("name").toString());
				startActivity(intent);
			}
		});
		
		tv_position.setFocusable(true);
		tv_position.setFocusableInTouchMode(true);
		tv_position.requestFocus();

	}
	
	/**
	 * Runs on every onResume. The loop keeps only the last aaData entry and builds userInfo from
	 * MyApp.userId, that entry's name, and an image URL made by appending icon to the server's
	 * image path.
	 */
	private void getUser_2() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInfo2", params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					jsonObject2 = new JSONObject(s);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return;
				}
				try {
					JSONArray jsonArray = jsonObject2.getJSONArray("aaData");
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							// This local objectOne hides the field of the same name.
							JSONObject objectOne = jsonArray.optJSONObject(i);
							name = objectOne.optString("name").toString();
							icon = objectOne.optString("icon").toString();
							userInfo = new UserInfo(MyApp.userId,name, Uri.parse("http://203.0.113.10:8080/sys/images/"+icon));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	/**
	 * Sends no parameters. Products are appended to viewlist, which is never cleared here, and a
	 * fresh adapter is bound after every successful reply, even when aaData is empty.
	 */
	private void getNewData(){
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getNewCommodity", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						// This request and the other home requests show the same timeout toast
						// whatever errorNo is; getUser_2 only prints the error.
						Toast.makeText(MainActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							JSONArray addressArray = jsonObject
									.getJSONArray("aaData");
							if (addressArray.length() > 0) {
								for (int i = 0; i < addressArray
										.length(); i++) {
									JSONObject objectOne = addressArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("subtitle", objectOne.optString("subtitle"));
									map.put("price", objectOne.optString("price"));
									map.put("picture", objectOne.optString("picture"));
									viewlist.add(map);
								}

							}
							adapter = new NewProductLVadapter(MainActivity.this, viewlist);
							lv.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * Requests the notices for position 1 and shows only the content of the first one.
	 */
	private void getTip() {
		AjaxParams params = new AjaxParams();
		params.put("position", "1");
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/advertisement/getAllNotice", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(MainActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							JSONArray jsonArray = jsonObject
									.getJSONArray("aaData");
							JSONObject object = (JSONObject) jsonArray
									.opt(0);
							// opt(0) yields null for an empty array, which leaves the tip text
							// unchanged.
							if (object == null) {
								return;
							}
							// getString throws when id or name is absent, and that skips the
							// content update.
							String id = object.getString("id");
							String name = object.getString("name");
							String content = object.getString("content");
							// getString returns a JSON null as the text null, so that case shows
							// blank text.
							if(content.equals("null")){
								tip_content.setText("");
							}else{
								tip_content.setText(content);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}
	
	/**
	 * Each of the four ad groups takes only its first entry. Its picture name is appended to the
	 * image path and loaded into its ImageView, and its commodity_id is kept for onClick.
	 */
	private void getAd() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post("http://203.0.113.10:8080/weike-interface/advertisement/getFirstAdvertisement", params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(MainActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					objectOne = new JSONObject(s);
					new JSONObject(s);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return;
				}
				try {
					int ResultCode = objectOne.optInt("ResultCode");
					// Nothing is shown unless ResultCode is 100; optInt gives 0 when the key is
					// missing.
					if (ResultCode == 100) {
						
						JSONArray jsonArray = objectOne
								.getJSONArray("advertisement2");
						if (jsonArray.length() > 0) {
							JSONObject object = (JSONObject) jsonArray
									.opt(0);
							String id = object.getString("id");
							String picture = object.getString("picture");
							String name = object.getString("name");
							commodity_id = object.getString("commodity_id");
							
							ImageLoader imageLoader = new ImageLoader(
									MainActivity.this);
							imageLoader.DisplayImage(
									"http://203.0.113.10:8080/sys/images/" + picture, ad1);
							
						}	
						
						// The groups are read in order inside one try, so a missing advertisement3
						// key throws and also leaves advertisement6 and advertisement8 unloaded.
						JSONArray jsonArray1 = objectOne
								.getJSONArray("advertisement3");
						if (jsonArray1.length() > 0) {
							JSONObject object = (JSONObject) jsonArray1
									.opt(0);
							String id = object.getString("id");
							String picture = object.getString("picture");
							String name = object.getString("name");
							commodity_id1 = object.getString("commodity_id");
							
							ImageLoader imageLoader = new ImageLoader(
									MainActivity.this);
							imageLoader.DisplayImage(
									"http://203.0.113.10:8080/sys/images/" + picture, ad2);
							
						}	
						
						JSONArray jsonArray2 = objectOne
								.getJSONArray("advertisement6");
						if (jsonArray2.length() > 0) {
							JSONObject object = (JSONObject) jsonArray2
									.opt(0);
							String id = object.getString("id");
							String picture = object.getString("picture");
							String name = object.getString("name");
							commodity_id2 = object.getString("commodity_id");
							
							ImageLoader imageLoader = new ImageLoader(
									MainActivity.this);
							imageLoader.DisplayImage(
									"http://203.0.113.10:8080/sys/images/" + picture, iv_purchase_new);
							
						}	
						
						JSONArray jsonArray3 = objectOne
								.getJSONArray("advertisement8");
						if (jsonArray3.length() > 0) {
							JSONObject object = (JSONObject) jsonArray3
									.opt(0);
							String id = object.getString("id");
							String picture = object.getString("picture");
							String name = object.getString("name");
							commodity_id3 = object.getString("commodity_id");
							
							ImageLoader imageLoader = new ImageLoader(
									MainActivity.this);
							imageLoader.DisplayImage(
									"http://203.0.113.10:8080/sys/images/" + picture, iv_lipin);
							
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Called from the service icon only while logged in. The id of the first aaData entry becomes
	 * the chat target; any ResultCode other than 100 is shown to the user as ResultMessage.
	 */
	private void getUserId_2() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getUserByMember", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(MainActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
							int ResultCode = jsonObject.optInt("ResultCode");
							String ResultMessage = jsonObject.optString("ResultMessage");
							System.out.println(ResultCode);
							if (ResultCode == 100) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("aaData");
								JSONObject object = (JSONObject) jsonArray
										.opt(0);
								id = object.getString("id");
								// Opens the private chat, then registers userInfo as the current
								// user; userInfo holds whatever the latest getUser_2 reply built.
								if (id != null && RongIM.getInstance() != null) {
							    	RongIM.getInstance().startPrivateChat(MainActivity.this, id, "");
							    	RongIM.getInstance().setCurrentUserInfo(userInfo);
									RongIM.getInstance().refreshUserInfoCache(userInfo);
								}
								RongIM.getInstance().setMessageAttachedUserInfo(
										false);
							} else {
								Toast.makeText(MainActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerView.bannerStartPlay();
		//注册定位广播接收器
		IntentFilter dynamic_filter3 = new IntentFilter();
		dynamic_filter3.addAction("SEND_LOCATION");
		// Registration here must stay matched by the unregister in onPause; unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		this.registerReceiver(getLocationReceiver, dynamic_filter3);
		// Unlike the onCreate requests, this one runs on every resume with no login check, and it
		// refreshes the userInfo used by the chat that getUserId_2 starts.
		getUser_2();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping the banner and removing the receiver here keeps neither running while the
		// screen is hidden.
		bannerView.bannerStopPlay();
		this.unregisterReceiver(getLocationReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Scan, service, collect and personal require MyApp.is_login and otherwise open
		// LoginActivity; the other icons open their screens directly.
		switch (v.getId()) {
		case R.id.iv_main_scan:
			if (MyApp.is_login == true) {
				Intent intent = new Intent(this, CaptureActivity.class);
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
			}
			break;
		case R.id.iv_activity:
			Intent intent = new Intent(this, HuodongActivity.class);
			this.startActivity(intent);
			break;
		case R.id.iv_commodity:
			Intent intent2 = new Intent(this, CommodityActivity.class);
			this.startActivity(intent2);
			break;
		case R.id.iv_purchase:
			Intent intent3 = new Intent(this, PurchaseActivity.class);
			this.startActivity(intent3);
			break;
		case R.id.iv_service:
			if (MyApp.is_login == true) {
				// No screen is started here; the chat opens from the callback once the server
				// answers.
				getUserId_2();

			} else {
				Intent intent6 = new Intent(this, LoginActivity.class);
				this.startActivity(intent6);
			}
			
			break;
		case R.id.iv_integral:
			Intent intent4 = new Intent(this, CollectAccountActivity.class);
			this.startActivity(intent4);
			break;
		case R.id.iv_popular:
			Intent intent5 = new Intent(this, PopularScienceActivity.class);
			this.startActivity(intent5);
			break;
		case R.id.iv_collect:
			if (MyApp.is_login == true) {
				Intent intent7 = new Intent(this, CollectionActivity.class);
				this.startActivity(intent7);
			} else {
				Intent intent6 = new Intent(this, LoginActivity.class);
				this.startActivity(intent6);
			}
			break;
		case R.id.iv_personal:
			if (MyApp.is_login == true) {
				Intent intent8 = new Intent(this, PersonalActivity.class);
				this.startActivity(intent8);
			} else {
				Intent intent6 = new Intent(this, LoginActivity.class);
				this.startActivity(intent6);
			}
			break;
		case R.id.iv_main_ad1:
			Intent intent9 = new Intent(this, CommodityDetailsActivity.class);
			// The ad commodity ids may still be null when getAd has not filled them yet.
			intent9.putExtra("commodity_id", commodity_id);
			this.startActivity(intent9);
			break;
		case R.id.iv_main_ad2:
			Intent intent10 = new Intent(this, CommodityDetailsActivity.class);
			intent10.putExtra("commodity_id", commodity_id1);
			this.startActivity(intent10);
			break;
		case R.id.iv_purchase_new:
			Intent intent11 = new Intent(this, CommodityDetailsActivity.class);
			intent11.putExtra("commodity_id", commodity_id2);
			this.startActivity(intent11);
			break;
		case R.id.iv_dlb:
			Intent intent12 = new Intent(this, CommodityDetailsActivity.class);
			intent12.putExtra("commodity_id", commodity_id3);
			this.startActivity(intent12);
			break;
		default:
			break;
		}
	}
}
