/*
 * Lists the goods on the group-buy order confirmation screen. getView reuses a recycled view
 * through its tagged ViewHolder and binds the row's name, unit price and picture.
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

/**
 * 类的作用 拼购 确认订单
 *
 */
public class PurchaseOrderSureAdapter extends BaseAdapter {
	/**
	 * Each row needs the keys name, price and picture; calling toString on a missing one throws
	 * NullPointerException.
	 */
	private List<Map<String, Object>> viewlist;
	private Context context = null;
	private ImageLoader imageLoader;
	private int i;

	public PurchaseOrderSureAdapter(Context context,
			List<Map<String, Object>> viewlist) {
		this.context = context;
		this.viewlist = viewlist;
	}

	@Override
	public int getCount() {
		return viewlist.size();
	}

	@Override
	public Object getItem(int position) {
		return viewlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is built only when a view is first inflated; a recycled view returns it
		// through its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_purchase_sure, null);
			holder = new ViewHolder();
			holder.iv_order_pic = (ImageView) convertView
					.findViewById(R.id.iv_order_sure_goods_pic);
			holder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_purchase_sure_goods_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_list_purchase_sure_price);

			holder.num = (TextView) convertView
					.findViewById(R.id.tv_purchase_sure_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_order_goods_name.setText(viewlist.get(position).get("name")
				.toString());
		// The unit price gets both a currency prefix and a per-item suffix: price "12" shows
		// "￥12/件".
		holder.price.setText("￥" + viewlist.get(position).get("price").toString() + "/件");

		// A new ImageLoader is built for each row drawn, and the picture file name is appended to
		// the fixed image base path.
		imageLoader = new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
				+ viewlist.get(position).get("picture").toString(),
				holder.iv_order_pic);

		return convertView;
	}

	class ViewHolder {
		ImageView iv_order_pic;// 商品图片
		TextView tv_order_goods_name;// 商品名称
		TextView price;// 商品单价
		TextView account;// 购买数量
		TextView num;// 共.。。。件
		ImageView iv_reduce;// 减
		ImageView iv_add;// 加

	}

}
