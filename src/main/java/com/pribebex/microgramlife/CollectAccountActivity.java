/*
 * Shows a goods list fetched over HTTP, with a banner above it and two sort buttons, one for
 * points and one for exchange count. The layout holds five grids: a default grid filled by
 * setData, and four sorted grids, each filled by its own request method that sends a different
 * type value. setVisibility shows one grid at a time. Every request clears its list first; on
 * success it parses the aaData array into maps and binds a new GoodsAdapter to the matching grid.
 * Tapping an item opens CollectAccoutDetailActivity with the item's id, and onClick handles
 * navigation and flips each sort button's direction.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.GoodsAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.view.CollectionBannerView;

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

public class CollectAccountActivity extends Activity implements
		OnClickListener {
    /**
     * Started in initView and again in every onResume, and stopped in onPause, so it plays only
     * while this screen is in the foreground.
     */
    private CollectionBannerView cBannerView;
	private ImageView iv_back;
	private ImageView iv_home;
	private TextView tv_mycollection;  //点击我的集积币专区跳转到我的收藏(我的集积币)界面
	private LinearLayout ll_integral_sort;
	private LinearLayout ll_sale_sort;
	private TextView tv_integral_sort;
	private TextView tv_sale_sort;
	private ImageView iv_integral_sort;
	private ImageView iv_sale_sort;
	/*********接口需要数值**********/
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();//默认排序
	/**
	 * Each list is paired by suffix with the grid and adapter of the same number (viewlist0 with
	 * gd_goods0 and goodsAdapter0, and so on). Lists are cleared and refilled in place and never
	 * reassigned, and the item click handlers read them by grid position.
	 */
	private List<Map<String, Object>> viewlist0 = new ArrayList<Map<String, Object>>();//集积币升序
	private List<Map<String, Object>> viewlist1 = new ArrayList<Map<String, Object>>();//集积币降序
	private List<Map<String, Object>> viewlist2 = new ArrayList<Map<String, Object>>();//兑换数量升序
	private List<Map<String, Object>> viewlist3 = new ArrayList<Map<String, Object>>();//兑换数量降序
	private int pages = 1;// 分页数
	/**
	 * Five grids stacked in one layout; setVisibility keeps only the one for the sort last chosen
	 * visible.
	 */
	private GridView gd_goods;
	private GridView gd_goods0;
	private GridView gd_goods1;
	private GridView gd_goods2;
	private GridView gd_goods3;
	/**
	 * Each adapter stays null until its first successful, non-empty response, which is why the
	 * sort methods null-check before notifying.
	 */
	private GoodsAdapter goodsAdapter;
	private GoodsAdapter goodsAdapter0;
	private GoodsAdapter goodsAdapter1;
	private GoodsAdapter goodsAdapter2;
	private GoodsAdapter goodsAdapter3;
	/**
	 * Each holds the last parsed response of its matching request and is read only inside that
	 * request's success callback.
	 */
	private JSONObject jsonObject;
	private JSONObject jsonObject0;
	private JSONObject jsonObject1;
	private JSONObject jsonObject2;
	private JSONObject jsonObject3;
    /**
     * Static, so all instances of this activity share it. It is shown once in onCreate, and any
     * request callback, whether success or failure, dismisses it.
     */
    private static ProgressDialog myDialog = null; 
    private LinearLayout ll_qidai;
    /**
     * Direction flags for the two sort buttons, each flipped after every click on its own button;
     * true means the next click sorts ascending. Starting at true, the first points click shows
     * grid 0 ascending and sets false, and the second shows grid 1 descending and sets true. The
     * flags are independent, so switching buttons resets neither.
     */
    private boolean isClick_in = true;  //在默认排序下的状态,true与false代表打开与关闭
    private boolean isClick_sale = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collectaccout);
		// initView looks up every grid, so it has to run before setVisibility(1) touches them; the
		// other order would dereference null fields.
		initView();
		setVisibility(1);
		// Shown before the first request is sent so setData's callbacks have a dialog to dismiss;
		// setCancelable lets the user close it with the back key while loading.
		myDialog = ProgressDialog.show(CollectAccountActivity.this, "", "数据加载中...", true);
		myDialog.setCancelable(true);
		viewlist.clear();
		setData();
	}

	private void initView() {
        cBannerView = (CollectionBannerView) findViewById(R.id.bv_collectaccount);
		cBannerView.bannerStartPlay();  //开启播放
		iv_back = (ImageView) findViewById(R.id.iv_collectaccount_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_collectaccount_home);
		iv_home.setOnClickListener(this);
		gd_goods = (GridView) findViewById(R.id.goods_grid_list);
		gd_goods0 = (GridView) findViewById(R.id.goods_grid_list0);
		gd_goods1 = (GridView) findViewById(R.id.goods_grid_list1);
		gd_goods2 = (GridView) findViewById(R.id.goods_grid_list2);
		gd_goods3 = (GridView) findViewById(R.id.goods_grid_list3);
		tv_mycollection = (TextView) findViewById(R.id.tv_mycollection);
		tv_mycollection.setOnClickListener(this);
		tv_integral_sort = (TextView) findViewById(R.id.tv_integral_sort);
		tv_sale_sort = (TextView) findViewById(R.id.tv_sale_sort);
		ll_integral_sort = (LinearLayout) findViewById(R.id.ll_sort_integral);
		ll_integral_sort.setOnClickListener(this);
		ll_sale_sort = (LinearLayout) findViewById(R.id.ll_sort_sale);
		ll_sale_sort.setOnClickListener(this);
		iv_integral_sort = (ImageView) findViewById(R.id.iv_sort_integral);
		iv_sale_sort = (ImageView) findViewById(R.id.iv_sort_sale);

		// Each grid gets its own listener reading its own list, because position indexes the list
		// bound to that grid; reading a different list would open the wrong item or go out of
		// range.
		gd_goods.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollectAccountActivity.this, // 在这指向详细页面
						CollectAccoutDetailActivity.class);
				// The id is the string copied from the response's id field, which every map built
				// in this class contains.
				intent.putExtra("id", viewlist.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		gd_goods0.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollectAccountActivity.this, // 在这指向详细页面
						CollectAccoutDetailActivity.class);
				intent.putExtra("id", viewlist0.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		gd_goods1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollectAccountActivity.this, // 在这指向详细页面
						CollectAccoutDetailActivity.class);
				intent.putExtra("id", viewlist1.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		gd_goods2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollectAccountActivity.this, // 在这指向详细页面
						CollectAccoutDetailActivity.class);
				intent.putExtra("id", viewlist2.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		gd_goods3.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollectAccountActivity.this, // 在这指向详细页面
						CollectAccoutDetailActivity.class);
				intent.putExtra("id", viewlist3.get(position).get("id").toString());
				startActivity(intent);
			}
		});
	}
	
	@Override   //回到前台时重新开始播放
	public void onResume() {
		super.onResume();
		cBannerView.bannerStartPlay();
	}
	
	@Override  //离开此界面时停止播放
	public void onPause() {
		super.onPause();
		cBannerView.bannerStopPlay();
	}
	
	/**
	 * Fetches the default-order list. The post is asynchronous: the method returns viewlist as
	 * soon as the request is queued, while the list is still empty, and the grid fills later in
	 * onSuccess. onCreate ignores the return value.
	 */
	private List<Map<String, Object>> setData() {
		viewlist.clear(); 
		AjaxParams params = new AjaxParams();
		// All five requests send these same paging values; only the four sort methods add a type
		// field.
		params.put("pagenum", "0"); // 每页多少个商品
		params.put("page", "0"); // 第几页
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getAllIntegralCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// On any network failure the dialog closes and a short toast appears. The
						// list keeps what it held, which is nothing, since it was cleared before
						// the request.
						super.onFailure(t, errorNo, strMsg);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("===="+t.toString());
						Toast.makeText(CollectAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(s);
						// If the body is not valid JSON, the callback stops here, leaving the list
						// empty and the grid as it was.
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e2) {
							e2.printStackTrace();
							return;
						}
						JSONArray goodsArray;
						try {
							// getJSONArray throws when aaData is missing or not an array, and the
							// outer catch absorbs that. An empty array skips the block, so no
							// adapter is created.
							goodsArray = jsonObject.getJSONArray("aaData");
							if (goodsArray.length() > 0) {
								for (int i = 0; i < goodsArray.length(); i++) {
									JSONObject objectOne = goodsArray
											.optJSONObject(i);
									// Six fields are copied as strings; optString does not throw
									// for an absent field, so a partial item still yields a map.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("price",
											objectOne.optString("price"));
									map.put("name",
											objectOne.optString("name"));
									map.put("picture",
											objectOne.optString("picture"));
									map.put("subtitle",
											objectOne.optString("subtitle"));
									map.put("num", objectOne.optString("num"));
									map.put("id", objectOne.optString("id"));
									viewlist.add(map);
								}
								// A new adapter is built and bound on each success, replacing any
								// earlier adapter on this grid.
								goodsAdapter = new GoodsAdapter(viewlist,
										CollectAccountActivity.this);
								gd_goods.setAdapter(goodsAdapter);
								goodsAdapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		return viewlist;
	}
	/**
	 * Loads the points-ascending list into viewlist0. Clearing first and notifying any existing
	 * adapter empties grid 0 at once, so rows from an earlier click are not shown while the new
	 * request runs.
	 */
	private void integralUpSort() {
		/*********接口需要数值**********/
		viewlist0.clear(); 
		if (goodsAdapter0 != null) {
			goodsAdapter0.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("pagenum", "0"); // 每页多少个商品
		params.put("page", "0"); // 第几页
		params.put("type", "0"); // 让集积币升序排序传递的数值
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getAllIntegralCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("===="+t.toString());
						Toast.makeText(CollectAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject0 = new JSONObject(s);
						} catch (JSONException e2) {
							e2.printStackTrace();
							return;
						}
						JSONArray goodsArray;
						try {
							// Parsing follows setData step for step, but fills viewlist0 and binds
							// goodsAdapter0 to gd_goods0.
							goodsArray = jsonObject0.getJSONArray("aaData");
							if (goodsArray.length() > 0) {
								for (int i = 0; i < goodsArray.length(); i++) {
									JSONObject objectOne = goodsArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("price",
											objectOne.optString("price"));
									map.put("name",
											objectOne.optString("name"));
									map.put("picture",
											objectOne.optString("picture"));
									map.put("subtitle",
											objectOne.optString("subtitle"));
									map.put("num", objectOne.optString("num"));
									map.put("id", objectOne.optString("id"));
									viewlist0.add(map);
								}
								goodsAdapter0 = new GoodsAdapter(viewlist0,
										CollectAccountActivity.this);
								gd_goods0.setAdapter(goodsAdapter0);
								goodsAdapter0.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Descending counterpart of integralUpSort. It sends type 1 and fills viewlist1 for grid 1,
	 * with the same clear, notify, request and rebuild steps.
	 */
	private void integralDownSort() {
		viewlist1.clear(); 
		if (goodsAdapter1 != null) {
			goodsAdapter1.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("pagenum", "0"); // 每页多少个商品
		params.put("page", "0"); // 第几页
		params.put("type", "1"); // 让集积币降序排序传递的数值
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getAllIntegralCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("===="+t.toString());
						Toast.makeText(CollectAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject1 = new JSONObject(s);
						} catch (JSONException e2) {
							e2.printStackTrace();
							return;
						}
						JSONArray goodsArray;
						try {
							// A missing aaData or an empty array leaves grid 1 showing nothing,
							// because its list was already cleared above.
							goodsArray = jsonObject1.getJSONArray("aaData");
							if (goodsArray.length() > 0) {
								for (int i = 0; i < goodsArray.length(); i++) {
									JSONObject objectOne = goodsArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("price",
											objectOne.optString("price"));
									map.put("name",
											objectOne.optString("name"));
									map.put("picture",
											objectOne.optString("picture"));
									map.put("subtitle",
											objectOne.optString("subtitle"));
									map.put("num", objectOne.optString("num"));
									map.put("id", objectOne.optString("id"));
									viewlist1.add(map);
								}
								goodsAdapter1 = new GoodsAdapter(viewlist1,
										CollectAccountActivity.this);
								gd_goods1.setAdapter(goodsAdapter1);
								goodsAdapter1.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Exchange-count ascending sort: sends type 2 and fills viewlist2 for grid 2, with the same
	 * steps as integralUpSort.
	 */
	private void saleUpSort() {
		viewlist2.clear(); 
		if (goodsAdapter2 != null) {
			goodsAdapter2.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("pagenum", "0"); // 每页多少个商品
		params.put("page", "0"); // 第几页
		params.put("type", "2"); // 让兑换数量升序排序传递的数值
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getAllIntegralCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("===="+t.toString());
						Toast.makeText(CollectAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject2 = new JSONObject(s);
						} catch (JSONException e2) {
							e2.printStackTrace();
							return;
						}
						JSONArray goodsArray;
						try {
							// Parsed the same way as the other requests; the results go only into
							// viewlist2.
							goodsArray = jsonObject2.getJSONArray("aaData");
							if (goodsArray.length() > 0) {
								for (int i = 0; i < goodsArray.length(); i++) {
									JSONObject objectOne = goodsArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("price",
											objectOne.optString("price"));
									map.put("name",
											objectOne.optString("name"));
									map.put("picture",
											objectOne.optString("picture"));
									map.put("subtitle",
											objectOne.optString("subtitle"));
									map.put("num", objectOne.optString("num"));
									map.put("id", objectOne.optString("id"));
									viewlist2.add(map);
								}
								goodsAdapter2 = new GoodsAdapter(viewlist2,
										CollectAccountActivity.this);
								gd_goods2.setAdapter(goodsAdapter2);
								goodsAdapter2.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Exchange-count descending sort: sends type 3 and fills viewlist3 for grid 3. As with the
	 * other sorts, a failed or empty response leaves this grid empty because the list was cleared
	 * before sending.
	 */
	private void saleDownSort() {
		viewlist3.clear(); 
		if (goodsAdapter3 != null) {
			goodsAdapter3.notifyDataSetChanged();
		}
		AjaxParams params = new AjaxParams();
		params.put("pagenum", "0"); // 每页多少个商品
		params.put("page", "0"); // 第几页
		params.put("type", "3"); // 让兑换数量降序排序传递的数值
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getAllIntegralCommodity",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						System.out.println("===="+t.toString());
						Toast.makeText(CollectAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// 取消加载进度对话框
						if (myDialog != null) {
							myDialog.dismiss();
						}
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject3 = new JSONObject(s);
						} catch (JSONException e2) {
							e2.printStackTrace();
							return;
						}
						JSONArray goodsArray;
						try {
							// Same parsing as setData, writing into viewlist3 and goodsAdapter3.
							goodsArray = jsonObject3.getJSONArray("aaData");
							if (goodsArray.length() > 0) {
								for (int i = 0; i < goodsArray.length(); i++) {
									JSONObject objectOne = goodsArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("price",
											objectOne.optString("price"));
									map.put("name",
											objectOne.optString("name"));
									map.put("picture",
											objectOne.optString("picture"));
									map.put("subtitle",
											objectOne.optString("subtitle"));
									map.put("num", objectOne.optString("num"));
									map.put("id", objectOne.optString("id"));
									viewlist3.add(map);
								}
								goodsAdapter3 = new GoodsAdapter(viewlist3,
										CollectAccountActivity.this);
								gd_goods3.setAdapter(goodsAdapter3);
								goodsAdapter3.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Mode 1 shows the default grid. Modes 2 to 5 show grids 0 to 3, in the order points
	 * ascending, points descending, exchange count ascending, exchange count descending. Any other
	 * value changes nothing. GONE rather than INVISIBLE frees the hidden grids' space, so the
	 * shown grid takes the whole area.
	 */
	public void setVisibility(int mode){
		if(mode == 1){
			gd_goods.setVisibility(View.VISIBLE);
			gd_goods0.setVisibility(View.GONE);
			gd_goods1.setVisibility(View.GONE);
			gd_goods2.setVisibility(View.GONE);
			gd_goods3.setVisibility(View.GONE);
		} else if(mode == 2){
			gd_goods0.setVisibility(View.VISIBLE);
			gd_goods.setVisibility(View.GONE);
			gd_goods1.setVisibility(View.GONE);
			gd_goods2.setVisibility(View.GONE);
			gd_goods3.setVisibility(View.GONE);
		} else if(mode == 3){
			gd_goods1.setVisibility(View.VISIBLE);
			gd_goods.setVisibility(View.GONE);
			gd_goods0.setVisibility(View.GONE);
			gd_goods2.setVisibility(View.GONE);
			gd_goods3.setVisibility(View.GONE);
		} else if(mode == 4){
			gd_goods2.setVisibility(View.VISIBLE);
			gd_goods.setVisibility(View.GONE);
			gd_goods1.setVisibility(View.GONE);
			gd_goods0.setVisibility(View.GONE);
			gd_goods3.setVisibility(View.GONE);
		} else if(mode == 5){
			gd_goods3.setVisibility(View.VISIBLE);
			gd_goods.setVisibility(View.GONE);
			gd_goods1.setVisibility(View.GONE);
			gd_goods2.setVisibility(View.GONE);
			gd_goods0.setVisibility(View.GONE);
		}
	}
	/**
	 * Handles the five views registered in initView; any other id falls through the switch with no
	 * effect.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Back only finishes this activity, returning to whichever screen started it.
		case R.id.iv_collectaccount_back:
			CollectAccountActivity.this.finish();
			break;
		case R.id.tv_mycollection:   //点击集积币我的专区点击事件
			// MyApp.is_login picks the target: logged-in users go to MyCollectionActivity and
			// everyone else to LoginActivity.
			if(MyApp.is_login){
				intent = new Intent(CollectAccountActivity.this,MyCollectionActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(CollectAccountActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_collectaccount_home:
			// Home opens MainActivity and then finishes this screen so it does not stay on the
			// back stack.
			intent = new Intent(CollectAccountActivity.this, MainActivity.class);
			startActivity(intent);
			CollectAccountActivity.this.finish();
			break;
		case R.id.ll_sort_integral: //集积币点击事件
			// The clicked sort label turns red and the other turns black, so after either click
			// only the active sort is highlighted.
			tv_integral_sort.setTextColor(Color.RED); 
			tv_sale_sort.setTextColor(Color.BLACK);
			// The request and the grid switch happen on every click; the chosen grid shows at once
			// and fills when the response arrives.
			if(isClick_in){
				iv_integral_sort.setImageResource(R.drawable.sort_up);
				integralUpSort();  //集积币升序排序
				setVisibility(2);
			} else {
				iv_integral_sort.setImageResource(R.drawable.sort_down);
				integralDownSort();  //集积币降序排序
				setVisibility(3);
			}
			// Flipped after use so the next click reverses direction. No case here calls
			// setVisibility(1), so after a sort click the default grid is not shown again while
			// this screen stays open.
			isClick_in = isClick_in?false:true;
			break;
		case R.id.ll_sort_sale:  //兑换数量点击事件
			tv_integral_sort.setTextColor(Color.BLACK);
			tv_sale_sort.setTextColor(Color.RED);
			// Same toggle scheme as the points button, but using modes 4 and 5 and its own flag.
			if(isClick_sale){
				iv_sale_sort.setImageResource(R.drawable.sort_up);
				saleUpSort();  //兑换数量升序排序
				setVisibility(4);
			} else {
				iv_sale_sort.setImageResource(R.drawable.sort_down);
				saleDownSort();  //兑换数量降序排序
				setVisibility(5);
			}
			// Flipped independently of isClick_in, so each button remembers its own next
			// direction.
			isClick_sale = isClick_sale?false:true;
			break;
		}
	}
}
