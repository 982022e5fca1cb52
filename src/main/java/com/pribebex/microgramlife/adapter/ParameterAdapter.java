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
 * 规格参数listview适配类
 */
public class ParameterAdapter extends BaseAdapter {

	/**
	 * Each map must hold a non-null "commodityParameter"; its text is shown as-is, one row per
	 * entry.
	 */
	private Context context;
	private List<Map<String, Object>> parameters;

	public ParameterAdapter(Context context, List<Map<String, Object>> parameters) {
		this.context = context;
		this.parameters = parameters;
	}

	@Override
	public int getCount() {
		return parameters.size();
	}

	@Override
	public Object getItem(int position) {
		return parameters.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_parameter, parent, false);
			viewHolder.parameter = (TextView) convertView.findViewById(R.id.tv_list_parameter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.parameter.setText(parameters.get(position).get("commodityParameter").toString());
		return convertView;
	}

	class ViewHolder {
		TextView parameter;
	}
}
