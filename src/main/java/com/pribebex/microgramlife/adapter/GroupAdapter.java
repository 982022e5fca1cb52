package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.microgramlife.R;

import java.util.List;

/**
 * 弹窗列表的适配器（优惠券名称、评分等）
 */
public class GroupAdapter extends BaseAdapter {

	/**
	 * One row per string, shown as given. The position doubles as the item id.
	 */
	private Context context;
	private List<String> list;

	public GroupAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// This row is inflated without a parent, unlike the other adapters, which pass parent
			// with false.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_search, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_order_search_name);
			// The holder in the tag lets recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
