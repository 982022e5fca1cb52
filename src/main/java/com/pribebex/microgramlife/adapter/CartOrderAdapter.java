/*
 * Lists the cart items being ordered, one row per Cart, showing name, unit price, quantity and
 * first picture. getView inflates item_cart_order_sure once for each recycled view, keeps its
 * views in a ViewHolder tag and loads the image from the server image path.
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
import com.pribebex.microgramlife.bean.Cart;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;

/**
 * 购物车结算的生成订单的适配器
 * @ClassName: CartOrderAdapter 
 */
public class CartOrderAdapter extends BaseAdapter{

	private Context context;
	private List<Cart> viewlist;
	private int i;
	private ImageLoader imageLoader;
	public CartOrderAdapter(Context context,List<Cart> viewlist){
		this.context=context;
		this.viewlist=viewlist;
	}
	@Override
	public int getCount() {
		return viewlist.size();
	}

	@Override
	public Object getItem(int position) {
		return viewlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_cart_order_sure, null);
			holder=new ViewHolder();
			holder.iv_order_pic=(ImageView) convertView.findViewById(R.id.iv_order_sure_goods_pic);
			holder.tv_order_goods_name=(TextView) convertView.findViewById(R.id.tv_order_sure_goods_name);//名称
			holder.price=(TextView) convertView.findViewById(R.id.tv_list_order_sure_price);//价格
			holder.num=(TextView) convertView.findViewById(R.id.tv_order_sure_num);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_order_goods_name.setText(viewlist.get(position).commodityName);
		// The price is joined into the text as it is, with no formatting; a price of 12.5 shows as
		// ￥12.5/件.
		holder.price.setText("￥"+viewlist.get(position).price+"/件");
		holder.num.setText("数量："+viewlist.get(position).number);
		// picture holds one or more names split on a literal | (escaped because split takes a
		// regex), and only the first is shown. For example, a.jpg|b.jpg loads a.jpg. A string
		// without | gives itself as element 0.
		String[] strArray=viewlist.get(position).picture.toString().split("\\|");
		imageLoader=new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+strArray[0], holder.iv_order_pic);
		return convertView;
	}

	class ViewHolder{
		ImageView iv_order_pic,iv_add,iv_reduce;
		TextView price,tv_order_goods_name,account;  //价格，商品名称，总计
		TextView num;

	}
}
