/*
 * Binds ordered items that await a review to rows showing the update date, name, unit price,
 * quantity, total paid and a picture. Tapping a row's submit text starts ToCommentActivity and
 * passes merchant_id, commodity_id, the item's own id as detail_id, name, price and picture as
 * string extras. The list is read at tap time, so the extras come from whatever the map holds
 * then.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.ToCommentActivity;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

public class OrderAppraiseAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Each map must hold update_time, name, price, number, allprice, merchant_id, commodity_id, id
	 * and picture; any missing key makes toString() throw.
	 */
	private List<Map<String, Object>> list;
	private ImageLoader imageLoader;	
	public OrderAppraiseAdapter(Context context,List<Map<String, Object>> list) {
		super();
		this.context=context;
		this.list=list;					
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The layout is inflated only for a fresh row; recycled rows reuse the holder stored in
		// their tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_appraise, parent,
					false);
			holder.date=(TextView) convertView.findViewById(R.id.tv_order_appraise_date);
			holder.type=(TextView) convertView.findViewById(R.id.tv_order_appraise_type);
			holder.tv_order_goods_name=(TextView) convertView.findViewById(R.id.tv_order_appraise_name);
			holder.price=(TextView) convertView.findViewById(R.id.tv_order_appraise_price);
			holder.buying_account =(TextView) convertView.findViewById(R.id.tv_order_appraise_account);
			holder.tv_order_goods_num=(TextView) convertView.findViewById(R.id.tv_order_appraise_num);
			holder.paymoney =(TextView) convertView.findViewById(R.id.tv_order_appraise_paymoney);
			holder.iv_order_pic=(ImageView) convertView.findViewById(R.id.iv_order_appraise_pic);
			holder.submit=(TextView) convertView.findViewById(R.id.tv_order_appraise_submit);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The raw "update_time" string is converted by DateUtils.dateToString before display.
		holder.date.setText(DateUtils.dateToString(list.get(position).get("update_time").toString()));
		holder.tv_order_goods_name.setText(list.get(position).get("name").toString());
		holder.price.setText(list.get(position).get("price").toString());
		// "number" is shown twice: with number "3", the row reads ×3 beside the price and 共3件 in
		// the summary.
		holder.buying_account.setText("×"+list.get(position).get("number").toString());
		holder.tv_order_goods_num.setText("共"+list.get(position).get("number").toString()+"件");
		// "allprice" is shown after ￥ as received; String.valueOf on a string returns that same
		// string.
		holder.paymoney.setText(String.valueOf("￥"+list.get(position).get("allprice").toString()));
		// A new listener replaces the recycled row's old one, so the extras always come from the
		// row now bound.
		holder.submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ToCommentActivity.class);
				intent.putExtra("merchant_id", list.get(position).get("merchant_id").toString());
				intent.putExtra("commodity_id", list.get(position).get("commodity_id").toString());
				// detail_id carries the map's "id" key, which is separate from commodity_id.
				intent.putExtra("detail_id", list.get(position).get("id").toString());
				intent.putExtra("name", list.get(position).get("name").toString());
				intent.putExtra("price", list.get(position).get("price").toString());
				intent.putExtra("picture", list.get(position).get("picture").toString());
				context.startActivity(intent);
			}
		});
		imageLoader = new ImageLoader(context);
		// The picture address is the server image folder plus the row's "picture" file name.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+list.get(position).get("picture").toString(), holder.iv_order_pic);
				return convertView;
	}
	class ViewHolder {
		ImageView iv_order_pic;
		TextView type,tv_order_goods_name,price,buying_account,tv_order_goods_num,paymoney,date,submit;
	}

}
