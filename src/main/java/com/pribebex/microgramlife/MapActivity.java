/*
 * Opens a map centred on the event location, which is passed as "lat" and "lng" string extras,
 * with the same back and home buttons as the other pages.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;

/**
 * 活动地点地图
 */
public class MapActivity extends Activity implements OnClickListener {
	private ImageView iv_back, iv_home;
	private MapView mapView;
	private String lng, lat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		lng = getIntent().getStringExtra("lng");
		lat = getIntent().getStringExtra("lat");
		iv_back = (ImageView) findViewById(R.id.iv_map_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_map_home);
		iv_home.setOnClickListener(this);
		// Both extras must be numeric strings: parseDouble throws NumberFormatException on text
		// such as "abc" and NullPointerException when an extra is missing, either of which aborts
		// onCreate. Latitude is passed first, so lat "39.9" and lng "116.4" give setCenter(39.9,
		// 116.4).
		mapView = (MapView) findViewById(R.id.bmapView);
		// 地图以活动地点为中心并标出该点
		mapView.setCenter(Double.parseDouble(lat), Double.parseDouble(lng));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map_back:
			finish();
			break;
		case R.id.iv_map_home:
			Intent intent = new Intent(MapActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
