/*
 * Shows one row per goods map of an order: name, unit price, quantity, a type label and a picture
 * fetched by the picture file name. It reads the keys commodity_name, price, number, type and
 * picture that MyOrderAdapter puts into each map, and each must be non-null because toString is
 * called on it.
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
 * 我的订单的详情列表适配器
 */
public class MyOrderDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> mList;
	private ImageLoader imageLoader;

	public MyOrderDetailAdapter(Context context,
			List<Map<String, Object>> list) {
		this.mContext = context;
		this.mList = list;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are found once and kept in the row's tag, so a recycled row skips the
		// lookups but has every text set again below.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_cart_order_sure, null);
			holder = new ViewHolder();
			holder.iv_order_pic = (ImageView) convertView
					.findViewById(R.id.iv_order_sure_goods_pic);
			holder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_order_sure_goods_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_list_order_sure_price);
			holder.num = (TextView) convertView
					.findViewById(R.id.tv_order_sure_num);
			holder.type = (TextView) convertView
					.findViewById(R.id.tv_order_sure_goods_type);
		    convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_order_goods_name.setText(mList.get(position)
				.get("commodity_name").toString());
		holder.price.setText("￥" + mList.get(position).get("price").toString()
				+ "/件");
		holder.num
				.setText("×" + mList.get(position).get("number").toString());

		// Type "1" is labelled as a plain goods item. Every other value, including an empty one,
		// gets the group-buy label.
		if(mList.get(position).get("type").toString().equals("1")){
			holder.type.setText("（商品）");
		}else{
			holder.type.setText("（团购）");
		}

		// 加载商品图片
		imageLoader = new ImageLoader(mContext);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+mList.get(position).get("picture").toString(),
				holder.iv_order_pic);
		return convertView;
	}

	/**
	 * Child views of one goods row, cached in the row's tag.
	 */
	class ViewHolder {
		ImageView iv_order_pic;
		TextView tv_order_goods_name, price, num,account;
		TextView type;
	}
}
