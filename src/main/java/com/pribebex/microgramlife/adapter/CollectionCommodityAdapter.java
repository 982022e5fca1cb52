/*
 * Shows collected commodities as list rows, one map per row with keys name, subtitle, price and
 * picture. getView inflates or reuses a row through a holder kept in the view tag, fills the three
 * text views, and has ImageLoader load the picture. Empty values become blank text, except price,
 * which falls back to '￥0'.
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

public class CollectionCommodityAdapter extends BaseAdapter{
	
	private Context context;
	private List<Map<String, Object>> goods;
    private ImageLoader imageLoader;
    
	/**
	 * The caller's list is held by reference, so each getCount and getView sees its current
	 * contents.
	 */
	public CollectionCommodityAdapter(List<Map<String, Object>> goods,Context context) {
		this.context = context;
		this.goods = goods;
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
		return goods.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a newly inflated row looks up its views. A recycled convertView gets them back from
		// the tag, which saves repeated findViewById calls while scrolling.
		if (convertView == null) {
			viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_colllection_commodity,parent,false);
            viewHolder.img = ((ImageView) convertView.findViewById(R.id.iv_collection_commodity_img));
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_collection_commodity_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_collection_commodity_content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_collection_commodity_price);
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        // toString is called directly on each value, so a missing key or a null value throws
        // NullPointerException here.
        String titleString = goods.get(position).get("name").toString();
        String priceString = goods.get(position).get("price").toString();
		String contentString = goods.get(position).get("subtitle").toString();
        if (titleString =="null" || titleString.length() == 0) {
        	viewHolder.title.setText("");
		}else {
			viewHolder.title.setText(titleString);
		}
        // An empty price string shows '￥0'. Any other value gets the yuan sign in front, so '8'
        // shows as '￥8'.
        if (priceString =="null" || priceString.length()==0) {
        	viewHolder.price.setText("￥0");
        }else {
        	viewHolder.price.setText("￥" + priceString);
		}
        if (contentString =="null" || contentString.length()==0) {
        	viewHolder.content.setText("");
		}else {
			viewHolder.content.setText(contentString);
		}
      
        // The image URL is the fixed server image directory followed by the row's picture value.
        imageLoader=new ImageLoader(context);
  		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + goods.get(position).get("picture").toString(),viewHolder.img);
	
		return convertView;
	}


	class ViewHolder {
		ImageView img;
		TextView title;
		TextView price;
		TextView content;
	}
}
