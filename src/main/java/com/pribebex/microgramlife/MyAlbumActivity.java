/*
 * Shows the member's uploaded pictures in a grid. getData posts MyApp.userId; on success it
 * replaces pictures with the picture field of each aaData entry and sets a new AlbumAdapter on the
 * grid. For each cell, the adapter inflates or reuses a view and has ImageLoader fetch the file by
 * appending the stored name to a fixed image path. A ResultCode other than 100 shows the server's
 * message as a toast.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相册
 */
public class MyAlbumActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	private GridView gv_album;
	/**
	 * File names from the last successful response; AlbumAdapter reads its count and items
	 * directly from this list.
	 */
	private List<String> pictures = new ArrayList<String>();
	private ImageLoader imageLoader;
	private JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myalbum);
		iv_back = (ImageView) findViewById(R.id.iv_album_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_album_home);
		iv_home.setOnClickListener(this);
		gv_album = (GridView) findViewById(R.id.gv_album);
		imageLoader = new ImageLoader(this);
		getData();
	}
	/**
	 * 获取相册图片
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getPicturesByMemberId", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(MyAlbumActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(t.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					// The list is cleared only after aaData has been read, so a response without
					// that array throws before the old names are lost.
					pictures.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						// optString yields an empty string when an entry has no picture field, so
						// that cell requests the bare image path.
						pictures.add(jsonArray.optJSONObject(i).optString("picture"));
					}
					// A new adapter per response makes the grid pick up the new list size.
					gv_album.setAdapter(new AlbumAdapter());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This check runs after the parse block, whether or not aaData was read, so a
				// non-100 response always shows the server's message.
				if (jsonObject.optInt("ResultCode")!=100) {
					Toast.makeText(MyAlbumActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	class AlbumAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pictures.size();
		}
		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A cell is inflated only when the grid has none to recycle; a recycled cell has its
			// image view pointed at the new position's picture.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_grid_myalbum, parent, false);
			}
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_grid_myalnum);
			// Each cell's address is the fixed image directory followed by the stored file name.
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+pictures.get(position), imageView);
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_album_back:
			finish();
			break;
		case R.id.iv_album_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
