/*
 * Lists favourited activities with picture, title, subtitle and fee. getView reuses rows through a
 * ViewHolder tag, fills each text view from the row's map and loads the picture from the server
 * image path. A fee that is empty or zero is shown as the free label instead of a price.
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
 * 
 * @ClassName: CollectHuodongAdapter 
 * @Description: 收藏的活动
 */
public class CollectHuodongAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Each map needs name, fee, subtitle and picture; a missing key throws NullPointerException in
	 * getView.
	 */
	private List<Map<String,Object>> lists;
	private ImageLoader imageLoader;
	public CollectHuodongAdapter(List<Map<String,Object>> lists,Context context){
		this.context=context;
		this.lists=lists;
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return lists.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_collect_huodong, parent, false);

			viewHolder.img=(ImageView) convertView.findViewById(R.id.iv_collection_huodong_img);
			viewHolder.title=(TextView) convertView.findViewById(R.id.tv_collection_huodong_title);
			viewHolder.content=(TextView) convertView.findViewById(R.id.tv_collection_huodong_content);
			viewHolder.price=(TextView) convertView.findViewById(R.id.tv_collection_huodong_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String titleString=lists.get(position).get("name").toString();
		String priceString=lists.get(position).get("fee").toString();
		String contentString=lists.get(position).get("subtitle").toString();
		// Setting the empty string clears text left over from the row's earlier use.
		if(titleString==null||titleString.length()==0){
			viewHolder.title.setText("");
		}else{
			viewHolder.title.setText(titleString);
		}
		// Only the exact strings 0 and 0.0 count as free. So 0 or a Double 0.0 shows 免费, while
		// 0.00 shows ￥0.00 and 12 shows ￥12.
		if(priceString==null||priceString.length()==0||priceString.equals("0.0")||priceString.equals("0")){
			viewHolder.price.setText("免费");
		}else{
			viewHolder.price.setText("￥"+priceString);
		}
		if(contentString==null||contentString.length()==0){
			viewHolder.content.setText("");
		}else{
			viewHolder.content.setText(contentString);
		}
		// The image path is the server image prefix joined with the picture value as it is, with
		// no splitting.
		imageLoader=new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+lists.get(position).get("picture").toString(), viewHolder.img);
		return convertView;
	}

	
	class ViewHolder {
		ImageView img;
		TextView title;
		TextView content;
		TextView price;

	}

}
