/*
 * Shows a member's collected activities in a list and reloads them each time the fragment resumes.
 * onResume calls setData, which clears viewlist and posts the member id with type 1 and eight
 * items per page. On success it rebuilds viewlist from the aaData array and sets a new
 * CollectHuodongAdapter. Tapping a row opens HuodongDetailsActivity with that row's id, and the
 * static count takes the response's count field.
 */
package com.pribebex.microgramlife.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pribebex.microgramlife.HuodongDetailsActivity;
import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.adapter.CollectHuodongAdapter;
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

/**
 * 收藏中的活动
 * Class: CollectionHuodongFragment
 */
public class CollectionHuodongFragment extends Fragment {

	private View view;
	private ListView list;
	@SuppressLint("NewApi")
	private List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
	private CollectHuodongAdapter adapter;
	private JSONObject jsonObject;
	/**
	 * Never changes in this code, so only page 1 is requested.
	 */
	private int nowpage = 1;
	/**
	 * Static, so shared by all instances; optInt leaves it 0 when the reply has no count key.
	 */
	public static int count;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_collect_huodong, container, false);
		list = (ListView)view.findViewById(R.id.lv_colleciton_huodong);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(),HuodongDetailsActivity.class);
				// position indexes viewlist, the list the adapter was built from.
				intent.putExtra("id", viewlist.get(position).get("id").toString());
				startActivity(intent);
			}
		});
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		setData(nowpage);
	}
	
	private void setData(int nowpage) {
		// Clearing and notifying first removes the old rows while the request is pending.
		viewlist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("pagenum", "8");
		params.put("type", "1");
		params.put("page", nowpage+"");
		fh.post("http://203.0.113.10:8080/weike-interface/memberCollection/getMemberCollection",params,new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				// The reply can arrive after the fragment is detached, when getActivity returns
				// null.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络连接超时", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					// An unparseable reply stops here, leaving the list empty and count unchanged.
					return;
				}
				try {
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					// With an empty aaData no new adapter is set, so an existing one keeps showing
					// the cleared list.
					if(jsonArray.length() > 0){
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject item = jsonArray.optJSONObject(i);
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", item.optString("id"));
							map.put("content", item.optString("content"));
							map.put("fee", item.optString("fee"));
							map.put("picture", item.optString("picture"));
							map.put("name", item.optString("name"));
							map.put("subtitle", item.optString("subtitle"));
							viewlist.add(map);
						}
						adapter = new CollectHuodongAdapter(viewlist ,getActivity());
						list.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Still runs when aaData is missing, because that exception is caught above.
				count = jsonObject.optInt("count");
			}
		});
	}

}
