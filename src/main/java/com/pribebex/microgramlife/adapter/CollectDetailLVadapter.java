/*
 * Lists point records, each row showing a title, a formatted update time and a signed point value.
 * Rows are recycled through a ViewHolder tag, and the sign of the value picks the text colour.
 */
package com.pribebex.microgramlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.utils.DateUtils;

import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class CollectDetailLVadapter extends BaseAdapter{

	private Context context;
	/**
	 * Each map needs title, update_time and integral_value, because toString on a missing key
	 * throws when the row is bound.
	 */
	private List<Map<String,Object>> collectDetails;
	public CollectDetailLVadapter(Context context,List<Map<String,Object>> collectDetails) {
		this.context=context;
		this.collectDetails=collectDetails;
	}
	@Override
	public int getCount() {
		return collectDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return collectDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			 viewHolder=new ViewHolder();
			 convertView=LayoutInflater.from(this.context).inflate(R.layout.item_list_collectdetail, parent, false);
			 viewHolder.title=(TextView) convertView.findViewById(R.id.tv_item_collectdetial_title);
			 viewHolder.date=(TextView) convertView.findViewById(R.id.tv_item_collectdetial_date);
			 viewHolder.account=(TextView) convertView.findViewById(R.id.tv_item_collectdetail_account);
			 convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(collectDetails.get(position).get("title").toString());
		// update_time is passed to DateUtils.dateToString as text, and its result is shown as it
		// is.
		viewHolder.date.setText(DateUtils.dateToString(collectDetails.get(position).get("update_time").toString()));
		String acc=collectDetails.get(position).get("integral_value").toString();
		viewHolder.account.setText(acc);
		// Positive values turn red, and zero or negative ones turn black: 5 is red, while -3 and 0
		// are black. The colour is set in both branches so a recycled row never keeps its earlier
		// colour. A value that is not a number makes parseDouble throw NumberFormatException.
		if(Double.parseDouble(acc)>0){
			viewHolder.account.setTextColor(Color.RED);
		}else{
			viewHolder.account.setTextColor(Color.BLACK);
		}
 		return convertView;
	}

	class ViewHolder{
		TextView title,date,account;
	}

}
