/*
 * Binds each order map in the list to one row of the order screen. The row shows the date, the
 * item count, the total, a shipping-fee note and a nested list of goods built from the order's
 * commodityList JSON array. The status code picks the label and the action buttons, which open the
 * pay, pick-up point, logistics or comment screens, or call notice and confirmGetGoods to post to
 * the server through FinalHttp and report by Toast. An order with three or more goods first shows
 * two, and tapping the "more" bar rebuilds the nested list with all of them. The fields
 * commodityArray, orderAdapter, order_id, detail_id and statusString are overwritten on every
 * getView call, so click handlers read their order again from mList by position.
 */
package com.pribebex.microgramlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.LogisticsActivity;
import com.pribebex.microgramlife.OrderPayActivity;
import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.TakeAddressActivity;
import com.pribebex.microgramlife.ToCommentActivity;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的订单界面列表适配器
 */
public class MyOrderAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Each map is one order. getView reads create_time, commodityList (a JSONArray), type, price,
	 * expresspay, id, detail_id, status and take_type, and calls toString on all of these but
	 * commodityList, so each must be present and non-null or binding throws NullPointerException.
	 */
	private List<Map<String, Object>> mList;
	private String detail_id, order_id;
	private double totalprice;
	private String statusString;
	/**
	 * Holds the last reply parsed by notice; the loops in getView declare a local of the same name
	 * and leave this field alone.
	 */
	private JSONObject jsonObject;
	/**
	 * Holds the last reply parsed by confirmGetGoods, read right after parsing in the same
	 * callback.
	 */
	private JSONObject confirmResult;
	/**
	 * Points at the commodityList of the row bound last, or of the row whose "more" bar was tapped
	 * last.
	 */
	private JSONArray commodityArray;
	/**
	 * The detail adapter made most recently; every bind and every "more" tap creates a new one for
	 * that row's nested list.
	 */
	private MyOrderDetailAdapter orderAdapter;

	public MyOrderAdapter(Context context,
			List<Map<String, Object>> list) {
		this.mContext = context;
		// The caller's list object is kept as is, so later changes the caller makes to it show up
		// once notifyDataSetChanged is called.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The row is inflated and its child views cached in a ViewHolder only on first use. A
		// recycled row gets the holder back from its tag and may still show another order, so
		// every view state below must be set again for each position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_list_myorder, parent, false);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.tv_order_goods_num = (TextView) convertView
					.findViewById(R.id.tv_order_goods_num);
			holder.paymoney = (TextView) convertView
					.findViewById(R.id.paymoney);
			holder.submit = (TextView) convertView
					.findViewById(R.id.submit);
			holder.ll_more = (LinearLayout) convertView
					.findViewById(R.id.ll_more);
            holder.date=(TextView)convertView.findViewById(R.id.date);
            holder.ll_btn=(LinearLayout)convertView.findViewById(R.id.ll_btn);
            holder.logistics=(TextView)convertView.findViewById(R.id.tv_order_logistics);
            holder.lv_order_detail =(ListViewForScrollView) convertView.findViewById(R.id.lv_order_detail);
            holder.fee=(TextView)convertView.findViewById(R.id.express_fee);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        mList.get(position).get("create_time").toString();
		// 时间戳转时间
        if(!mList.get(position).get("create_time").toString().equals(null)&&!mList.get(position).get("create_time").toString().equals("null")&&mList.get(position).get("create_time").toString().length()!=0) {
            holder.date.setText(DateUtils.dateToString(mList.get(position).get("create_time").toString()));
        }else {
            holder.date.setText("");
        }
		int num = 0;
		// 拿到订单里的商品列表
		commodityArray = (JSONArray) mList.get(position).get("commodityList");
		// 统计商品数量
		for (int i = 0; i < commodityArray.length(); i++) {
			JSONObject jsonObject = commodityArray.optJSONObject(i);
			// Sums the number field of every goods entry, e.g. numbers "2" and "3" give 5.
			// parseInt throws NumberFormatException if a number is empty or not an integer.
			num += Integer.parseInt(jsonObject.optString("number"));
		}
		// 先判断该订单的商品条数，多于两件就只给用户显示两件，否则全部显示

        if (commodityArray.length() < 3) {
            List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
            holder.ll_more.setVisibility(View.GONE);
            for (int i = 0; i < commodityArray.length(); i++) {
                JSONObject jsonObject = commodityArray.optJSONObject(i);
                // JSON keys are renamed to the keys MyOrderDetailAdapter reads: true_price becomes
                // price and name becomes commodity_name. type comes from the order, not from the
                // goods entry.
                Map<String, Object> goods = new HashMap<String, Object>();
                goods.put("picture", jsonObject.optString("picture"));
                goods.put("number", jsonObject.optString("number"));
                goods.put("price", jsonObject.optString("true_price"));
                goods.put("merchant_id", jsonObject.optString("merchant_id"));
                goods.put("commodity_name", jsonObject.optString("name"));
                goods.put("commodity_id", jsonObject.optString("commodity_id"));
                goods.put("type", mList.get(position).get("type").toString());
                viewlist.add(goods);
            }

            // A new adapter is set on every bind, so the nested list shows this position's goods
            // even when the row view was recycled.
            orderAdapter = new MyOrderDetailAdapter(mContext, viewlist);
            holder.lv_order_detail.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged();
        } else {
            holder.ll_more.setVisibility(View.VISIBLE);

            List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < 2; i++) {
                JSONObject jsonObject = commodityArray.optJSONObject(i);
                Map<String, Object> goods = new HashMap<String, Object>();
                goods.put("picture", jsonObject.optString("picture"));
                goods.put("number", jsonObject.optString("number"));
                goods.put("price", jsonObject.optString("true_price"));
                goods.put("merchant_id", jsonObject.optString("merchant_id"));
                goods.put("commodity_name", jsonObject.optString("name"));
                goods.put("commodity_id", jsonObject.optString("commodity_id"));
                goods.put("type", mList.get(position).get("type").toString());
                viewlist.add(goods);
            }

            orderAdapter = new MyOrderDetailAdapter(mContext, viewlist);
            holder.lv_order_detail.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged();

        }
		holder.tv_order_goods_num.setText("共" + num + "件");
		holder.paymoney.setText("￥"
				+ mList.get(position).get("price").toString());
        // The note depends on the exact text of expresspay. Only "0.0" shows a fee of 0.00; any
        // other text, including "0" or "", shows 20.00.
        if(mList.get(position).get("expresspay").toString().equals("0.0")){
            holder.fee.setText("（含运费0.00）");
        }else {
            holder.fee.setText("（含运费20.00）");
        }
		order_id = mList.get(position).get("id").toString();
		detail_id = mList.get(position).get("detail_id").toString();
        // Codes handled below are 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt, 3
        // awaiting review and 4 completed. Any other code leaves the label, buttons and listeners
        // as the recycled view last had them.
        statusString=mList.get(position).get("status").toString();
		// 判断订单状态，如果是待支付，则需要显示支付按钮
		if (statusString.equals("0")) {
			holder.submit.setVisibility(View.VISIBLE);
            holder.submit.setText("付款");
            holder.type.setText("待付款");
			holder.submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,OrderPayActivity.class);
                    intent.putExtra("price", mList.get(position).get("price").toString());
                    intent.putExtra("ResultOrderID", mList.get(position).get("id").toString());
                    // The pay screen gets the order total, the order id and the first goods
                    // entry's name. optJSONObject(0) gives null on an empty commodityList, so a
                    // tap needs at least one goods entry.
                    intent.putExtra("goodsname", ((JSONArray)mList.get(position).get("commodityList")).optJSONObject(0).optString("name"));
                    mContext.startActivity(intent);
				}
			});

            // take_type "0" is a pick-up order and gets a button to the pick-up point screen. Any
            // other take type hides that button.
            if(mList.get(position).get("take_type").toString().equals("0")){
                holder.logistics.setVisibility(View.VISIBLE);
                holder.logistics.setText("查看自提点");
                holder.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,TakeAddressActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.logistics.setVisibility(View.GONE);
            }

		} else if (statusString.equals("1")) {
            // In state 1 a pick-up order gets only the pick-up point button. Other take types get
            // a reminder button that sends the first goods entry's merchant, commodity and number
            // through notice.
            if(mList.get(position).get("take_type").toString().equals("0")){
                holder.logistics.setVisibility(View.VISIBLE);
                holder.logistics.setText("查看自提点");
                holder.submit.setVisibility(View.GONE);
                holder.type.setText("待发货");
                holder.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,TakeAddressActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.logistics.setVisibility(View.GONE);
                holder.submit.setVisibility(View.VISIBLE);
                holder.submit.setText("提醒发货");
                holder.type.setText("待发货");
                holder.submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notice(((JSONArray) mList.get(position).get("commodityList")).optJSONObject(0).optString("merchant_id"), ((JSONArray) mList.get(position).get("commodityList")).optJSONObject(0).optString("commodity_id"), ((JSONArray) mList.get(position).get("commodityList")).optJSONObject(0).optString("number"));
                    }
                });
            }


		} else if (statusString.equals("2")) {
			holder.submit.setVisibility(View.VISIBLE);
            holder.submit.setText("确认收货");
            holder.type.setText("待收货");
            holder.logistics.setVisibility(View.VISIBLE);
            // In state 2 the second button always shows. It opens the pick-up point screen for
            // take_type "0", and otherwise the logistics screen for this order's id.
            if(mList.get(position).get("take_type").toString().equals("0")){
                holder.logistics.setVisibility(View.VISIBLE);
                holder.logistics.setText("查看自提点");
                holder.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,TakeAddressActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.logistics.setVisibility(View.VISIBLE);
                holder.logistics.setText("查看物流");
                holder.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,LogisticsActivity.class);
                        intent.putExtra("order_id",mList.get(position).get("id").toString());
                Log.d("position", String.valueOf(position));
                        mContext.startActivity(intent);

                    }
                });
            }

			holder.submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is passed on so the callback can read the order again from
					// mList after the request finishes.
					confirmGetGoods(position);

				}
			});

		} else if (statusString.equals("3")) {
			holder.submit.setVisibility(View.VISIBLE);
            holder.submit.setText("评价订单");
            holder.type.setText("待评价");

            // In state 3 the action button opens the comment screen with the first goods entry's
            // data. As in confirmGetGoods, the order's id is sent as detail_id.
            if(mList.get(position).get("take_type").toString().equals("0")){
                holder.logistics.setVisibility(View.VISIBLE);
                holder.logistics.setText("查看自提点");
                holder.logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,TakeAddressActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.logistics.setVisibility(View.GONE);
            }
			holder.submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ToCommentActivity.class);
					intent.putExtra("merchant_id", ((JSONArray) mList.get(
							position).get("commodityList")).optJSONObject(0)
							.optString("merchant_id"));
					intent.putExtra("commodity_id", ((JSONArray) mList.get(
							position).get("commodityList")).optJSONObject(0)
							.optString("commodity_id"));
					intent.putExtra("detail_id", mList.get(position)
							.get("id").toString());
					intent.putExtra("price", ((JSONArray) mList.get(
							position).get("commodityList")).optJSONObject(0)
							.optString("true_price"));
					intent.putExtra("name", ((JSONArray) mList.get(
							position).get("commodityList")).optJSONObject(0)
							.optString("name"));
					intent.putExtra("picture", ((JSONArray) mList.get(
							position).get("commodityList")).optJSONObject(0)
							.optString("picture"));
					mContext.startActivity(intent);
				}
			});

		} else if (statusString.equals("4")) {
			// A completed order keeps a visible button with the finished text, made non-clickable,
			// and hides the second button.
			holder.submit.setVisibility(View.VISIBLE);
            holder.submit.setText("订单完成");
            holder.submit.setClickable(false);
			holder.type.setText("已完成");
			holder.logistics.setVisibility(View.GONE);
		}
        // The final copy lets the listener below reach this row's views. Together with the
        // captured position, it makes a tap expand the order bound on this call.
        final ViewHolder holder_final = holder;
        // 订单“更多”的点击功能，默认显示两件商品，当按下更多，所有商品都要显示
        holder.ll_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Maps every goods entry of the order with the same key renaming as above, then
                // hides the bar. The expansion lasts only until the row is bound again, when
                // getView goes back to two entries.
                List<Map<String, Object>> viewlist = new ArrayList<Map<String, Object>>();
                commodityArray = (JSONArray) mList.get(position).get(
                        "commodityList");
                for (int i = 0; i < commodityArray.length(); i++) {
                    JSONObject jsonObject = commodityArray.optJSONObject(i);
                    Map<String, Object> goods = new HashMap<String, Object>();
                    goods.put("picture", jsonObject.optString("picture"));
                    goods.put("number", jsonObject.optString("number"));
                    goods.put("price", jsonObject.optString("true_price"));
                    goods.put("merchant_id", jsonObject.optString("merchant_id"));
                    goods.put("commodity_name",
                            jsonObject.optString("name"));
                    goods.put("commodity_id",
                            jsonObject.optString("commodity_id"));
                    goods.put("type", mList.get(position).get("type").toString());
                    viewlist.add(goods);
                }
                orderAdapter = new MyOrderDetailAdapter(mContext, viewlist);
                holder_final.lv_order_detail
                        .setAdapter(orderAdapter);
                orderAdapter.notifyDataSetChanged();
                holder_final.ll_more.setVisibility(View.GONE);
            }
        });
		return convertView;
	}

	/**
	 * Child views of one order row, looked up once at inflation and stored in the row's tag.
	 */
	class ViewHolder {
		TextView type, tv_order_goods_num, paymoney, submit,date,logistics,fee;
        LinearLayout ll_more,ll_btn;
        ListViewForScrollView lv_order_detail;
	}
	/**
	 * 提醒发货接口调用
	 *
	 * @param merchantId
	 *            商家id
	 *
	 */
	private void notice(String merchantId, String productId, String number) {
		// Posts a shipment reminder for the logged-in member in MyApp.userId with the given
		// merchant, commodity and quantity. The callback is the only place the outcome is
		// reported.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("merchant_id", merchantId);
		params.put("commodity_id", productId);
		params.put("number", number);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/noticePush",
				params, new AjaxCallBack<Object>() {
					// Any transport failure, whatever errorNo holds, is shown as the network
					// timeout message.
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(mContext, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// A reply that is not JSON ends here, so no null or earlier object is
							// read below.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						String ResultCode = jsonObject
								.optString("ResultCode");
						String ResultMessage = jsonObject
								.optString("ResultMessage");
						// ResultCode is compared as text, and only "100" counts as success. Any
						// other code shows the server's own ResultMessage.
						if (ResultCode.equals("100")) {
							Toast.makeText(mContext, "提醒成功", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(mContext, ResultMessage,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	/**
	 * 确认收货
	 * @param i
	 *            订单在列表中的位置
	 */
	private void confirmGetGoods(final int i) {
		// Marks an order received by sending its id as detail_id. On success it opens the comment
		// screen for the order's first goods entry and closes the current screen.
		AjaxParams params = new AjaxParams();
		params.put("detail_id", mList.get(i).get("id").toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/updateGetCommodity", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(mContext, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							confirmResult = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// optInt accepts ResultCode sent either as the number 100 or as the text
						// "100". A missing or unreadable code gives 0, which shows the failure
						// Toast.
						if (confirmResult.optInt("ResultCode") == 100) {
							Intent intent = new Intent(mContext,ToCommentActivity.class);
							intent.putExtra("merchant_id",((JSONArray) mList.get(i).get("commodityList")).optJSONObject(0).optString("merchant_id"));
							intent.putExtra("commodity_id",((JSONArray) mList.get(i).get("commodityList")).optJSONObject(0).optString("commodity_id"));
							intent.putExtra("detail_id",mList.get(i).get("id").toString());
							intent.putExtra("name", ((JSONArray) mList.get(i).get("commodityList")).optJSONObject(0).optString("name"));
							intent.putExtra("price", ((JSONArray)mList.get(i).get("commodityList")).optJSONObject(0).optString("true_price"));
							intent.putExtra("picture", ((JSONArray) mList.get(i).get("commodityList")).optJSONObject(0).optString("picture"));
							mContext.startActivity(intent);
							((Activity) mContext).finish();
						} else {
							Toast.makeText(mContext, "收货失败",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

	}

}
