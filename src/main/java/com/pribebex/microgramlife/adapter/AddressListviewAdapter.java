/*
 * Shows the user's saved addresses as list rows and opens ReviseAddressActivity to edit one. Each
 * row map supplies linkname, linkphone, province, city, area and address for display. The edit
 * icon copies those fields, plus id, zipcode and isdefault, into the Intent extras. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.ReviseAddressActivity;

import java.util.List;
import java.util.Map;

public class AddressListviewAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Every map must hold non-null values for all nine keys read below. toString on a missing
		 * key throws when the row is bound or when the edit icon is tapped.
		 */
		private List<Map<String,Object>> mList ;
		
		public AddressListviewAdapter(Context context,List<Map<String,Object>> list){
			this.mContext = context;
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return mList.size();
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			ViewHolder viewHolder = null;
			if(convertView==null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_address, parent,false);
				viewHolder.rl_address_item_left = (RelativeLayout) convertView.findViewById(R.id.rl_address_item_left);
				viewHolder.tv_my_address_name=(TextView)convertView.findViewById(R.id.tv_my_address_name);
				viewHolder.tv_my_address_tel = (TextView) convertView.findViewById(R.id.tv_my_address_tel);
				viewHolder.tv_my_address_addr = (TextView) convertView.findViewById(R.id.tv_my_address_addr);
				viewHolder.iv_address_modify = (ImageView) convertView.findViewById(R.id.iv_myaddress_modify);
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder =(ViewHolder) convertView.getTag();
			}
			viewHolder.tv_my_address_name.setText(mList.get(position).get("linkname").toString());
			viewHolder.tv_my_address_tel.setText(mList.get(position).get("linkphone").toString());
			String province = mList.get(position).get("province").toString();
			String city = mList.get(position).get("city").toString();
			String area = mList.get(position).get("area").toString();
			String address = mList.get(position).get("address").toString();
			// isdefault is compared as the string 1, so an Integer 1 or the text 1 marks the
			// default, while any other value, including 1.0, shows the plain address. The parts
			// are joined with no separators: province A, city B, area C and address D show as
			// 【默认】ABCD.
			if(mList.get(position).get("isdefault").toString().equals("1")){
				viewHolder.tv_my_address_addr.setText("【默认】"+province+city+area+address);
			}
			else{
				viewHolder.tv_my_address_addr.setText(province+city+area+address);
			}
			// Copied into a final local so the anonymous listener can capture it; the list itself
			// is read again at tap time.
			final int itemPosition = position;
			viewHolder.iv_address_modify.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Every extra is a String made by toString, so zipcode and isdefault arrive as
					// text even if the map held numbers.
					Intent intent = new Intent(mContext, ReviseAddressActivity.class);
					intent.putExtra("id", mList.get(itemPosition).get("id").toString());
					intent.putExtra("province", mList.get(itemPosition).get("province").toString());
					intent.putExtra("city", mList.get(itemPosition).get("city").toString());
					intent.putExtra("area", mList.get(itemPosition).get("area").toString());
					intent.putExtra("address", mList.get(itemPosition).get("address").toString());
					intent.putExtra("linkname", mList.get(itemPosition).get("linkname").toString());
					intent.putExtra("linkphone", mList.get(itemPosition).get("linkphone").toString());
					intent.putExtra("zipcode", mList.get(itemPosition).get("zipcode").toString());
					intent.putExtra("isdefault", mList.get(itemPosition).get("isdefault").toString());
					mContext.startActivity(intent);
				}
			});
			return convertView;
		}
		class ViewHolder {

			TextView tv_my_address_name,tv_my_address_tel,tv_my_address_addr;  //姓名，手机号，详细地址
			ImageView iv_address_modify;
			RelativeLayout rl_address_item_left;
			
		}
		
		//onclick
		public interface onRightItemClickListener{
			void onRightItemClick(View v,int position);
		}
		
		private onRightItemClickListener mListener = null;

		/**
		 * Delegates to setmListener, so both setters write the same field; passing null clears it.
		 */
		public void setOnRightItemClickListener(onRightItemClickListener listener){
			setmListener(listener);
		}

		public onRightItemClickListener getmListener() {
			return mListener;
		}

		public void setmListener(onRightItemClickListener mListener) {
			this.mListener = mListener;
		}
}
