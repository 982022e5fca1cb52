/*
 * Shows community activities for the current city in six switchable lists: one with every activity
 * and five filtered by a type code sent to the server. onCreate finds the views and posts six
 * requests without waiting for them. It then binds one adapter per list and wires row taps to open
 * the detail screen with the tapped row's id. Each success callback parses the aaData array into
 * maps with id, name, picture and end_time, appends them to its list, notifies its adapter and
 * toggles the shared no-data layout. The tab field records which list setVisibility last showed,
 * so a category response makes its list visible only while that tab is selected.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.HuodongAdaper;
import com.pribebex.microgramlife.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuodongActivity extends Activity implements OnClickListener {
	private ImageView iv_back, iv_home;
	private LinearLayout ll_ondata;// 无数据时
	private ListView lv_huodong_all, lv_huodong_taste, lv_huodong_inspect,
			lv_huodong_sociol, lv_huodong_kepu, lv_huodong_other;// 全部 街区品尝 缤纷科创 社会关怀 街巷科普巡展
																	// 其他活动
	private List<Map<String, Object>> listall = new ArrayList<Map<String, Object>>();
	/**
	 * One adapter per list, each built around the matching backing list; filling that list and
	 * calling notifyDataSetChanged is how new rows reach the screen.
	 */
	private HuodongAdaper huodongAdapterall, huodongAdapter0, huodongAdapter1,
			huodongAdapter2, huodongAdapter3, huodongAdapter4;
	private TextView tv_taste, tv_inspect, tv_public, tv_conduct, tv_other;// 街区品尝标签
																			// 街区科创标签
																			// 社会关怀标签
																			// 街巷科普巡展标签
																			// 其他活动标签
	private List<Map<String, Object>> viewlist0 = new ArrayList<Map<String, Object>>();
	/**
	 * viewlist0 through viewlist4 hold the rows for server type codes 0 to 4, shown in the taste,
	 * inspect, sociol, kepu and other lists, which are tabs 2 to 6.
	 */
	private List<Map<String, Object>> viewlist1 = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> viewlist2 = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> viewlist3 = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> viewlist4 = new ArrayList<Map<String, Object>>();
	/**
	 * Each holds the last parsed response of its request; only the callback that assigns it reads
	 * it back.
	 */
	private JSONObject jsonObject, jsonObject0, jsonObject1, jsonObject2,
			jsonObject3, jsonObject4;
	/**
	 * Static, so one dialog reference is shared by every instance of this activity; only the
	 * all-activities callbacks dismiss it, whatever the category requests do.
	 */
	private static ProgressDialog myDialog = null;
	private Timer timer;
	/**
	 * Mapping: 1 all, 2 taste, 3 inspect, 4 sociol, 5 kepu, 6 other; the category callbacks
	 * compare against 2 to 6 before revealing their list.
	 */
	private int tab = 1;// 当前显示的列表，值同setVisibility的参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huodong);
		// The views are looked up first because setVisibility and every request callback touch the
		// list and empty-layout fields.
		initView();
		setVisibility(1);
		// Cancelable, so the user can close it with back before the all-activities response
		// arrives.
		myDialog = ProgressDialog.show(this, "", "数据加载中...", true);
		myDialog.setCancelable(true);
		// The six requests are posted back to back and their responses may be handled in any
		// order. Each success callback calls notifyDataSetChanged on its adapter field, and those
		// fields are assigned just below, so handling a response relies on them being set by then.
		setData();
		setData0();
		setData1();
		setData2();
		setData3();
		setData4();
		huodongAdapterall = new HuodongAdaper(this, listall);
		huodongAdapter0 = new HuodongAdaper(this, viewlist0);
		huodongAdapter1 = new HuodongAdaper(this, viewlist1);
		huodongAdapter2 = new HuodongAdaper(this, viewlist2);
		huodongAdapter3 = new HuodongAdaper(this, viewlist3);
		huodongAdapter4 = new HuodongAdaper(this, viewlist4);

		lv_huodong_all.setFocusable(false);
		lv_huodong_taste.setFocusable(false);
		lv_huodong_inspect.setFocusable(false);
		lv_huodong_sociol.setFocusable(false);
		lv_huodong_kepu.setFocusable(false);
		lv_huodong_other.setFocusable(false);

		lv_huodong_all.setAdapter(huodongAdapterall);
		lv_huodong_taste.setAdapter(huodongAdapter0);
		lv_huodong_inspect.setAdapter(huodongAdapter1);
		lv_huodong_sociol.setAdapter(huodongAdapter2);
		lv_huodong_kepu.setAdapter(huodongAdapter3);
		lv_huodong_other.setAdapter(huodongAdapter4);

		// Each listener reads from the list bound to the same ListView, so position indexes
		// straight into its row maps; the id was stored from optString, so toString yields that
		// string.
		lv_huodong_all.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", listall.get(position).get("id")
						.toString());
				// The caller's name reaches the detail activity through a static field rather than
				// the intent, so it is assigned before startActivity.
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});
		lv_huodong_taste.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", viewlist0.get(position).get("id")
						.toString());
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});
		lv_huodong_inspect.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", viewlist1.get(position).get("id")
						.toString());
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});
		lv_huodong_sociol.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", viewlist2.get(position).get("id")
						.toString());
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});
		lv_huodong_kepu.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", viewlist3.get(position).get("id")
						.toString());
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});
		lv_huodong_other.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HuodongActivity.this,
						HuodongDetailsActivity.class);
				intent.putExtra("id", viewlist4.get(position).get("id")
						.toString());
				HuodongDetailsActivity.className = "HuodongActivity";
				startActivity(intent);
			}
		});

	}

	/**
	 * For i from 1 to 6 it sets tab and shows exactly one list; any other value only records tab
	 * and hides the empty layout. ll_ondata is always hidden first, so a caller that wants the
	 * empty view, as onClick does, must show it again afterwards.
	 */
	public void setVisibility(int i) {// 控制view显示与隐藏
		ll_ondata.setVisibility(View.GONE);
		tab = i;
		if (i == 1) {
			lv_huodong_all.setVisibility(View.VISIBLE);
			lv_huodong_inspect.setVisibility(View.GONE);
			lv_huodong_taste.setVisibility(View.GONE);
			lv_huodong_sociol.setVisibility(View.GONE);
			lv_huodong_kepu.setVisibility(View.GONE);
			lv_huodong_other.setVisibility(View.GONE);
		} else if (i == 2) {
			lv_huodong_all.setVisibility(View.GONE);
			lv_huodong_inspect.setVisibility(View.GONE);
			lv_huodong_taste.setVisibility(View.VISIBLE);
			lv_huodong_sociol.setVisibility(View.GONE);
			lv_huodong_kepu.setVisibility(View.GONE);
			lv_huodong_other.setVisibility(View.GONE);
		} else if (i == 3) {
			lv_huodong_all.setVisibility(View.GONE);
			lv_huodong_inspect.setVisibility(View.VISIBLE);
			lv_huodong_taste.setVisibility(View.GONE);
			lv_huodong_sociol.setVisibility(View.GONE);
			lv_huodong_kepu.setVisibility(View.GONE);
			lv_huodong_other.setVisibility(View.GONE);
		} else if (i == 4) {
			lv_huodong_all.setVisibility(View.GONE);
			lv_huodong_inspect.setVisibility(View.GONE);
			lv_huodong_taste.setVisibility(View.GONE);
			lv_huodong_sociol.setVisibility(View.VISIBLE);
			lv_huodong_kepu.setVisibility(View.GONE);
			lv_huodong_other.setVisibility(View.GONE);
		} else if (i == 5) {
			lv_huodong_all.setVisibility(View.GONE);
			lv_huodong_inspect.setVisibility(View.GONE);
			lv_huodong_taste.setVisibility(View.GONE);
			lv_huodong_sociol.setVisibility(View.GONE);
			lv_huodong_kepu.setVisibility(View.VISIBLE);
			lv_huodong_other.setVisibility(View.GONE);
		} else if (i == 6) {
			lv_huodong_all.setVisibility(View.GONE);
			lv_huodong_inspect.setVisibility(View.GONE);
			lv_huodong_taste.setVisibility(View.GONE);
			lv_huodong_sociol.setVisibility(View.GONE);
			lv_huodong_kepu.setVisibility(View.GONE);
			lv_huodong_other.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds fields to layout ids and makes this activity the click listener for the back and home
	 * icons and the five category labels. No label leads to the all-activities list, so nothing in
	 * this class returns to tab 1 after onCreate.
	 */
	private void initView() {// 初始化页面控件
		iv_back = (ImageView) findViewById(R.id.iv_huodong_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_huodong_home);
		iv_home.setOnClickListener(this);

		lv_huodong_all = (ListView) findViewById(R.id.lv_huodong_all);
		lv_huodong_taste = (ListView) findViewById(R.id.lv_huodong_taste);
		lv_huodong_inspect = (ListView) findViewById(R.id.lv_huodong_inspect);
		lv_huodong_sociol = (ListView) findViewById(R.id.lv_huodong_sociol);
		lv_huodong_kepu = (ListView) findViewById(R.id.lv_huodong_pupolar);
		lv_huodong_other = (ListView) findViewById(R.id.lv_huodong_other);

		ll_ondata = (LinearLayout) findViewById(R.id.ll_huodong_nodata);

		tv_taste = (TextView) findViewById(R.id.tv_jqpc);
		tv_taste.setOnClickListener(this);
		tv_inspect = (TextView) findViewById(R.id.tv_jqkc);
		tv_inspect.setOnClickListener(this);
		tv_public = (TextView) findViewById(R.id.tv_shgy);
		tv_public.setOnClickListener(this);
		tv_conduct = (TextView) findViewById(R.id.tv_jqkpxcr);
		tv_conduct.setOnClickListener(this);
		tv_other = (TextView) findViewById(R.id.tv_qthd);
		tv_other.setOnClickListener(this);

	}

	// 全部列表数据
	private List<Map<String, Object>> setData() {
		// Cleared before posting so a repeat call starts from an empty list instead of appending a
		// second copy of the rows.
		listall.clear();
		AjaxParams params = new AjaxParams();
		// MyApp.city is read when the request is built; changing it later does not affect a
		// request already sent.
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		// The call returns before the response is handled, so the list returned at the end is
		// still empty on this path; the rows arrive through the callback below.
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getAllActiveCommunity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The dialog is closed on both outcomes, so a failed all-activities
						// request does not leave it on screen.
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("====" + t.toString());
						// The same message is shown for any failure, not only timeouts.
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());

						try {
							// If parsing fails, the exception is printed and the callback returns,
							// leaving the list as it was.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray activeArray = jsonObject
									.getJSONArray("aaData");
							// An empty aaData array takes the else branch, which hides the all
							// list and shows the no-data layout. A response without aaData throws
							// JSONException instead, which is only printed, and the views stay as
							// they were.
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									// optString returns a string even when a key is absent, so
									// every row map carries all four keys.
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									listall.add(map1);
								}
								if (listall.size() == 0) {
									lv_huodong_all.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									// Only the adapter is notified and the empty view hidden;
									// whether lv_huodong_all itself is visible is left to
									// setVisibility.
									huodongAdapterall.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
								}
							} else {
								lv_huodong_all.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
		// Returns the field itself, the same list the adapter holds, not a copy.
		return listall;

	}

	// 街区品尝数据
	private List<Map<String, Object>> setData0() {
		AjaxParams params = new AjaxParams();
		// Type code 0 fills viewlist0 for the taste list, tab 2. The other category loaders differ
		// only in the code, the target list, the adapter and the tab they check; for example, code
		// 3 fills viewlist3, shown in lv_huodong_kepu when tab is 5.
		params.put("type", "0");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveCommunityType",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// No dialog handling here; a failure only logs and toasts, leaving
						// viewlist0 and its list as they were.
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject0 = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							// A body that is not a JSON object ends the callback here, so neither
							// the list nor the empty layout changes.
							return;
						}
						try {
							JSONArray activeArray = jsonObject0
									.getJSONArray("aaData");
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									viewlist0.add(map1);
								}
								if (viewlist0.size() == 0) {
									lv_huodong_taste.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									// ll_ondata is hidden whatever the current tab is, while the
									// list below is revealed only on its own tab.
									huodongAdapter0.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
									// Guarding on tab keeps a late response from putting this list
									// over the one the user switched to; with tab 2 current, rows
									// arrive, the adapter refreshes and the list appears.
									if (tab == 2) {
										lv_huodong_taste.setVisibility(View.VISIBLE);
									}
								}
							} else {
								// An empty array hides this list and shows the shared empty layout
								// regardless of which tab is current.
								lv_huodong_taste.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist0;
	}

	// 街区科创数据
	private List<Map<String, Object>> setData1() {
		// Cleared before posting so a repeat call starts from an empty list.
		viewlist1.clear();
		AjaxParams params = new AjaxParams();
		// Type code 1 feeds viewlist1, huodongAdapter1 and lv_huodong_inspect, revealed when tab
		// is 3.
		params.put("type", "1");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveCommunityType",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject1 = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray activeArray = jsonObject1
									.getJSONArray("aaData");
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									viewlist1.add(map1);
								}
								if (viewlist1.size() == 0) {
									lv_huodong_inspect.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									huodongAdapter1.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
									// Tab 3 is the inspect list, selected through the tv_jqkc
									// label.
									if (tab == 3) {
										lv_huodong_inspect.setVisibility(View.VISIBLE);
									}
								}
							} else {
								lv_huodong_inspect.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist1;
	}

	// 社会关怀数据
	private List<Map<String, Object>> setData2() {
		viewlist2.clear();
		AjaxParams params = new AjaxParams();
		// Type code 2 feeds viewlist2 and lv_huodong_sociol, revealed when tab is 4.
		params.put("type", "2");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveCommunityType",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject2 = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray activeArray = jsonObject2
									.getJSONArray("aaData");
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									viewlist2.add(map1);
								}
								if (viewlist2.size() == 0) {
									lv_huodong_sociol.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									huodongAdapter2.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
									// Tab 4 is the sociol list, selected through the tv_shgy
									// label.
									if (tab == 4) {
										lv_huodong_sociol.setVisibility(View.VISIBLE);
									}
								}
							} else {
								lv_huodong_sociol.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist2;
	}

	// 街巷科普巡展数据
	private List<Map<String, Object>> setData3() {
		viewlist3.clear();
		AjaxParams params = new AjaxParams();
		// Type code 3 feeds viewlist3 and lv_huodong_kepu, revealed when tab is 5.
		params.put("type", "3");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveCommunityType",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject3 = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray activeArray = jsonObject3
									.getJSONArray("aaData");
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									viewlist3.add(map1);
								}
								if (viewlist3.size() == 0) {
									lv_huodong_kepu.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									huodongAdapter3.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
									// Tab 5 is the kepu list, selected through the tv_jqkpxcr
									// label.
									if (tab == 5) {
										lv_huodong_kepu.setVisibility(View.VISIBLE);
									}
								}
							} else {
								lv_huodong_kepu.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist3;
	}

	// 其他活动数据
	private List<Map<String, Object>> setData4() {
		viewlist4.clear();
		AjaxParams params = new AjaxParams();
		// Type code 4 feeds viewlist4 and lv_huodong_other, revealed when tab is 6.
		params.put("type", "4");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveCommunityType",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(HuodongActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							jsonObject4 = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							JSONArray activeArray = jsonObject4
									.getJSONArray("aaData");
							if (activeArray.length() > 0) {
								for (int i = 0; i < activeArray.length(); i++) {
									JSONObject objectOne = activeArray
											.optJSONObject(i);
									Map<String, Object> map1 = new HashMap<String, Object>();
									map1.put("id", objectOne.optString("id"));
									map1.put("name",
											objectOne.optString("name"));
									map1.put("picture",
											objectOne.optString("picture"));
									map1.put("end_time",
											objectOne.optString("end_time"));
									viewlist4.add(map1);
								}
								if (viewlist4.size() == 0) {
									lv_huodong_other.setVisibility(View.GONE);
									ll_ondata.setVisibility(View.VISIBLE);
								} else {
									huodongAdapter4.notifyDataSetChanged();
									ll_ondata.setVisibility(View.GONE);
									// Tab 6 is the other list, selected through the tv_qthd label.
									if (tab == 6) {
										lv_huodong_other.setVisibility(View.VISIBLE);
									}
								}
							} else {
								lv_huodong_other.setVisibility(View.GONE);
								ll_ondata.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist4;
	}

	@Override
	public void onClick(View v) {
		// Back and home leave the screen; each of the five category labels calls setVisibility
		// with its tab number and then, if its rows are empty, swaps the list for the empty
		// layout, since setVisibility itself always hides that layout.
		switch (v.getId()) {
		case R.id.iv_huodong_back:// 返回
			finish();
			break;
		case R.id.iv_huodong_home:// 回首页
			// The main screen is started and this one finished, so this screen is not left under
			// it in the back stack.
			Intent intent = new Intent(HuodongActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_jqpc:// 街区品尝详情
			setVisibility(2);
			// The size is read when the tab is clicked. If the response has not arrived yet, the
			// empty view shows until the callback hides it and shows the list.
			if (viewlist0.size() == 0) {
				lv_huodong_taste.setVisibility(View.GONE);
				ll_ondata.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_jqkc:// 街区科创详情
			// Tab 3 shows viewlist1, the type-1 rows.
			setVisibility(3);
			if (viewlist1.size() == 0) {
				lv_huodong_inspect.setVisibility(View.GONE);
				ll_ondata.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_shgy:// 社会关怀详情
			// Tab 4 shows viewlist2, the type-2 rows.
			setVisibility(4);
			if (viewlist2.size() == 0) {
				lv_huodong_sociol.setVisibility(View.GONE);
				ll_ondata.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_jqkpxcr:// 街区科普巡展详情
			// Tab 5 shows viewlist3, the type-3 rows.
			setVisibility(5);
			if (viewlist3.size() == 0) {
				lv_huodong_kepu.setVisibility(View.GONE);
				ll_ondata.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_qthd:// 其他活动详情
			// Tab 6 shows viewlist4, the type-4 rows.
			setVisibility(6);
			if (viewlist4.size() == 0) {
				lv_huodong_other.setVisibility(View.GONE);
				ll_ondata.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
