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
 * 集积币商品gridview适配器
 */
public class GoodsAdapter extends BaseAdapter {

	/**
	 * Each map must hold non-null "name", "price" and "picture", because toString is called on all
	 * three.
	 */
	private List<Map<String, Object>> goods;
	private Context context;
	private ImageLoader imageLoader;

	public GoodsAdapter(List<Map<String, Object>> goods, Context context) {
		this.goods = goods;
		this.context = context;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_grid_item, parent, false);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.goods_item_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.goods_item_name);
			viewHolder.price = (TextView) convertView.findViewById(R.id.goods_item_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(goods.get(position).get("name").toString());
		// The price gets the points suffix, e.g. price 200 shows "200积分".
		viewHolder.price.setText(goods.get(position).get("price").toString() + "积分");
		// A new ImageLoader is created on every bind.
		imageLoader = new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + goods.get(position).get("picture").toString(), viewHolder.img);
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name, price;
	}
}
