/*
 * Lists group-buy goods, alternating between two row layouts by position. getViewTypeCount and
 * getItemViewType tell the ListView there are two view types, so a recycled view is only handed
 * back for a row of the same type. getView then casts its tag to the matching holder class. Each
 * row shows the name, the subtitle and the group price, plus the original price with
 * strike-through and the picture. Each row type draws its image through its own loader.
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

/**
 * @作用：拼购商品适配器
 */
public class PurchaseAdapter extends BaseAdapter {

	/**
	 * Each row needs the keys name, subtitle, group_price, price and picture, since each is read
	 * with toString.
	 */
	private List<Map<String, Object>> purchase_goods;
	private Context context;
	private LayoutInflater li;
	private ImageLoader imageLoader;
	private ImageLoader imageLoader2;

	public PurchaseAdapter(List<Map<String, Object>> purchase_goods,
			Context context) {
		this.purchase_goods = purchase_goods;
		this.context = context;
		li = LayoutInflater.from(context);
		// Both loaders are created once here, one for each row type, and live as long as the
		// adapter.
		imageLoader = new ImageLoader(context);
		imageLoader2 = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return this.purchase_goods.size();
	}

	/**
	 * These are the only two values getItemViewType returns. TYPE_COUNT must stay equal to the
	 * number of distinct types, or recycled views of the wrong layout could reach getView.
	 */
	private final int TYPE_ONE = 0;
	private final int TYPE_TWO = 1;
	private final int TYPE_COUNT = 2;

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Even positions use the first layout and odd ones the second; for example, position 3
		// gives 1, which is TYPE_TWO.
		int parity = position % 2;
		if (parity == 0) {
			return TYPE_ONE;
		} else {
			return TYPE_TWO;
		}
	}

	@Override
	public Object getItem(int position) {
		return purchase_goods.get(position);
	}

	@Override
	public long getItemId(int position) {

		return purchase_goods.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder matching the row's type gets assigned. The binding switch below touches
		// only that one, so the other stays null.
		ViewHolder1 vh1 = null;
		ViewHolder2 vh2 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_ONE:
				vh1 = new ViewHolder1();

				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_purchase_list, parent, false);
				vh1.img = (ImageView) convertView
						.findViewById(R.id.iv_purchase_img);
				vh1.title = (TextView) convertView
						.findViewById(R.id.tv_purchase_title);
				vh1.content = (TextView) convertView
						.findViewById(R.id.tv_purchase_content);
				vh1.price = (TextView) convertView
						.findViewById(R.id.tv_purchase_price);
				vh1.start = (TextView) convertView
						.findViewById(R.id.btn_purchase_start);
				vh1.original_price = (TextView) convertView
						.findViewById(R.id.tv_purchase_original_cost);
				convertView.setTag(vh1);
				break;
			case TYPE_TWO:
				vh2 = new ViewHolder2();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_purchase_list2, parent, false);
				vh2.img2 = (ImageView) convertView
						.findViewById(R.id.iv_purchase_img2);
				vh2.title2 = (TextView) convertView
						.findViewById(R.id.tv_purchase_title2);
				vh2.content2 = (TextView) convertView
						.findViewById(R.id.tv_purchase_content2);
				vh2.price2 = (TextView) convertView
						.findViewById(R.id.tv_purchase_price2);
				vh2.start2 = (TextView) convertView
						.findViewById(R.id.btn_purchase_start2);
				vh2.original_price2 = (TextView) convertView
						.findViewById(R.id.tv_purchase_original_cost2);
				convertView.setTag(vh2);
				break;
			}
		} else {
			// A recycled view comes only from a row of the same type, so its tag holds the holder
			// class that this type expects.
			switch (type) {
			case TYPE_ONE:
				vh1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_TWO:
				vh2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
		switch (type) {
		case TYPE_ONE:
			vh1.title.setText(purchase_goods.get(position).get("name")
					.toString());
			vh1.content.setText(purchase_goods.get(position).get("subtitle")
					.toString());
			// Shows the group price as the main price; for group_price "19" it reads "￥19".
			vh1.price.setText("￥"
					+ purchase_goods.get(position).get("group_price").toString());
			vh1.original_price.setText("原价：￥"
					+ purchase_goods.get(position).get("price").toString());
			// setFlags replaces all of the paint's flags with just the strike-through flag.
			vh1.original_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			// The row's picture file name is appended to the fixed image base path.
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
					+ purchase_goods.get(position).get("picture").toString(),
					vh1.img);
			break;
		case TYPE_TWO:
			vh2.title2.setText(purchase_goods.get(position).get("name")
					.toString());
			vh2.content2.setText(purchase_goods.get(position).get("subtitle")
					.toString());
			vh2.price2.setText("￥"
					+ purchase_goods.get(position).get("group_price").toString());
			vh2.original_price2.setText("原价：￥"
					+ purchase_goods.get(position).get("price").toString());
			vh2.original_price2.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			imageLoader2.DisplayImage("http://203.0.113.10:8080/sys/images/"
					+ purchase_goods.get(position).get("picture").toString(),
					vh2.img2);
			break;
		}

		return convertView;
	}

	/**
	 * Holds views for even-position rows, inflated from item_purchase_list.
	 */
	static class ViewHolder1 {

		ImageView img;
		TextView title;
		TextView content;
		TextView price;
		TextView start;
		TextView original_price;
		TextView member_price;
	}

	/**
	 * Holds views for odd-position rows, inflated from item_list_purchase2, under the same field
	 * names with a 2 suffix.
	 */
	static class ViewHolder2 {
		ImageView img2;
		TextView title2;
		TextView content2;
		TextView price2;
		TextView start2;
		TextView original_price2;
		TextView member_price2;
	}
}
