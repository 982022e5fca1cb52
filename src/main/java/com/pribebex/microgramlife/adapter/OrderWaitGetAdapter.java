/*
 * Shows orders that are awaiting receipt and lets the user confirm that an order has arrived.
 * getView binds each row map to a recycled item_order_waitget view through a ViewHolder kept in
 * the view's tag. It also wires the row's submit button to confirmGetGoods for that position.
 * confirmGetGoods posts the order id and, on a ResultCode of "100", opens ToCommentActivity with
 * the row's details and finishes the hosting Activity. The String fields are overwritten on every
 * getView call, so between calls they hold the values of whichever row was drawn last.
 */
package com.pribebex.microgramlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.ToCommentActivity;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用  待收货订单适配器
 *
 */
public class OrderWaitGetAdapter extends BaseAdapter {
	/**
	 * Row maps used as given, without copying. getView calls toString on id, merchant_id, name,
	 * price, picture, commodity_id, subtitle, update_time, number and allprice, so a row missing
	 * any of these keys throws NullPointerException.
	 */
	private List<Map<String, Object>> list;
	/**
	 * Must be an Activity, because a successful confirmation casts it to Activity to call
	 * finish().
	 */
	private Context context = null;
	private ImageLoader imageLoader;
	/**
	 * Replaced by each reply callback, so two replies in flight share this one field.
	 */
	private JSONObject jsonObject;
	/**
	 * These seven fields are rebound on every getView, so after scrolling they describe the last
	 * row drawn rather than any clicked row.
	 */
	private String orderId;
	private String merchant_id;
	private String name;
	private String price;
	private String picture;
	private String commodity_id;
	private String subtitle;

	public OrderWaitGetAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the child views only for a fresh view; a recycled view brings its
		// holder back through its tag, which skips the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_waitget, parent, false);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_date);
			holder.type = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_type);
			holder.iv_order_pic = (ImageView) convertView
					.findViewById(R.id.iv_order_waitget_pic);

			holder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_price);
			holder.buying_account = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_account);

			holder.tv_order_goods_num = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_num);
			holder.paymoney = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_paymoney);

			holder.submit = (TextView) convertView
					.findViewById(R.id.tv_order_waitget_submit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Only the last-bound row's values stay here; the click path reads its own copies by
		// position.
		orderId = list.get(position).get("id").toString();
		merchant_id=list.get(position).get("merchant_id").toString();
		name=list.get(position).get("name").toString();
		price=list.get(position).get("price").toString();
		picture=list.get(position).get("picture").toString();
		commodity_id=list.get(position).get("commodity_id").toString();
		subtitle=list.get(position).get("subtitle").toString();
		// 订单详情
		holder.date.setText(DateUtils.dateToString(list.get(position).get(
				"update_time")
				.toString()));
		holder.tv_order_goods_name.setText(list.get(position).get("name")
				.toString());
		holder.price.setText(list.get(position).get("price").toString());
		// For number "3" this shows "×3", and the next line shows "共3件".
		holder.buying_account.setText("×"
				+ list.get(position).get("number").toString());
		holder.tv_order_goods_num.setText("共"
				+ list.get(position).get("number").toString() + "件");
		// Concatenating already gives a String, so valueOf returns it unchanged: allprice "25.5"
		// becomes "￥25.5".
		holder.paymoney.setText(String.valueOf("￥"
				+ list.get(position).get("allprice").toString()));
		// A new listener is set on every bind, so a recycled button always targets the position it
		// currently shows.
		holder.submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmGetGoods(position);
			}
		});

		// A new ImageLoader is built for each row drawn, and the picture file name is appended to
		// the fixed image base path.
		imageLoader = new ImageLoader(context);

		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
				+ list.get(position).get("picture").toString(),
				holder.iv_order_pic);
		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding avoids repeated lookups.
	 */
	class ViewHolder {
		TextView date;// 时间
		TextView type;// 支付方式
		ImageView iv_order_pic;// 商品图片
		TextView tv_order_goods_name;// 商品名称
		TextView price;// 商品单价
		TextView buying_account;// 购买数量
		TextView tv_order_goods_num;// 商品数量
		TextView paymoney;// 付款金额
		TextView submit;// 确认收货
	}
	/**
	 * Reads the clicked row into locals that the reply's callback keeps, because getView rebinds the
	 * shared fields to whichever row it draws before the reply comes.
	 */
	private void confirmGetGoods(int position) {
		// 使用被点击的订单，而不是最后绑定的那一行
		final String orderId = list.get(position).get("id").toString();
		final String merchant_id = list.get(position).get("merchant_id").toString();
		final String name = list.get(position).get("name").toString();
		final String price = list.get(position).get("price").toString();
		final String picture = list.get(position).get("picture").toString();
		final String commodity_id = list.get(position).get("commodity_id").toString();

		// Only order_id is sent; the other values are kept for the comment screen opened on
		// success.
		AjaxParams params = new AjaxParams();
		// The order is identified to the server by its id alone.
		params.put("order_id", orderId);
		
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/updateGetCommodity", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Every failure shows the same timeout toast, whatever errorNo or strMsg
						// hold.
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
						Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT)
						.show();
						
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s=t.toString();
						System.out.println(t.toString());
						
						try {
							// A reply that is not JSON ends here, so no null or earlier object is
							// read below.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// optString gives "" for a missing key, so a reply without ResultCode, or
						// with any code other than "100", leaves the screen unchanged with no
						// message.
						if(jsonObject.optString("ResultCode").equals("100")){
							Intent intent=new Intent(context,ToCommentActivity.class);
							intent.putExtra("merchant_id", merchant_id);
							intent.putExtra("commodity_id", commodity_id);
							// The order id travels under the key detail_id.
							intent.putExtra("detail_id", orderId);
							intent.putExtra("name", name);
							intent.putExtra("price", price);
							intent.putExtra("picture", picture);
							// The comment screen is started before finish is called on the current
							// Activity, so it replaces this list screen.
							context.startActivity(intent);
							((Activity) context).finish();
						}
					}
				});
	}
}
