/*
 * Fills two lists of science articles from one endpoint: type "0" feeds the today list and type
 * "1" the history list. onCreate wires both adapters around the todays and historys lists first,
 * then fires both requests, whose replies may arrive in either order. Each reply appends to the
 * list it was given and refreshes only that list's adapter. The today list uses TodayAdapter; the
 * history list uses a SimpleAdapter whose binder loads images by URL.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.TodayAdapter;
import com.pribebex.microgramlife.port.URL_P;
import com.pribebex.microgramlife.utils.ImageLoader;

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
 * 科普专区：当日最热和往期科普
 */
public class PopularScienceActivity extends Activity implements OnClickListener {
	private ImageView iv_back, iv_home;
	private TextView tv_today_nodate;
	private ListView today_list, history_list;
	/**
	 * The adapters are built around these exact list objects, so they must be cleared and
	 * refilled, never replaced, for notifyDataSetChanged to show new rows.
	 */
	private List<Map<String, Object>> todays = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> historys = new ArrayList<Map<String, Object>>();
	private TodayAdapter todayAdapter;
	private SimpleAdapter historyAdapter;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_popularscience);
		initView();
		getData("0", todays);
		getData("1", historys);
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_popularscience_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_popularscience_home);
		iv_home.setOnClickListener(this);
		tv_today_nodate = (TextView) findViewById(R.id.tv_today_nodate);
		today_list = (ListView) findViewById(R.id.today_list);
		history_list = (ListView) findViewById(R.id.history_list);
		todayAdapter = new TodayAdapter(todays, this);
		today_list.setAdapter(todayAdapter);
		// Created before the binder is set, so the binder's first call finds it ready.
		imageLoader = new ImageLoader(this);
		historyAdapter = new SimpleAdapter(this, historys, R.layout.item_popular_science_history,
				new String[] { "picture", "title", "subtitle" },
				new int[] { R.id.iv_history_img, R.id.tv_history_title, R.id.tv_history_content });
		// For the ImageView the "picture" value is a file name: with "a.jpg" the loader gets
		// URL_P.ImageBasePath + "a.jpg". Returning false for the two TextViews lets SimpleAdapter
		// set their text itself.
		historyAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				if (view instanceof ImageView) {
					imageLoader.DisplayImage(URL_P.ImageBasePath + textRepresentation, (ImageView) view);
					return true;
				}
				return false;
			}
		});
		history_list.setAdapter(historyAdapter);
	}

	/**
	 * 获取科普列表 type：0当日最热，1往期
	 */
	private void getData(final String type, final List<Map<String, Object>> list) {
		// Cleared before the request so a repeated call does not stack new rows on top of the old
		// ones.
		list.clear();
		AjaxParams params = new AjaxParams();
		params.put("type", type);
		FinalHttp fh = new FinalHttp();
		fh.post(URL_P.PopularSciencePath, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(PopularScienceActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					if (jsonObject.optInt("ResultCode") == 100) {
						JSONArray array = jsonObject.getJSONArray("aaData");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("title", object.optString("title"));
							map.put("subtitle", object.optString("subtitle"));
							map.put("picture", object.optString("picture"));
							list.add(map);
						}
						// type picks which adapter to refresh; the empty hint is shown only after
						// a successful today reply with no items, and hidden otherwise.
						if (type.equals("0")) {
							tv_today_nodate.setVisibility(todays.size() == 0 ? View.VISIBLE : View.GONE);
							todayAdapter.notifyDataSetChanged();
						} else {
							historyAdapter.notifyDataSetChanged();
						}
					} else {
						// A non-100 code leaves the list as cleared and shows the server message.
						Toast.makeText(PopularScienceActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_popularscience_back:
			finish();
			break;
		case R.id.iv_popularscience_home:
			// Opens MainActivity and closes this screen rather than just going back.
			Intent intent = new Intent(PopularScienceActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
