/*
 * Shows the signed-in member's orders, fetched ten per page with status filter "0", as a
 * pull-to-refresh list, and opens an order's detail screen on tap. getLVdata replaces the list
 * with page 1 and builds a new adapter, while loadingMore appends a later page and reuses the
 * adapter. Pull-down runs RefreshDataTask and pull-up runs GetMoreDataTask; both only reach the
 * main thread to reset or advance nowpage before calling a loader. Both loaders must fill the same
 * map keys, because MyOrderAdapter renders them and onItemClick reads them.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pribebex.microgramlife.adapter.MyOrderAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ListViewForScrollView;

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

/**
 * 类描述：待付款订单
 */
public class MyOrderWaitToPayActivity extends Activity implements AdapterView.OnItemClickListener {

	private ListViewForScrollView lv;
	/**
	 * Holds one map per order under the keys id, create_time, status, price, type, expresspay,
	 * take_type, detail_id and commodityList. The adapter is built on this same list object, so
	 * the list is cleared and appended in place and never replaced.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private JSONObject jsonObject;
	private LinearLayout ll_nodate;
	/**
	 * Holds the last page requested. Pull-up increments it before loading, and pull-down and
	 * onResume reset it to 1.
	 */
	private int nowpage = 1;
	private PullToRefreshScrollView scrollView;
	private MyOrderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_unpay);
		initView();
		getLVdata(nowpage); //加载要显示的数据
	}

	@Override
	protected void onResume() {     //返回时重新加载订单列表
		super.onResume();
		// Resetting to 1 makes the next pull-up request page 2. On first start onResume runs right
		// after onCreate, so page 1 is requested there as well.
		nowpage = 1;
		getLVdata(nowpage); 
	}
	
	private void initView() {
		lv = (ListViewForScrollView) findViewById(R.id.lv_order_unpay);
		lv.setOnItemClickListener(this);
		ll_nodate = (LinearLayout) findViewById(R.id.ll_unpay_nodate);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_myorder_unpay);
		// Neither task does background work. Their onPostExecute runs on the main thread and
		// starts the network request.
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("上次更新时间：" + label);
				new RefreshDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new GetMoreDataTask().execute();
			}
		});

	}

	
	
	
	//服务器获取数据
	private void getLVdata(int nowpage) {
		viewlist.clear(); //先清空数据再加，防止重复加载
		if (adapter != null) {
			// Redraws the existing adapter so rows already removed from the list are not shown
			// while the request is pending.
			adapter.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", nowpage+"");
		params.put("pagenum", "10");
		params.put("status", "0");

		FinalHttp fh = new FinalHttp();
		fh.configTimeout(100000);
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderInfo", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
					}

					@Override
					public void onSuccess(Object t) {

						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						try {
							// A body that is not JSON is logged and ignored, which leaves the list
							// empty from the clear above.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						try {
							// Clearing again here means the list holds only this response's rows,
							// even if other responses appended rows after the request went out.
							viewlist.clear();
							// Rows are parsed only when ResultCode is "100" and aaData is
							// non-empty; in every other case the list is hidden and the no-data
							// layout is shown. A missing aaData throws, is caught below, and
							// leaves the views unchanged.
							if (jsonObject.optString("ResultCode").equals("100")) {

								JSONObject json = null;
								JSONArray aaData = jsonObject
										.getJSONArray("aaData");

								if (aaData.length() > 0) {
									for (int i = 0; i < aaData.length(); i++) {
										json = aaData.optJSONObject(i);
										
										Map<String, Object> map = new HashMap<String, Object>();
										
										//解析jsonarray添加到viewlist
										map.put("id", json.optString("order_id"));
										map.put("create_time", json.optString("create_time"));
										map.put("status", json.optString("status"));
										map.put("price", json.optString("price"));
										map.put("type", json.optString("type"));
										map.put("expresspay", json.optString("expresspay"));
										map.put("take_type", json.optString("take_type"));
										map.put("detail_id", json.optString("detail_id"));
										// optJSONArray yields null when commodityList is absent,
										// so the adapter can receive null under that key.
										map.put("commodityList", json.optJSONArray("commodityList"));
										viewlist.add(map);

									}
									lv.setVisibility(View.VISIBLE);
									ll_nodate.setVisibility(View.GONE);
									// Each successful first-page load installs a new adapter, and
									// loadingMore reuses whichever one this leaves in the field.
									adapter = new MyOrderAdapter(MyOrderWaitToPayActivity.this, viewlist);
									lv.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								} else {
									lv.setVisibility(View.GONE);
									ll_nodate.setVisibility(View.VISIBLE);
								}

							} else {
								lv.setVisibility(View.GONE);
								ll_nodate.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}
	
	//从服务器加载一页数据
		private void loadingMore(int nowpage) {
			AjaxParams params = new AjaxParams();
			params.put("member_id", MyApp.userId);
			params.put("page", nowpage+"");
			params.put("pagenum", "10");
			params.put("status", "0");

			FinalHttp fh = new FinalHttp();
			fh.configTimeout(100000);
			fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderInfo", params,
					new AjaxCallBack<Object>() {

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							System.out.println("===="+t.toString());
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
							try {
								JSONObject json = null;
								// ResultCode is not checked when paging. A response without aaData
								// throws and is caught below, so nothing changes.
								JSONArray aaData = jsonObject.getJSONArray("aaData");
								if (aaData.length() > 0) {
									for (int i = 0; i < aaData.length(); i++) {
										json = aaData.optJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("id", json.optString("order_id"));
										map.put("create_time", json.optString("create_time"));
										map.put("status", json.optString("status"));
										map.put("price", json.optString("price"));
										map.put("detail_id", json.optString("detail_id"));
										map.put("type", json.optString("type"));
										map.put("expresspay", json.optString("expresspay"));
										map.put("take_type", json.optString("take_type"));
										map.put("commodityList", json.optJSONArray("commodityList"));
										viewlist.add(map);

									}
									
									
									lv.setVisibility(View.VISIBLE);
									ll_nodate.setVisibility(View.GONE);
									// A new adapter is created only if no first-page load has set
									// one yet. Otherwise the rows already appended to the shared
									// list just need a redraw.
									if (adapter == null) {
										adapter = new MyOrderAdapter(MyOrderWaitToPayActivity.this, viewlist);
										lv.setAdapter(adapter);
									}
									adapter.notifyDataSetChanged();
								} else if (viewlist.isEmpty()) {
									// An empty later page leaves the rows already shown in place,
									// and the no-data layout appears only when nothing at all is
									// loaded. nowpage keeps the value GetMoreDataTask gave it.
									lv.setVisibility(View.GONE);
									ll_nodate.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});

		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(this,OrderDetailActivity.class);
			// position indexes viewlist directly. The map's id holds order_id, and both values go
			// to OrderDetailActivity as strings.
			intent.putExtra("order_id", viewlist.get(position).get("id").toString());
			intent.putExtra("status", viewlist.get(position).get("status").toString());
			startActivity(intent);
			
		}
		
		
		

			private class GetMoreDataTask extends AsyncTask<Void, Void, String[]> {
		
				@Override
				protected void onPostExecute(String[] result) {
					// The page advances before the request is sent, for example from 1 to 2 on the
					// first pull-up after a load.
					nowpage++;
					loadingMore(nowpage);
					// The pull indicator is dismissed at once, while the request started above is
					// still pending.
					scrollView.onRefreshComplete();
					super.onPostExecute(result);
				}
		
				@Override
				protected String[] doInBackground(Void... params) {
					return null;
				}
			}
			private class RefreshDataTask extends AsyncTask<Void, Void, String[]> {
				@Override
				protected void onPostExecute(String[] result) {
					// getLVdata also clears the list. Resetting nowpage means the next pull-up
					// asks for page 2.
					viewlist.clear();
					nowpage = 1;
					getLVdata(1);
					scrollView.onRefreshComplete();
					super.onPostExecute(result);
				}
		
				@Override
				protected String[] doInBackground(Void... params) {
					return null;
				}
			}

}
