/*
 * Lists the items of an order that is being confirmed. Each row shows the name, the unit price as
 * ￥x/件, the quantity, whether the line is a product or a group buy, and a picture from the server
 * image folder. The adapter has no click handlers and only reads the caller's list; the row id is
 * the position.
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
 * 订单确认适配类
 */
public class OrderDetailAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Each map must provide name, true_price, number, type and picture, since toString() is called
	 * on each of them.
	 */
	private List<Map<String, Object>> viewlist;

	private ImageLoader imageLoader;
	public OrderDetailAdapter(Context context,List<Map<String, Object>> viewlist) {
		super();
		this.context=context;
		this.viewlist=viewlist;
		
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when no recycled view is given; the holder kept in the tag avoids
		// repeating the lookups.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_cart_order_sure, null);
			holder=new ViewHolder();
			holder.iv_order_pic=(ImageView) convertView.findViewById(R.id.iv_order_sure_goods_pic);
			holder.tv_order_goods_name=(TextView) convertView.findViewById(R.id.tv_order_sure_goods_name);
			holder.price=(TextView) convertView.findViewById(R.id.tv_list_order_sure_price);
			holder.num =(TextView) convertView.findViewById(R.id.tv_order_sure_num);
			holder.type =(TextView) convertView.findViewById(R.id.tv_order_sure_goods_type);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_order_goods_name.setText(viewlist.get(position).get("name").toString());
		// The unit price comes from "true_price", so "9.9" is shown as ￥9.9/件; the quantity is
		// shown as 数量：plus "number".
		holder.price.setText("￥"+viewlist.get(position).get("true_price").toString()+"/件");
		holder.num.setText("数量："+viewlist.get(position).get("number").toString());
		// Only type "1" is labelled as a product (商品); every other value, including a
		// missing-looking "null" string, is labelled as a group buy (团购).
		if(viewlist.get(position).get("type").toString().equals("1")){
			holder.type.setText("（商品）");
		}else {
			holder.type.setText("（团购）");
		}
		
		String pic=viewlist.get(position).get("picture").toString();
		imageLoader = new ImageLoader(context);
		// Picture address: the server image folder plus the row's "picture" file name.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+pic, holder.iv_order_pic);
		
		return convertView;
	}
	class ViewHolder {
		ImageView iv_order_pic,iv_reduce,iv_add;
		TextView type,tv_order_goods_name,price,account,num;
	}

}
