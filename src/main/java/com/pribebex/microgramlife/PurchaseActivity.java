/*
 * Shows a paged list of group-purchase items under a banner, with pull-down refresh and pull-up
 * loading. setData reloads from scratch and loadingMore appends the next page. Both post the page
 * number, a page size of 5 and MyApp.city, then parse "aaData" into maps stored in purchase_goods.
 * The adapter and the item click handler read that same list. Each pull gesture runs an AsyncTask
 * whose background step is empty, so its onPostExecute starts the request on the UI thread.
 * nowpage holds the last page requested: pull-up increments it and pull-down resets it to 1.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pribebex.microgramlife.adapter.PurchaseAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.view.PurchaseBannerView;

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

public class PurchaseActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView purchase_list; // 组合购的商品列表
	private ImageView iv_back; // 返回
	private ImageView iv_home; // 返回主界面
	private PullToRefreshScrollView scrollView; // 刷新
	private PurchaseAdapter purchaseAdater;
	/**
	 * Row positions in this list match the list view rows, which lets onItemClick look up the
	 * tapped map by position.
	 */
	private List<Map<String, Object>> purchase_goods = new ArrayList<Map<String, Object>>(); // 存储组合购商品
	private JSONObject jsonObject;
	private PurchaseBannerView bannerView;

	/**
	 * Shown once in onCreate and dismissed by whichever request callback arrives first; the null
	 * checks guard the dismiss calls.
	 */
	private static ProgressDialog myDialog = null;
	/**
	 * Starts at 1 for the first load in onCreate.
	 */
	private int nowpage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_purchase);
		initView();
		// The true flag makes the dialog indeterminate; making it cancelable lets the user close
		// it with back before the reply arrives.
		myDialog = ProgressDialog.show(PurchaseActivity.this, "", "数据加载中...", true);
		myDialog.setCancelable(true);
		// Must run after initView, because it reads scrollView to set the header and footer
		// labels.
		initIndicator();
		setData(nowpage);
	}

	/**
	 * 上拉刷新
	 */
	private class GetMoreDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// No background work happens here; the task only defers onPostExecute onto the UI
			// thread.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Incremented before the request is sent: after the first load of page 1, the first
			// pull-up asks for page 2 and the next one for page 3.
			nowpage++;
			loadingMore(nowpage);
			// The indicator is closed as soon as the request is sent, not when the reply arrives,
			// so new rows can appear after it hides.
			scrollView.onRefreshComplete();
			super.onPostExecute(result);

		}
	}

	/**
	 * 下拉刷新
	 */
	private class RefreshDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			// Clearing and notifying at once removes the old rows from view while the reload is in
			// flight.
			purchase_goods.clear();
			if (purchaseAdater != null) {
				purchaseAdater.notifyDataSetChanged();
			}
			nowpage = 1;
			setData(1);
			scrollView.onRefreshComplete();
			super.onPostExecute(result);

		}

	}

	/**
	 * Returns purchase_goods at once, before any reply; the callback fills that list later. The
	 * parameter hides the nowpage field.
	 */
	private List<Map<String, Object>> setData(int nowpage) {
		// Because of this clear, each call replaces the rows instead of appending to them.
		purchase_goods.clear();
		AjaxParams params = new AjaxParams();
		params.put("page", nowpage + "");
		// Page size is fixed at 5, so page 3 asks for rows 11 to 15 of the server's list.
		params.put("pagenum", 5 + "");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityGroup/getAllCommodityGroup", params,
				new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
				if (myDialog != null) {
					myDialog.dismiss();
				}
				System.out.println("====" + t.toString());
				Toast.makeText(PurchaseActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					JSONArray groupArray = jsonObject.getJSONArray("aaData");
					// An empty array binds no new adapter; after a pull-down the old adapter,
					// already notified of the clear, shows no rows.
					if (groupArray.length() > 0) {
						for (int i = 0; i < groupArray.length(); i++) {
							JSONObject objectOne = groupArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", objectOne.optString("id"));
							map.put("name", objectOne.optString("name"));
							map.put("picture", objectOne.optString("picture"));
							map.put("price", objectOne.optString("price"));
							map.put("true_price", objectOne.optString("true_price"));
							map.put("group_price", objectOne.optString("group_price"));
							map.put("number", objectOne.optString("number"));
							map.put("merchant_id", objectOne.optString("merchant_id"));
							map.put("commodity_id", objectOne.optString("commodity_id"));
							map.put("subtitle", objectOne.optString("subtitle"));
							purchase_goods.add(map);
						}
						// A fresh adapter is bound on every full reload.
						purchaseAdater = new PurchaseAdapter(purchase_goods, PurchaseActivity.this);
						purchase_list.setAdapter(purchaseAdater);
						purchaseAdater.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		return purchase_goods;

	}

	/**
	 * Sends the same request as setData but does not clear first, so the 5 rows of page 2 follow
	 * the 5 rows of page 1.
	 */
	private void loadingMore(int nowpage) {
		AjaxParams params = new AjaxParams();
		params.put("page", nowpage + "");
		params.put("pagenum", 5 + "");
		params.put("city", MyApp.city);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityGroup/getAllCommodityGroup", params,
				new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				super.onFailure(t, errorNo, strMsg);
				if (myDialog != null) {
					myDialog.dismiss();
				}
				System.out.println("====" + t.toString());
				Toast.makeText(PurchaseActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				try {
					JSONArray groupArray = jsonObject.getJSONArray("aaData");
					if (groupArray.length() > 0) {
						for (int i = 0; i < groupArray.length(); i++) {
							JSONObject objectOne = groupArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", objectOne.optString("id"));
							map.put("name", objectOne.optString("name"));
							map.put("picture", objectOne.optString("picture"));
							map.put("price", objectOne.optString("price"));
							map.put("true_price", objectOne.optString("true_price"));
							map.put("group_price", objectOne.optString("group_price"));
							map.put("number", objectOne.optString("number"));
							map.put("merchant_id", objectOne.optString("merchant_id"));
							map.put("commodity_id", objectOne.optString("commodity_id"));
							map.put("subtitle", objectOne.optString("subtitle"));
							purchase_goods.add(map);
						}
						// The existing adapter is reused; a new one is made only when none is
						// bound yet, for example when the first load returned no rows.
						if (purchaseAdater == null) {
							purchaseAdater = new PurchaseAdapter(purchase_goods, PurchaseActivity.this);
							purchase_list.setAdapter(purchaseAdater);
						}
						purchaseAdater.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_purchase_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_purchase_home);
		iv_home.setOnClickListener(this);
		purchase_list = (ListView) findViewById(R.id.lv_purchase);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.purchase_sv);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				// Formats the current time as an abbreviated date and time for the pull-down
				// header's last-updated label.
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新时间：" + label);
				new RefreshDataTask().execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				new GetMoreDataTask().execute();
			}
		});
		purchase_list.setOnItemClickListener(this);
		bannerView = (PurchaseBannerView) findViewById(R.id.bv_purchase);
		// The banner also starts in onResume and stops in onPause, so it plays only while this
		// screen is in front.
		bannerView.bannerStartPlay();

	}

	private void initIndicator() {

		// The arguments (true, false) select the pull-down header; (false, true) on the next call
		// select the pull-up footer.
		ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新...");// 刷新时
		startLabels.setReleaseLabel("释放立即刷新");// 下拉达到一定距离时，显示的提示
		ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("继续向上滑动，查看更多");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 加载时
		endLabels.setReleaseLabel("释放立即加载");// 上拉达到一定距离时，显示的提示
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerView.bannerStartPlay();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerView.bannerStopPlay();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(PurchaseActivity.this, PurchaseDetailActivity.class);
		// Every map value comes from optString, which returns an empty string for a missing key,
		// so these toString calls see strings.
		intent.putExtra("commodity_id", purchase_goods.get(position).get("commodity_id").toString());
		intent.putExtra("price", purchase_goods.get(position).get("price").toString());
		intent.putExtra("true_price", purchase_goods.get(position).get("true_price").toString());
		intent.putExtra("merchant_id", purchase_goods.get(position).get("merchant_id").toString());
		intent.putExtra("group_price", purchase_goods.get(position).get("group_price").toString());
		intent.putExtra("name", purchase_goods.get(position).get("name").toString());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.iv_purchase_back:
			finish();
			break;
		case R.id.iv_purchase_home:
			// Home opens MainActivity and then closes this screen.
			intent = new Intent(PurchaseActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}
}
