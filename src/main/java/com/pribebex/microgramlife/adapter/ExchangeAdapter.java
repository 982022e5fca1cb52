/*
 * Lists points-exchange orders. For each row, getView fills the date, name, unit price, quantity,
 * image and points total from the row's map, then sets the status label and action button from the
 * 'status' code. Status '0' gives a reminder button that calls notice, and status '1' gives a
 * confirm-receipt button that calls confirm. Both send a FinalHttp POST, parse the JSON reply and
 * show a toast with the result. Status '2' shows the order as finished with no action. The check
 * button opens TakeAddressActivity.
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
import android.widget.Toast;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.TakeAddressActivity;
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
 * 积分兑换订单列表适配器
 */
public class ExchangeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map<String, Object>> mList;
    private ImageLoader imageLoader;
    /**
     * The last parsed server reply, shared by the notice and confirm callbacks. Each response
     * replaces it before it is read.
     */
    private JSONObject jsonObject;
    private String order_id;
    /**
     * Reassigned to the bound row's quantity on every getView, and read within the same call for
     * both quantity labels and the points total.
     */
    private String  num;
    public ExchangeAdapter(Context context, List<Map<String, Object>> list) {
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

    /**
     * position is final so the click listeners can capture it; each tap then acts on the row index
     * it was bound to.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_exchange_all, parent, false);
            holder.date = (TextView) convertView.findViewById(R.id.tv_exchange_all_date);
            holder.type = (TextView) convertView.findViewById(R.id.tv_exchange_all_type);
            holder.tv_order_goods_name = (TextView) convertView.findViewById(R.id.tv_exchange_all_goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_exchange_all_price);

            holder.buying_account = (TextView) convertView.findViewById(R.id.tv_exchange_all_account);
            holder.tv_order_goods_num = (TextView) convertView.findViewById(R.id.tv_exchange_all_goods_num);
            holder.paymoney = (TextView) convertView.findViewById(R.id.tv_exchange_all_paymoney);
            holder.submit = (TextView) convertView.findViewById(R.id.tv_exchange_all_submit);
            holder.iv_order_pic = (ImageView) convertView.findViewById(R.id.iv_exchange_all_pic);
            holder.check= (TextView) convertView.findViewById(R.id.tv_exchange_all_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The raw update_time string is formatted by DateUtils.dateToString; the key must be
        // present, or toString throws.
        holder.date.setText(DateUtils.dateToString(mList.get(position).get("update_time").toString()));
        holder.tv_order_goods_name.setText(mList.get(position).get("name").toString());
        holder.price.setText(mList.get(position).get("price").toString());
        mList.get(position).get("value").toString();


        String  status=mList.get(position).get("status").toString();
       order_id= mList.get(position).get("order_id").toString();
 num = mList.get(position).get("num").toString();
           // Status codes match labels and actions: '0' awaiting shipment with a shipping
           // reminder, '1' awaiting receipt with confirm, '2' completed. Any other value leaves
           // the type text, submit text and listener as a reused row last had them.
           if (status.equals("0")) {
            holder .type.setText("待发货");
            holder.submit.setText("提醒发货");
            // Binding a reused row replaces this listener, so a tap always refers to the order
            // currently shown.
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notice(position);
                }
        });
        }else if (status.equals("1")){
            holder.type.setText("待收货");
            holder.submit.setText("确认收货");
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(position);
                }
            });


        } else if (status.equals("2")) {
            holder.type.setText("已完成");
            holder.submit.setText("订单完成");
            // Clearing the listener stops a recycled row from still sending a request for the
            // order it showed before.
            holder.submit.setOnClickListener(null);
        }
        // Opens the address screen; no extras are put on the intent, so the order is not passed
        // along.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, TakeAddressActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.buying_account.setText("×" + num);
        holder.tv_order_goods_num.setText("共" + num + "件");
        //单价 * 数量 得到支付积分
        try {
            // The points total is unit price times quantity: price '50' and num '3' give 150.0,
            // shown as '150.0积分', because String.valueOf of a double always keeps a decimal part.
            // A non-numeric price or num is caught and leaves the total blank.
            String    totalValue=String.valueOf(Double.parseDouble(mList.get(position).get("price").toString()) * Integer.parseInt(num) );
            holder.paymoney.setText(totalValue+ "积分");
        } catch (NumberFormatException e) {
            holder.paymoney.setText("");
        }
        imageLoader = new ImageLoader(mContext);
        // The image URL is the fixed server image path followed by the order's picture value.
        imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + mList.get(position).get("picture").toString(), holder.iv_order_pic);
        return convertView;
    }

    class ViewHolder {
        TextView date;//兑换时间
        TextView type;//订单状态 待发货，待收货，已完成
        ImageView iv_order_pic;//图片
        TextView tv_order_goods_name;//商品名称
        TextView price;//金额
        TextView paymoney;//总计
        TextView buying_account;//数量
        TextView tv_order_goods_num;//数量
        TextView submit;//提醒
        TextView check;//查看

    }
    // 发货提醒
    private void notice(int postion) {

        // Sends the logged-in member id from MyApp together with the tapped row's order_id and
        // num, both read from mList by position.
        AjaxParams params = new AjaxParams();
        params.put("member_id", MyApp.userId);
        params.put("order_id", mList.get(postion).get("order_id").toString());
        params.put("number", mList.get(postion).get("num").toString());
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/noticePush", params, new AjaxCallBack<Object>() {
            // Called on any request failure; the same timeout toast appears whatever errorNo or
            // strMsg say.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                System.out.println("====" + t.toString());
                Toast.makeText(mContext, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                String s = t.toString();
                System.out.println( t.toString());
                // A reply that cannot be parsed as JSON is only logged, and no toast is shown.
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String ResultCode = jsonObject.optString("ResultCode");
                String ResultMessage = jsonObject.optString("ResultMessage");
                // ResultCode '100' shows a fixed success toast; any other code shows the server's
                // ResultMessage.
                if (ResultCode.equals("100")) {
                    Toast.makeText(mContext, "提醒成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, ResultMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
   // 确认收货

    private void confirm(int postion) {
        // Posts the member id and order_id to mark the order as received. Nothing in the adapter
        // changes the row's status afterwards, so the row keeps its current state until the list
        // data is reloaded.
        AjaxParams params = new AjaxParams();
        params.put("member_id", MyApp.userId);
        params.put("order_id",  mList.get(postion).get("order_id").toString());
        FinalHttp fh = new FinalHttp();
        fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/updateIntegralCommodity", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                System.out.println("====" + t.toString());
                Toast.makeText(mContext, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                String s = t.toString();
                System.out.println( t.toString());
                // An unparsable reply is logged and dropped without any toast.
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String ResultCode = jsonObject.optString("ResultCode");
                String ResultMessage = jsonObject.optString("ResultMessage");
                // Both branches toast the server's ResultMessage, so success and failure differ
                // only in the text the server sends back.
                if (ResultCode.equals("100")) {
                    Toast.makeText(mContext, ResultMessage, Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(mContext, ResultMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
