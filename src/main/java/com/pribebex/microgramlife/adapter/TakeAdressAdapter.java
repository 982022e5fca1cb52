/*
 * Lists the user's saved delivery addresses. Each recycled row shows the contact name, the phone
 * number and one line that joins the province, city, area and street address.
 */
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
 * 类的作用 收货地址列表适配器
 *
 */
public class TakeAdressAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Row maps used as given, without copying. Each needs linkmen, linkphone, provinceName,
	 * cityName, areaName and address, because each is read with toString.
	 */
	private List<Map<String, Object>> mList;

	public TakeAdressAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the child views only for a new view; otherwise reuse the holder kept
		// in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_list_take_address, parent, false);
			holder.tv_my_address_name = (TextView) convertView
					.findViewById(R.id.tv_my_address_name);
			holder.tv_my_address_tel = (TextView) convertView
					.findViewById(R.id.tv_my_address_tel);
			holder.tv_my_address_addr = (TextView) convertView
					.findViewById(R.id.tv_my_address_addr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_my_address_name.setText(mList.get(position).get("linkmen")
				.toString());
		holder.tv_my_address_tel.setText(mList.get(position).get("linkphone")
				.toString());
		String province = mList.get(position).get("provinceName").toString();
		String city = mList.get(position).get("cityName").toString();
		String area = mList.get(position).get("areaName").toString();
		String address = mList.get(position).get("address").toString();
		// The parts are joined with no separator: "P", "C", "A" and "No. 5" become "PCANo. 5".
		holder.tv_my_address_addr.setText(province + city + area + address);
		return convertView;
	}

	/**
	 * Caches the three text views of one address row.
	 */
	class ViewHolder {
		TextView tv_my_address_name;
		TextView tv_my_address_tel;
		TextView tv_my_address_addr;
	}

}
