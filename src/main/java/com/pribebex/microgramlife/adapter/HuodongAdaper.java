/*
 * Binds a list of activity records, each a map of string keys to values, into rows of the
 * item_activity layout for a list view. Each row shows the record's name and its end time, the
 * time passed through DateUtils.dateToString after a fixed label. It also shows a picture, which
 * ImageLoader fetches from a fixed image server path followed by the record's picture file name.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

public class HuodongAdaper extends BaseAdapter{
	private Context context;
	/**
	 * Row data for the list. getCount and getItem index straight into this list, so it must not be
	 * null. Each map needs the keys name, end_time and picture, or toString on the missing value
	 * throws NullPointerException.
	 */
	private List<Map<String, Object>> huodongs;
	private ImageLoader imageLoader;

	public HuodongAdaper(Context context, List<Map<String, Object>> huodongs) {
		this.context = context;
		this.huodongs = huodongs;
	}

	@Override
	public int getCount() {
		return huodongs.size();
	}

	@Override
	public Object getItem(int position) {
		return huodongs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return huodongs.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A fresh row is inflated once and its child views are looked up once, then kept in the
		// tag. Recycled rows then reuse that holder without calling findViewById again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity, parent,false);
			viewHolder.fl_huodong = (FrameLayout) convertView.findViewById(R.id.fl_huodong);
			viewHolder.activity_pic = (ImageView) convertView.findViewById(R.id.iv_huodong_pic);
			viewHolder.tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_huodong_content);
			viewHolder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_huodong_jzsj);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Text is set on every call, whether the row is new or recycled, so a reused view never
		// keeps the previous record's content.
		viewHolder.tv_content.setText(huodongs.get(position).get("name").toString());
		viewHolder.tv_endtime.setText("活动截至时间："+DateUtils.dateToString(huodongs.get(position).get("end_time").toString()));
		imageLoader = new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+huodongs.get(position).get("picture").toString(),viewHolder.activity_pic);
		return convertView;
	}

	class ViewHolder {
		FrameLayout fl_huodong;
		ImageView activity_pic;
		TextView tv_sign;
		TextView tv_content;
		TextView tv_date;
		TextView tv_endtime;
		 
	}
}
