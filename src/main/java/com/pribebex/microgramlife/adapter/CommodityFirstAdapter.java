/*
 * Fills goods list rows with the item name, subtitle, member price and regular price, and loads
 * each item's picture through ImageLoader. The regular price is drawn struck through, next to the
 * member price. No empty-value checks are made: the text values are shown exactly as toString
 * returns them.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class CommodityFirstAdapter extends BaseAdapter{

	private Context context;
	private List<Map<String, Object>> goods;
	private ImageLoader imageLoader;

	/**
	 * The goods list is stored by reference, so getCount and getView always read its current
	 * contents.
	 */
	public CommodityFirstAdapter(List<Map<String, Object>> goods,Context context) {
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
		// New rows inflate item_zwhxx_list and store their views in a holder tag; recycled rows
		// read the holder back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zwhxx_list,parent,false);
            viewHolder.img = ((ImageView) convertView.findViewById(R.id.iv_goods_zwhxx_img));
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_goods_zwhxx_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_goods_zwhxx_content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_goods_zwhxx_price);
			viewHolder.anotherprice = (TextView) convertView.findViewById(R.id.tv_goods_zwhxx_anotherprice);
			// The strike-through flag is set only when the row is inflated. Reused rows keep it
			// because the same TextView and its paint stay attached to the holder.
			viewHolder.anotherprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
		// name, subtitle, member_price, price and picture must all be present and non-null,
		// because toString is called on each one without a check.
		viewHolder.name.setText(goods.get(position).get("name").toString());
		viewHolder.content.setText(goods.get(position).get("subtitle").toString());
		// Both prices get the yuan sign in front. For example, member_price 9.9 and price 15 show
		// as '￥9.9' next to a struck-through '￥15'.
		viewHolder.price.setText("￥"+goods.get(position).get("member_price").toString());
		viewHolder.anotherprice.setText("￥"+goods.get(position).get("price").toString());

        // The picture URL is the fixed server image path followed by the item's picture value.
        imageLoader=new ImageLoader(context);
  		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + goods.get(position).get("picture").toString(),viewHolder.img);

		return convertView;
	}


	class ViewHolder {
		ImageView img;
		TextView title;
		TextView name;
		TextView content;
		TextView price;
		TextView anotherprice;
	}
}
