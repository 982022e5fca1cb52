/*
 * Lists the day's most popular items. getView reuses a recycled view through its tagged holder,
 * sets the title and subtitle, and loads the row's picture into the image view.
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
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

/*
 * 类的作用  当日最热 适配器
 *
 */
public class TodayAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each row needs the keys title, subtitle and picture, since each is read with toString.
	 */
	private List<Map<String, Object>> todays;
	private ImageLoader imageLoader;

	public TodayAdapter(List<Map<String, Object>> todays, Context context) {
		this.context = context;
		this.todays = todays;
	}

	@Override
	public int getCount() {
		return this.todays.size();
	}

	@Override
	public Object getItem(int position) {
		return todays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return todays.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child lookups happen only when a view is first inflated; recycled views supply the
		// holder through their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_popular_science_today, parent, false);
			viewHolder.todayImg = (ImageView) convertView
					.findViewById(R.id.iv_today_img);
			viewHolder.todayTitle = (TextView) convertView
					.findViewById(R.id.tv_today_title);
			viewHolder.todayContent = (TextView) convertView
					.findViewById(R.id.tv_today_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.todayTitle.setText(todays.get(position).get("title")
				.toString());
		viewHolder.todayContent.setText(todays.get(position).get("subtitle")
				.toString());
		// A new ImageLoader is built for each row drawn, and the picture file name is appended to
		// the fixed image base path.
		imageLoader = new ImageLoader(context);

		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
				+ todays.get(position).get("picture")
						.toString(), viewHolder.todayImg);
		return convertView;
	}

	/**
	 * Caches the image and the two text views of one row.
	 */
	class ViewHolder {
		ImageView todayImg;
		TextView todayTitle;
		TextView todayContent;
	}
}
