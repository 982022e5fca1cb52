package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.utils.DateUtils;

import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: MyCouponAdapter 
 * @Description: 我的优惠券
 */
public class MyCouponAdapter extends BaseAdapter{
	/**
	 * Each map must hold non-null "name", "end_time" and "value", because toString is called on
	 * each.
	 */
	private Context context;
	private List<Map<String,Object>> lists;
	public MyCouponAdapter(Context context, List<Map<String,Object>> lists) {
		this.context = context;
		this.lists = lists;
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row reuses the holder stored in its tag instead of inflating again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mycoupon, parent, false);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_coupon_date);
			viewHolder.num = (TextView) convertView.findViewById(R.id.tv_coupon_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Map<String,Object> map = lists.get(position);
		viewHolder.type.setText(map.get("name").toString());
		// end_time is formatted by DateUtils.getDateToString2 and prefixed with "有效期至".
		viewHolder.date.setText("有效期至"+DateUtils.getDateToString2(map.get("end_time").toString()));
		// The value gets a yuan sign, e.g. value 10 shows "￥10".
		viewHolder.num.setText("￥"+map.get("value").toString());
		return convertView;
	}
	class ViewHolder {
		TextView type,date,num;
	}
}
