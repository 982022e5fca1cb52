/*
 * Binds a list of activity records, each a map of string keys, into rows of the
 * item_list_myhuodong layout. Each row shows title, sign-up count, begin and end time, city,
 * address and a picture from a fixed image server path. Times arrive as numeric strings, which are
 * parsed with Long.parseLong and formatted by DateUtils.dateToString1.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

public class MyHuodongAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, Object>> viewList;
	private ImageLoader imageLoader;

	public MyHuodongAdapter(Context context, List<Map<String, Object>> viewList) {
		this.context = context;
		this.viewList = viewList;
		// A single ImageLoader is created here and shared by every row.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public Object getItem(int position) {
		return viewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_myhuodong, parent, false);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.iv_list_myhuodong);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_title);
			viewHolder.count = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_num);
			viewHolder.begin_time = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_begintime);
			viewHolder.end_time = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_endtime);
			viewHolder.city = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_city);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.tv_list_myhuodong_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each map needs the keys name, count, begin_time, end_time, city, address and picture,
		// and a missing key makes toString throw NullPointerException.
		viewHolder.name.setText(viewList.get(position).get("name").toString());
		// The count is wrapped in a fixed prefix and suffix, so a count of 5 shows as 已报名：5人.
		viewHolder.count.setText("已报名："+viewList.get(position).get("count").toString()+"人");
		// An empty time or the literal text "null" leaves the field blank. Anything else must
		// parse as a long, or Long.parseLong throws NumberFormatException.
		if (viewList.get(position).get("begin_time").toString().length() == 0
				|| viewList.get(position).get("begin_time").toString().equals("null"))
			viewHolder.begin_time.setText("");
		else
			viewHolder.begin_time.setText(DateUtils.dateToString1(Long
					.parseLong(viewList.get(position).get("begin_time")
							.toString())));
		// The end time carries a leading dash so the two fields read as a range, begin-end. A
		// blank end time leaves the begin time shown on its own.
		if (viewList.get(position).get("end_time").toString().length() == 0
				|| viewList.get(position).get("end_time").toString().equals("null"))
			viewHolder.end_time.setText("");
		else
			viewHolder.end_time.setText("-"
					+ DateUtils.dateToString1(Long.parseLong(viewList
							.get(position).get("end_time").toString())));
		viewHolder.city.setText(viewList.get(position).get("city").toString());
		viewHolder.address.setText(viewList.get(position).get("address")
				.toString());
		imageLoader.DisplayImage(
				"http://203.0.113.10:8080/sys/images/"
						+ viewList.get(position).get("picture").toString(),
				viewHolder.img);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		TextView count;
		TextView begin_time;
		TextView end_time;
		TextView city;
		TextView address;
	}
}
