/*
 * Shows the member's favourites in three tabs, each a lazily created fragment, under a header with
 * the count for the checked tab. On every resume, three posts ask the same endpoint for collection
 * types 0, 1 and 2, and each reply's count field is stored in goodCount, huodongCount or
 * purchaseCount. The radio group listener hides every fragment created so far, then shows or adds
 * the chosen one and writes the header from the stored count, falling back to 0 while that count
 * is null or empty. Only the type 0 reply also writes the header when it arrives; the other two
 * counts appear the next time their tab is checked.
 */
package com.pribebex.microgramlife;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.fragment.CollectionHuodongFragment;
import com.pribebex.microgramlife.fragment.CollectionPurchaseFragment;
import com.pribebex.microgramlife.fragment.CollectiongoodsFragment;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 *
 */
public class CollectionActivity extends FragmentActivity{
	private ImageView iv_back,iv_colllection_home;
	private RadioGroup radioGroup;
	private CollectiongoodsFragment goodsFragment;
	private CollectionHuodongFragment huodongFragment;
	private CollectionPurchaseFragment purchaseFragment;
	private TextView tv_num;
	private JSONObject goodsObject;
	private JSONObject huodongObject;
	private JSONObject purchaseObject;
	/**
	 * Counts are kept as strings from the latest replies. Each stays null until the first reply
	 * for its type, and the tab listener shows that as 0.
	 */
	private String goodCount;
	private String huodongCount;
	private String purchaseCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection);
		init();
	}
	private void init() {
		iv_colllection_home=(ImageView) findViewById(R.id.iv_colllection_home);
		iv_colllection_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		iv_back=(ImageView) findViewById(R.id.iv_colllection_back);
		tv_num=(TextView) findViewById(R.id.tv_collect_num);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		radioGroup=(RadioGroup) findViewById(R.id.rg_collection);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every fragment created so far is hidden first, so after the switch only the
				// chosen one remains visible in collection_container.
				FragmentManager fragmentManager= getSupportFragmentManager();
				FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
				if (goodsFragment!=null) {
					fragmentTransaction.hide(goodsFragment);
				}
				if (huodongFragment!=null) {
					fragmentTransaction.hide(huodongFragment);
				}
				if (purchaseFragment!=null) {
					fragmentTransaction.hide(purchaseFragment);
				}
				switch (checkedId) {
				case R.id.rb_goods:
					// Each fragment is added once and afterwards only shown, so its view and state
					// survive tab switches.
					if (goodsFragment==null) {
						goodsFragment=new CollectiongoodsFragment();
						fragmentTransaction.add(R.id.collection_container, goodsFragment);
					}else {
						fragmentTransaction.show(goodsFragment);
					}
					if (goodCount!=null&&goodCount.length()!=0) {
						tv_num.setText("我的收藏（"+goodCount+"）");
					}else{
						tv_num.setText("我的收藏（0）");
					}
					break;
				case R.id.rb_huodong:
					if (huodongFragment==null) {
						huodongFragment=new CollectionHuodongFragment();
						fragmentTransaction.add(R.id.collection_container, huodongFragment);
					}else {
						fragmentTransaction.show(huodongFragment);
					}
					if (huodongCount!=null&&huodongCount.length()!=0) {
						tv_num.setText("我的收藏（"+huodongCount+"）");
					}else{
						tv_num.setText("我的收藏（0）");
					}
					break;
				case R.id.rb_purchase:
					if (purchaseFragment==null) {
						purchaseFragment=new CollectionPurchaseFragment();
						fragmentTransaction.add(R.id.collection_container, purchaseFragment);
					}else {
						fragmentTransaction.show(purchaseFragment);
					}
					if (purchaseCount!=null&&purchaseCount.length()!=0) {
						tv_num.setText("我的收藏（"+purchaseCount+"）");
					}else{
						tv_num.setText("我的收藏（0）");
					}
					break;
				default:
					break;
				}
				// All hides, adds and shows are applied together in this one transaction.
				fragmentTransaction.commit();
			}
		});
		// Selects the goods tab at start. When this changes the checked button, the listener runs,
		// creating the goods fragment and setting the header to 0 before any count has arrived.
		radioGroup.check(R.id.rb_goods);
	}
	
	private void getCommodityData() {
		FinalHttp fh=new FinalHttp();
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		// The three requests differ only in type: 0 here for goods, 1 in getHuodongData and 2 in
		// getPurchaseData. All ask for page 0 with 10 items per page.
		params.put("pagenum", "10");
		params.put("type", "0");
		params.put("page", "0");
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/getMemberCollection", params,new AjaxCallBack<Object>() {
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
					goodsObject=new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// optString returns an empty string when count is absent, which the check below
				// shows as 0. This header update runs whichever tab is checked.
				goodCount=goodsObject.optString("count").toString();
				if (goodCount!=null&&goodCount.length()!=0) {
					tv_num.setText("我的收藏（"+goodCount+"）");
				}else{
					tv_num.setText("我的收藏（0）");
				}
			}
		});
	}
	
	private void getHuodongData() {
		FinalHttp fh=new FinalHttp();
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("pagenum", "10");
		params.put("type", "1");
		params.put("page", "0");
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/getMemberCollection", params,new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					huodongObject=new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// The count is only stored here; the header changes when the huodong tab is next
				// checked.
				huodongCount=huodongObject.optString("count").toString();
			}
		});
	}
	
	private void getPurchaseData() {
		FinalHttp fh=new FinalHttp();
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("pagenum", "10");
		params.put("type", "2");
		params.put("page", "0");
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/getMemberCollection", params,new AjaxCallBack<Object>() {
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
					purchaseObject=new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// The count is only stored here, as for huodong; it is shown when the purchase tab
				// is checked.
				purchaseCount=purchaseObject.optString("count").toString();
			}
		});
	}
	@Override
	protected void onResume() {
		// Requests go out on every resume, so counts refresh after returning from another screen.
		// The three replies can arrive in any order.
		super.onResume();
		getCommodityData();
		getHuodongData();
		getPurchaseData();
	}
}
