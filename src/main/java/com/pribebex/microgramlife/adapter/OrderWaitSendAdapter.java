/*
 * Shows orders that are awaiting shipment and lets the user send the seller a reminder to ship.
 * getView binds each row map to a recycled item_order_waitsend view and wires the submit button to
 * notice for that row's position. notice posts the user id together with the row's merchant,
 * commodity and quantity. It then toasts either a success text or the server's ResultMessage. The
 * holder and the three String fields are instance state that both getView and notice overwrite.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.app.MyApp;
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
 * 类的作用  代发货订单适配器
 *
 */

public class OrderWaitSendAdapter extends BaseAdapter {
	/**
	 * Each row needs the keys merchant_id, commodity_id, number, update_time, name, price,
	 * allprice and picture. Calling toString on a missing key throws NullPointerException.
	 */
	private List<Map<String, Object>> list;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Kept as a field, but reassigned at the start of every getView before it is used, so it only
	 * ever refers to the view being bound.
	 */
	ViewHolder holder = null;
	/**
	 * Overwritten by each reply, so replies that overlap share it.
	 */
	private JSONObject jsonObject;
	/**
	 * Written both by getView (last row drawn) and by notice (clicked row). The request reads them
	 * right after notice sets them.
	 */
	private String merchant_id;
	private String commodity_id;
	private String number;

	public OrderWaitSendAdapter(Context context, List<Map<String, Object>> list) {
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
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated and its child lookups are cached in the tag; a recycled view
		// just returns its holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_waitsend, parent, false);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_date);
			holder.type = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_type);
			holder.iv_order_pic = (ImageView) convertView
					.findViewById(R.id.iv_order_waitsend_pic);

			holder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_price);
			holder.buying_account = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_account);

			holder.tv_order_goods_num = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_num);
			holder.paymoney = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_paymoney);

			holder.submit = (TextView) convertView
					.findViewById(R.id.tv_order_waitsend_submit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		merchant_id = list.get(position).get("merchant_id").toString();
		commodity_id = list.get(position).get("commodity_id").toString();
		number = list.get(position).get("number").toString();
		// 订单详情
		holder.date.setText(DateUtils.dateToString(list.get(position).get(
				"update_time")
				.toString()));
		holder.tv_order_goods_name.setText(list.get(position).get("name")
				.toString());
		// Unlike allprice, the unit price gets the "￥" prefix here; for price "9.9" it shows
		// "￥9.9".
		holder.price.setText("￥"+list.get(position).get("price").toString());
		holder.buying_account.setText("×"
				+ list.get(position).get("number").toString());
		holder.tv_order_goods_num.setText("共"
				+ list.get(position).get("number").toString() + "件");
		holder.paymoney.setText(String.valueOf("￥"
				+ list.get(position).get("allprice").toString()));
		// The click handler uses the captured position, not this tag.
		holder.submit.setTag(position);
		holder.submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notice(position);
			}
		});
		imageLoader = new ImageLoader(context);

		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
				+ list.get(position).get("picture").toString(),
				holder.iv_order_pic);

		return convertView;
	}

	/**
	 * Refreshes the three fields from the clicked row, so the reminder names the tapped order even
	 * if other rows were drawn after it.
	 */
	private void notice(int position) {
		// 使用被点击的订单，而不是最后绑定的那一行
		merchant_id = list.get(position).get("merchant_id").toString();
		commodity_id = list.get(position).get("commodity_id").toString();
		number = list.get(position).get("number").toString();
		AjaxParams params = new AjaxParams();
		// The user id is read from the app-wide static at click time.
		params.put("member_id", MyApp.userId);
		params.put("merchant_id", merchant_id);
		params.put("commodity_id", commodity_id);
		params.put("number", number);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/noticePush", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());

						// Parsing runs in the success callback after each reply.
						try {
							// A reply that is not JSON ends here; jsonObject is not read.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// optString returns "" for a missing key, so a reply with no ResultCode
						// takes the else branch.
						String ResultCode = jsonObject.optString("ResultCode");
						String ResultMessage = jsonObject
								.optString("ResultMessage");
						if (ResultCode.equals("100")) {
							Toast.makeText(context, "提醒成功", Toast.LENGTH_SHORT)
									.show();
						} else {
							// Any code other than "100" shows the server's message, which is an
							// empty toast if ResultMessage is absent.
							Toast.makeText(context, ResultMessage,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class ViewHolder {
		TextView date;// 时间
		TextView type;// 支付方式
		ImageView iv_order_pic;// 商品图片
		TextView tv_order_goods_name;// 商品名称
		TextView price;// 商品单价
		TextView buying_account;// 购买数量
		TextView tv_order_goods_num;// 商品数量
		TextView paymoney;// 付款金额
		TextView submit;// 提醒发货
	}

}
