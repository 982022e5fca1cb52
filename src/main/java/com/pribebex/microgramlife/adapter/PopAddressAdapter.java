package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.microgramlife.R;

import java.util.List;
import java.util.Map;

/**
 * 省、市、区选择弹窗的适配器
 */
public class PopAddressAdapter extends BaseAdapter {

	/**
	 * Used for the province, city and district lists. Each map must hold a non-null "name", shown
	 * as the row text.
	 */
	private Context context;
	private List<Map<String, Object>> list;

	public PopAddressAdapter(Context context, List<Map<String, Object>> list) {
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
			// Inflated without a parent, so the row root's layout_ attributes are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_address, null);
			holder = new ViewHolder();
			holder.tv_pop_address = (TextView) convertView.findViewById(R.id.tv_pop_address);
			// The holder in the tag lets recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_pop_address.setText(list.get(position).get("name").toString());
		return convertView;
	}

	class ViewHolder {
		TextView tv_pop_address;
	}
}
