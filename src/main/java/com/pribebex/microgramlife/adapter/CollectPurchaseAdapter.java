/*
 * Shows the user's collected group-purchase entries as list rows, one map per row with keys name,
 * subtitle, group_price and picture. getView builds a row or reuses one, sets the title, subtitle
 * and price text, then asks ImageLoader to load the picture into the row. Reused rows keep their
 * views in a holder stored as the view's tag, so every text is set again on each call.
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

public class CollectPurchaseAdapter extends BaseAdapter  {

	private Context context;
    private ImageLoader imageLoader;
	private List<Map<String, Object>> lists;


	/**
	 * The list is kept by reference, not copied, so later changes the caller makes to it appear
	 * the next time rows are bound.
	 */
	public CollectPurchaseAdapter(List<Map<String, Object>> lists, Context context){
		this.context = context;
		this.lists = lists;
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
		ViewHolder viewHolder;
		// A new row inflates the layout and looks up its four views once, then stores them in the
		// holder tag. A reused row reads the holder back from the tag instead of searching the
		// views again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_collect_purchase,parent,false);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_collection_purchase_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_collection_purchase_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_collection_purchase_content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_collection_purchase_price);
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each key must be present with a non-null value, because toString is called on it
        // directly. A missing key throws NullPointerException while the row is being bound.
        String titleString = lists.get(position).get("name").toString();
        String priceString = lists.get(position).get("group_price").toString();
		String contentString = lists.get(position).get("subtitle").toString();
        if (titleString == null || titleString.length() == 0) {
        	viewHolder.title.setText("");
		}else {
			viewHolder.title.setText(titleString);
		}
        // An empty price shows as '￥0'; otherwise the yuan sign is put in front, so group_price
        // '12.5' shows as '￥12.5'.
        if (priceString ==null  || priceString.length()==0) {
        	viewHolder.price.setText("￥0");
        }else {
        	viewHolder.price.setText("￥" + priceString);
		}
        if (contentString ==null || contentString.length()==0) {
        	viewHolder.content.setText("");
		}else {
			viewHolder.content.setText(contentString);
		}
      
        // The picture value is added to the end of the fixed server image path to make the URL
        // that ImageLoader loads into this row's image view.
        imageLoader=new ImageLoader(context);
  		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + lists.get(position).get("picture").toString(),viewHolder.img);
        
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView price;
		TextView content;
	}
}
