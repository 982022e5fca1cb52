/*
 * Shows the signed-in member's commodity orders in a list inside a pull-to-refresh scroll view,
 * and opens an order's detail screen when one is tapped. getData replaces viewlist with one page
 * of results, while loadingMore appends a later page. Both methods POST the same member_id, page,
 * pagenum and status parameters. Pull-down and pull-up each run a small AsyncTask whose
 * onPostExecute, on the UI thread, resets or advances the shared nowpage counter and then calls
 * one of these two methods. Whether the list or the no-data layout is visible depends on what the
 * last response held.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.app.ProgressDialog;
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
 * 我的订单
 */
public class MyOrderAllActivity extends Activity implements AdapterView.OnItemClickListener {
	
	private ListViewForScrollView lv_order;
	/**
	 * Shared by getData, loadingMore and onItemClick; the row at position n of the list is
	 * viewlist.get(n).
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String,Object>>();
	private JSONObject jsonObject;
	private MyOrderAdapter orderAdapter;
	private LinearLayout ll_nodate;
	/**
	 * Shown in onCreate and dismissed by getData's callbacks on success or failure. loadingMore
	 * never touches it.
	 */
	private ProgressDialog myDialog = null;
	/**
	 * The page last requested. It is reset to 1 by onResume and by pull-down, and raised by one on
	 * each pull-up, so the second pull-up after a reset asks for page 3.
	 */
	private int nowpage = 1;
	private PullToRefreshScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myorderall);
		myDialog = ProgressDialog.show(MyOrderAllActivity.this,
				"", "数据加载中...", true);
		myDialog.setCancelable(true);
		initView();
		// onResume runs right after onCreate, so the first showing sends two page-1 requests; see
		// the second clearing in getData's success callback.
		getData(nowpage);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the order detail screen reloads from page 1, which drops any later
		// pages that had been appended.
		nowpage = 1;
		getData(nowpage);
	}

	private void initView() {
		lv_order = (ListViewForScrollView) findViewById(R.id.lv_order_all);
		lv_order.setOnItemClickListener(this);
		ll_nodate = (LinearLayout) findViewById(R.id.ll_myorderall_nodate);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_myorder_all);
		// OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 更新显示的label
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("上次更新时间：" + label);
				// 开始执行异步任务，获取最新数据
				new RefreshDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// 开始执行异步任务，加载下一页数据
				new GetMoreDataTask().execute();
			}
		});
	}
	
	/**
	 * @Description 获取订单数据
	 * @param page
	 * 			当前页
	 */
	private void getData(final int page) {
		// Clearing and notifying before the request empties the visible list at once, instead of
		// when the response arrives.
		viewlist.clear();
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", page+"");
		params.put("pagenum", "10");
		params.put("status", "5");
		FinalHttp fh = new FinalHttp();
		fh.configTimeout(100000);
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderInfo", params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The dialog is dismissed on both outcomes, so it closes even when the request
				// fails. No message is shown on failure.
				if (myDialog != null) {
					myDialog.dismiss();
				}
				System.out.println("===="+t.toString());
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
					// Returning here keeps a body that fails to parse from reaching the code below
					// with a stale or null jsonObject.
					return;
				}
				// 多个请求同时进行时只保留本次结果
				viewlist.clear();
				try {
					String code = jsonObject.optString("ResultCode");
					// The code is compared as a string; optString turns a numeric 100 into "100",
					// so both forms match.
					if(code.equals("100")){
						// A success code with an empty aaData shows the no-data layout, and so
						// does any code other than 100.
						JSONArray jsonArray = jsonObject.getJSONArray("aaData");
						if(jsonArray.length()>0){
							for(int i=0;i<jsonArray.length();i++){
								JSONObject objectOne = jsonArray.optJSONObject(i);
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("id", objectOne.optString("order_id"));
								map.put("create_time", objectOne.optString("create_time"));
								map.put("type", objectOne.optString("type"));
								map.put("expresspay", objectOne.optString("expresspay"));
								map.put("take_type", objectOne.optString("take_type"));
								map.put("price", objectOne.optString("price"));
								map.put("status", objectOne.optString("status"));
								map.put("detail_id", objectOne.optString("detail_id"));
								//添加订单里面的商品
								map.put("commodityList", objectOne.optJSONArray("commodityList"));
								viewlist.add(map);
							}
							lv_order.setVisibility(View.VISIBLE);
							ll_nodate.setVisibility(View.GONE);
							// A fresh adapter is built on each page-1 load. loadingMore reuses it
							// and creates one only if none exists yet.
							orderAdapter = new MyOrderAdapter(MyOrderAllActivity.this, viewlist);
							lv_order.setAdapter(orderAdapter);
							orderAdapter.notifyDataSetChanged();
						}else{
							lv_order.setVisibility(View.GONE);
							ll_nodate.setVisibility(View.VISIBLE);
						}
					}else{
						lv_order.setVisibility(View.GONE);
						ll_nodate.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}  
			}
		});
	}

	/**
	 * @Description 加载更多
	 */
	private void loadingMore(int page) {
		// Unlike getData, this does not clear viewlist, so the new page's rows are added after the
		// ones already shown. For example, after a page 1 of 10 rows, the rows of page 2 become
		// positions 10 onward.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("page", page+"");
		params.put("pagenum", "10");
		params.put("status", "5");
		FinalHttp fh = new FinalHttp();
		fh.configTimeout(100000);
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderInfo", params, new AjaxCallBack<Object>() {

			private JSONObject json;

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					json = new JSONObject(s);
				} catch (JSONException e1) {
					e1.printStackTrace();
					return;
				}
				try {
					// The result code is not checked here; only the presence of aaData decides
					// what happens.
					JSONArray jsonArray = json.getJSONArray("aaData");
					if(jsonArray.length()>0){
						for(int i=0;i<jsonArray.length();i++){
							JSONObject objectOne = jsonArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", objectOne.optString("order_id"));
							map.put("create_time", objectOne.optString("create_time"));
							map.put("price", objectOne.optString("price"));
							map.put("status", objectOne.optString("status"));
							map.put("price", objectOne.optString("price"));
							map.put("detail_id", objectOne.optString("detail_id"));
							map.put("expresspay", objectOne.optString("expresspay"));
							map.put("take_type", objectOne.optString("take_type"));
							map.put("type", objectOne.optString("type"));
							//添加订单里面的商品
							map.put("commodityList", objectOne.optJSONArray("commodityList"));
							
							viewlist.add(map);
						}
						lv_order.setVisibility(View.VISIBLE);
						ll_nodate.setVisibility(View.GONE);
						if (orderAdapter == null) {
							orderAdapter = new MyOrderAdapter(MyOrderAllActivity.this, viewlist);
							lv_order.setAdapter(orderAdapter);
						}
						orderAdapter.notifyDataSetChanged();
					}else if (viewlist.isEmpty()) {
						lv_order.setVisibility(View.GONE);
						ll_nodate.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}  
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		// Passes the order id and status as strings, both taken from the map at the clicked
		// position.
		intent.putExtra("order_id", viewlist.get(position).get("id").toString());
		intent.putExtra("status", viewlist.get(position).get("status").toString());
		startActivity(intent);
	}
	
	/**
	 * @Description 下拉刷新
	 */
	private class RefreshDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// The background step does nothing; the task only serves to run onPostExecute on the
			// UI thread after the pull gesture.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			viewlist.clear();
			nowpage = 1;
			getData(1);
			// onRefreshComplete is called as soon as the request is sent, so the pull indicator
			// closes before the data arrives.
			scrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * @Description 更多加载
	 */
	private class GetMoreDataTask extends AsyncTask<Void, Void, String[]> {
		
		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// The page counter is raised before the request, whether or not the previous page
			// returned any rows.
			nowpage++;
			MyOrderAllActivity.this.loadingMore(nowpage);
			scrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
