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
 * 积分规则列表适配器
 */
public class RuleAdapter extends BaseAdapter {

	/**
	 * Each map must hold non-null "name" and "value", shown side by side in one row.
	 */
	private Context context;
	private List<Map<String, Object>> rules;

	public RuleAdapter(Context context, List<Map<String, Object>> rules) {
		this.context = context;
		this.rules = rules;
	}

	@Override
	public int getCount() {
		return rules.size();
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row reuses the holder stored in its tag instead of inflating again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_rule, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_item_rule_name);
			viewHolder.value = (TextView) convertView.findViewById(R.id.tv_item_rule_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(rules.get(position).get("name").toString());
		viewHolder.value.setText(rules.get(position).get("value").toString());
		return convertView;
	}

	class ViewHolder {
		TextView name, value;
	}
}
