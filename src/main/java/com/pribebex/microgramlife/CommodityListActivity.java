/*
 * Shows a paged list of commodities for one small class in the user's city, with pull-down to
 * reload and pull-up to load the next page. getData posts the request, and its callback appends
 * the parsed rows to the shared viewlist and refreshes the adapter, which is created only once.
 * The two AsyncTasks do no background work; their onPostExecute adjusts nowpage and calls getData.
 * Tapping a row opens the commodity details screen with that row's id, prices and name.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pribebex.microgramlife.adapter.CommodityFirstAdapter;
import com.pribebex.microgramlife.app.MyApp;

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

public class CommodityListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageView iv_back;
	private ImageView iv_home;
	private String smallclassID;
	private String name;
	private TextView title;
	private PullToRefreshListView lv;
	private JSONObject jsonObject;
	/**
	 * Appended to by every getData callback and cleared only by pull-down refresh.
	 */
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String,Object>>();
	private CommodityFirstAdapter firstAdapter;
	private String flag;
	/**
	 * 1-based page index: pull-up increments it and pull-down resets it to 1.
	 */
	private int nowpage = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zwhxx);
		smallclassID = getIntent().getStringExtra("smallclass_id");
		name = getIntent().getStringExtra("name");
		init();
		initIndicator();
		getData(nowpage);
	}
	
	/**
	 * Returns viewlist at once, before the response arrives, so the new rows show up only later
	 * through the callback; the shown callers ignore the return value.
	 */
	private List<Map<String, Object>> getData(int page) {
		AjaxParams params = new AjaxParams();
		params.put("smallclass_id", smallclassID);
		params.put("page", page+"");
		params.put("pagenum", "10");
		// City filter taken from the static MyApp.city.
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodity/getAllCommodityBySmallClass", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(CommodityListActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					JSONArray commodityArray = jsonObject.getJSONArray("aaData");
					// An empty page adds nothing, but the adapter below is still created on the
					// first response.
					if (commodityArray.length() > 0) {
						for (int i = 0; i < commodityArray.length(); i++) {  
							JSONObject objectOne = commodityArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", objectOne.optString("id"));
							map.put("name", objectOne.optString("name"));
							map.put("subtitle", objectOne.optString("subtitle"));
							map.put("price", objectOne.optString("price"));
							map.put("member_price", objectOne.optString("member_price"));
							map.put("picture", objectOne.optString("picture"));
							viewlist.add(map);
						}
					}
					// The adapter is created on the first successful response; later pages only
					// notify it, because it wraps the same viewlist.
					if (firstAdapter == null) {
						firstAdapter = new CommodityFirstAdapter(viewlist, CommodityListActivity.this);
						lv.setAdapter(firstAdapter);
					}
					firstAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		return viewlist;
	}

	private void init() {

		iv_back = (ImageView) findViewById(R.id.iv_zhiwu_back);
		iv_back.setOnClickListener(this);
		
		iv_home = (ImageView) findViewById(R.id.iv_commodity_list_home);
		iv_home.setOnClickListener(this);
		
		lv = (PullToRefreshListView) findViewById(R.id.lv_commodity_zwhxx);
		
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Labels the header with the current date and time in abbreviated form.
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新时间：" + label);

				// 下拉加载数据，清空数据重新加载
				new GetRefreshDataTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新时间：" + label);
				// 上拉拖到底部加载更多数据
				new GetDataTask().execute();
			}
		});
		title = (TextView) findViewById(R.id.tv_commodity_list_title);
		title.setText(name);
	}
	/**
	 * 上拉刷新要拉数据
	 * 
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			// Nothing runs off the UI thread; the task only delays the work to onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			Toast.makeText(CommodityListActivity.this, "该方法执行", Toast.LENGTH_SHORT);
			// For example, after the first load nowpage is 1, so the first pull-up requests page 2
			// and its rows are appended after the first ten.
			nowpage = nowpage + 1;
			getData(nowpage);
			// 上拉刷新加载下一页数据
			lv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	/**
	 * 下拉刷新要拉数据
	 * 
	 */
	public class GetRefreshDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Emptying and notifying first clears the screen at once, and the fetch of page 1
			// refills it afterwards.
			viewlist.clear();
			if (firstAdapter != null) {
				firstAdapter.notifyDataSetChanged();
			}
			// 清空后从第一页重新加载
			nowpage = 1;
			getData(nowpage);
			lv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private void initIndicator() {
		// (true, false) selects the header labels shown on pull-down, and (false, true) the footer
		// labels shown on pull-up.
		ILoadingLayout startLabels = lv.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("释放立即刷新");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = lv.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("继续向上滑动，查看更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 刷新时
		endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_zhiwu_back:
			// Back only closes this screen, while home starts MainActivity and then closes this
			// one.
			this.finish();
			break;
			//返回首页
		case R.id.iv_commodity_list_home:
			Intent intent = new Intent(CommodityListActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(CommodityListActivity.this, CommodityDetailsActivity.class);
		// The refreshable list counts its loading header as position 0, so position minus one
		// gives the viewlist index; for example, a click at position 1 reads viewlist[0].
		intent.putExtra("commodity_id", viewlist.get(position-1).get("id").toString());
		// The member price is passed to the details screen as true_price.
		intent.putExtra("true_price", viewlist.get(position-1).get("member_price").toString());
		intent.putExtra("price", viewlist.get(position-1).get("price").toString());
		intent.putExtra("name", viewlist.get(position-1).get("name").toString());
		startActivity(intent);
	}
}
