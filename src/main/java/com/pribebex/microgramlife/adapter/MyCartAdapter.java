/*
 * Drives a two-level shopping cart list: each group is a ShoppingCar (a shop with a check flag, an
 * edit type and a cartList of Cart items), and each child is one Cart item. Rows read straight
 * from mList, and every click handler changes those ShoppingCar and Cart objects in place. Each
 * handler then calls the static CartActivity.setPrice and
 * CartActivity.adapter.notifyDataSetChanged, so totals and rows are redrawn from the changed data.
 * A group's type picks the child layout, and quantity changes and deletions are also passed to
 * CartActivity.setCart and CartActivity.deleteCartDate.
 */
package com.pribebex.microgramlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribebex.microgramlife.CartActivity;
import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.bean.Cart;
import com.pribebex.microgramlife.bean.ShoppingCar;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyCartAdapter extends BaseExpandableListAdapter {

	 private List<ShoppingCar> mList;  
	 private Context context;
	 private LayoutInflater mInflater;  
	 /**
	  * Shared across getChildView calls and reassigned on every call, so it points only at the row
	  * currently being bound. The click listeners below therefore capture positions, not this
	  * holder.
	  */
	 private ViewHolder holder=null;
	 Activity contexts=null;
	 private FinalBitmap fb;
	 public MyCartAdapter(Context context,List<ShoppingCar> taskList){
		 mList=taskList;
		 this.context=context;
		 mInflater = LayoutInflater.from(context); 
		 // A null list is replaced by an empty one so the count methods report zero instead of
		 // throwing.
		 if(mList==null){
			 mList=new ArrayList<ShoppingCar>();
		 }
		fb=FinalBitmap.create(context);
	 }
	@Override
	public Object getChild(int groupID, int childPosition) {
		ShoppingCar shoppingCar=mList.get(groupID);
		return shoppingCar.cartList.get(childPosition);
	}

	@Override
	public long getChildId(int groupID, int childPosition) {
		 // Child ids are only positions within the group, which is why hasStableIds reports false.
		 return childPosition; 
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		if(convertView==null){ 
			convertView=mInflater.inflate(R.layout.shopping_shop_item, null);
			holder=new ViewHolder();
			holder.iv_goods_pic=(ImageView) convertView.findViewById(R.id.iv_goods_pic);
			holder.iv_cart_check=(ImageView) convertView.findViewById(R.id.iv_cart_check);
			holder.tv_goods_name=(TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tv_goods_content=(TextView) convertView.findViewById(R.id.tv_goods_content);
			holder.tv_goods_price=(TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tv_goods_num=(TextView) convertView.findViewById(R.id.tv_goods_num);
			holder.tv_sub=(TextView) convertView.findViewById(R.id.tv_sub);
			holder.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_add=(TextView) convertView.findViewById(R.id.tv_add);
			holder.tv_detele=(TextView) convertView.findViewById(R.id.tv_detele);
			holder.ll_goods_title=(LinearLayout) convertView.findViewById(R.id.ll_goods_title);
			holder.ll_price=(LinearLayout) convertView.findViewById(R.id.ll_price);
			holder.ll_detele_title=(LinearLayout) convertView.findViewById(R.id.ll_detele_title);
			holder.ll_num_edit=(LinearLayout) convertView.findViewById(R.id.ll_num_edit);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_goods_name.setText(mList.get(groupPosition).cartList.get(childPosition).commodityName);
		// Price and number are concatenated as stored, so a price of 12.5 shows as ￥12.5 and a
		// number of "3" shows as x3.
		holder.tv_goods_price.setText("￥"+mList.get(groupPosition).cartList.get(childPosition).price);
		holder.tv_goods_num.setText("x"+mList.get(groupPosition).cartList.get(childPosition).number);
		holder.tv_goods_content.setVisibility(View.GONE);
		// number is a String, so this calls the CharSequence overload of setText and shows the
		// count as text.
		holder.tv_num.setText(mList.get(groupPosition).cartList.get(childPosition).number);
		// picture may hold several file names separated by a pipe, and only the first is shown.
		// For example "a.jpg|b.jpg" loads a.jpg, and a value with no pipe is used whole.
		String[] arrStrings=mList.get(groupPosition).cartList.get(childPosition).picture.split("\\|");
		fb.display(holder.iv_goods_pic,"http://203.0.113.10:8080/sys/images/"+arrStrings[0]);
		if(mList.get(groupPosition).cartList.get(childPosition).check)
			holder.iv_cart_check.setImageResource(R.drawable.select);
		else
			holder.iv_cart_check.setImageResource(R.drawable.uncheck);
		// Type 0 is the normal view with title and price. Any other value (1 after the edit
		// button) hides those and shows the delete title and quantity editor.
		if(mList.get(groupPosition).type==0){
			holder.ll_goods_title.setVisibility(View.VISIBLE);
			holder.ll_price.setVisibility(View.VISIBLE);
			holder.ll_detele_title.setVisibility(View.GONE);	
			holder.ll_num_edit.setVisibility(View.GONE);
		}
		else{
			holder.ll_goods_title.setVisibility(View.GONE);
			holder.ll_price.setVisibility(View.GONE);
			holder.ll_detele_title.setVisibility(View.VISIBLE);	
			holder.ll_num_edit.setVisibility(View.VISIBLE);
		}
		final int groupPosition_final=groupPosition;
		final int childPosition_final=childPosition;
		holder.tv_sub.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {							
					// number is parsed back from its String form, and a non-numeric value makes
					// parseInt throw NumberFormatException. The count never goes below 1: at "1"
					// it stays "1", yet setCart is still called with the unchanged number.
					int num=Integer.parseInt(mList.get(groupPosition_final).cartList.get(childPosition_final).number);
					if(num>1){
						num--;
						mList.get(groupPosition_final).cartList.get(childPosition_final).number=num+"";
					}
					CartActivity.setCart(
							mList.get(groupPosition_final).cartList.get(childPosition_final).merchant_id,
							mList.get(groupPosition_final).cartList.get(childPosition_final).commodity_id, 
							mList.get(groupPosition_final).cartList.get(childPosition_final).number, 
							mList.get(groupPosition_final).cartList.get(childPosition_final).id);
					CartActivity.setPrice();
					CartActivity.adapter.notifyDataSetChanged();
			}
		});
		holder.tv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int num=Integer.parseInt(mList.get(groupPosition_final).cartList.get(childPosition_final).number);
				// The upper bound is 100: "99" becomes "100", and "100" stays as it is.
				if(num<100){
					num++;
					mList.get(groupPosition_final).cartList.get(childPosition_final).number=num+"";
				}
				CartActivity.setCart(
						mList.get(groupPosition_final).cartList.get(childPosition_final).merchant_id,
						mList.get(groupPosition_final).cartList.get(childPosition_final).commodity_id, 
						mList.get(groupPosition_final).cartList.get(childPosition_final).number, 
						mList.get(groupPosition_final).cartList.get(childPosition_final).id);
				CartActivity.setPrice();
	            CartActivity.adapter.notifyDataSetChanged();
			}
		});
		
		holder.tv_detele.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The deletion is passed to CartActivity with the cart id before the item is
				// removed from the local list. The refresh that follows rebinds every listener, so
				// later clicks use the shifted positions.
				CartActivity.deleteCartDate(mList.get(groupPosition_final).cartList.get(childPosition_final).id);
				mList.get(groupPosition_final).cartList.remove(childPosition_final);
				CartActivity.setPrice();
				CartActivity.adapter.notifyDataSetChanged();
			}
		});
		return convertView; 
	}

	@Override
	public int getChildrenCount(int groupID) {
		 return mList.get(groupID).cartList.size();
	}

	
	@Override
	public ArrayList<Cart> getGroup(int groupID) {
		// Casts the shop's cartList, and throws ClassCastException if that list is not an
		// ArrayList.
		return (ArrayList<Cart>) mList.get(groupID).cartList;
	}

	
	@Override
	public int getGroupCount() {
		return mList.size();
	}

	
	@Override
	public long getGroupId(int groupID) {
		return groupID;
	}
	
    @Override    
    public void onGroupExpanded(int groupPosition) {       	
    	getChildrenCount(groupPosition);
       super.onGroupExpanded(groupPosition);      
	}
	
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		final ViewHolder holder_group;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_cart, null);
			holder_group=new ViewHolder();
			holder_group.tv_shop_name=(TextView) convertView.findViewById(R.id.tv_shop_name);
			holder_group.edit=(TextView) convertView.findViewById(R.id.edit);
			holder_group.goods_check=(LinearLayout) convertView.findViewById(R.id.goods_check);
			holder_group.iv_goods_check=(ImageView) convertView.findViewById(R.id.iv_goods_check);
			convertView.setTag(holder_group);
		}else{
			holder_group=(ViewHolder) convertView.getTag();
		}
		if(mList.get(groupPosition).check)
			holder_group.iv_goods_check.setImageResource(R.drawable.select);
		else
			holder_group.iv_goods_check.setImageResource(R.drawable.uncheck);
		holder_group.tv_shop_name.setText(mList.get(groupPosition).shopName);
		holder_group.goods_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggling the shop flag copies the new value to every item of the shop. Checking
				// a shop therefore selects all its items and unchecking clears them, and setPrice
				// then recomputes totals from these flags.
				if(mList.get(groupPosition).check){
					mList.get(groupPosition).check=false;
					for(int j=0;j<mList.get(groupPosition).cartList.size();j++){
						mList.get(groupPosition).cartList.get(j).check=false;
					}
				}else{
					mList.get(groupPosition).check=true;
					for(int j=0;j<mList.get(groupPosition).cartList.size();j++){
						mList.get(groupPosition).cartList.get(j).check=true;
					}
				}
				CartActivity.setPrice();
				CartActivity.adapter.notifyDataSetChanged();
			}
		});
		final ViewHolder final_holder=holder_group;
		holder_group.edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the tapped group toggles between type 0 and 1, with the button text
				// switched to match. Every other group is forced back to 0, so at most one shop is
				// in edit mode at a time. For example, with shop 0 editing and shop 1 tapped, shop
				// 0 returns to 0 and shop 1 becomes 1.
				for(int i=0;i<mList.size();i++){
					if(i==groupPosition){
						if(mList.get(groupPosition).type==0){
							mList.get(groupPosition).type=1;
							final_holder.edit.setText("完成");
						}
						else{
							mList.get(groupPosition).type=0;
							final_holder.edit.setText("编辑");
						}
					}else{
						mList.get(i).type=0;
					}
				}
				CartActivity.adapter.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupID, int childPosition) {
		return true;
	}
	
	/**
	 * One holder class serves both layouts. Group rows fill only goods_check, edit, tv_shop_name
	 * and iv_goods_check, and child rows fill the rest.
	 */
	static class ViewHolder{
		public LinearLayout goods_check;
		public TextView edit;
		public TextView tv_shop_name;
		public ImageView iv_goods_check;
		public ImageView iv_goods_pic;
		public ImageView iv_cart_check;
		public TextView tv_goods_name;
		public TextView tv_goods_content;
		public TextView tv_goods_price;
		public TextView tv_goods_num;
		public TextView tv_sub;
		public TextView tv_num;
		public TextView tv_add;
		public TextView tv_detele;
		public LinearLayout ll_goods_title;
		public LinearLayout ll_price;
		public LinearLayout ll_detele_title;
		public LinearLayout ll_num_edit;
	}
	

}
