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

/**
 * 商品分类gridview适配类
 */
public class CommodityGVadapter extends BaseAdapter {

	/**
	 * Each map must hold non-null "name" and "picture", because toString is called on both.
	 */
	private Context context;
	private List<Map<String, Object>> classes;
	private ImageLoader imageLoader;

	public CommodityGVadapter(Context context, List<Map<String, Object>> classes) {
		this.context = context;
		this.classes = classes;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled. The holder kept in the tag saves the findViewById lookups on reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_commodity, parent, false);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_commodity_item);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_commodity_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(classes.get(position).get("name").toString());
		// A new ImageLoader is created on every bind.
		imageLoader = new ImageLoader(context);
		// The "picture" value is a file name appended to the server images folder.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + classes.get(position).get("picture").toString(), viewHolder.img);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
	}
}
