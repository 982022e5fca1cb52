/*
 * Binds a list of product maps to home-style rows. Each row shows "name" as the title, "subtitle"
 * as the body, a price label, and a picture loaded from the server image folder by its "picture"
 * file name. The caller's list is used by reference, rows have no click handling, and the row id
 * is simply the position.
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
 * 新商品列表listview适配类
 */
public class NewProductLVadapter extends BaseAdapter{
	
	/**
	 * Each map must hold "name", "subtitle", "price" and "picture"; a missing key makes toString()
	 * throw.
	 */
	private List<Map<String, Object>> newProducts;
	private Context context;
	private ImageLoader imageLoader;

	public NewProductLVadapter(Context context,List<Map<String, Object>> newProducts) {
		super();
		this.context=context;
		this.newProducts=newProducts;
	}

	@Override
	public int getCount() {
		return newProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return newProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Rows are inflated only when none can be recycled, and the holder stored as the view's
		// tag saves the view lookups.
		if (convertView == null) {
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_home, parent,
					false);
			viewHolder.img=(ImageView) convertView.findViewById(R.id.iv_main_listimg);
			viewHolder.title=(TextView) convertView.findViewById(R.id.tv_main_title);
			viewHolder.content=(TextView) convertView.findViewById(R.id.tv_main_content);
			viewHolder.price=(TextView) convertView.findViewById(R.id.tv_main_price);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(newProducts.get(position).get("name").toString());
		viewHolder.content.setText(newProducts.get(position).get("subtitle").toString());
		// A price whose string form is "null" is shown as ￥0.0. Any other value appears after ￥
		// unchanged, so "12.5" becomes ￥12.5. A real Java null would already throw at toString().
		if(newProducts.get(position).get("price").toString().equals("null")){
			viewHolder.price.setText("￥0.0");
		}else{
			viewHolder.price.setText("￥"+newProducts.get(position).get("price").toString());
		}
		
		
		// The image address is the server's image folder plus the row's "picture" file name.
		imageLoader = new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+newProducts.get(position).get("picture").toString(), viewHolder.img);
		
		return convertView;
	}
	class ViewHolder {
        ImageView img;
        TextView title,content,price;
	}
}
