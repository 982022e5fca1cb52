/*
 * Binds friend-relation rows to the same item_newfriend layout that NewFriendAdapter uses, and
 * posts accept or refuse to the same two endpoints with the ids reversed. The signed-in user
 * (MyApp.userId) is sent as friend_id and the row's "member_id" as member_id. Each row's "type"
 * selects a status label or the two action buttons, and "1" is shown as in progress. After a reply
 * with ResultCode 100, the callback calls NewFriendActivity.getData(), so reloading the list
 * depends on that activity.
 */
package com.pribebex.microgramlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.NewFriendActivity;
import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;
import com.pribebex.microgramlife.view.CircularImage;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子页列表适配类
 */
public class NewUserAdapter extends BaseAdapter{
	
	/**
	 * Each map must contain "name", "type", "icon" and "member_id", because toString() is called
	 * on each of them.
	 */
	private List<Map<String, Object>> newFriends;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private ViewHolder viewHolder=null;
	private Context context;
	/**
	 * Last parsed refuse and accept replies, replaced by each new response.
	 */
	private JSONObject refuseObject,acceptObject;
	private ImageLoader imageLoader;

	public NewUserAdapter(Context context,List<Map<String, Object>> newFriends) {
		super();
		this.context=context;
		this.newFriends=newFriends;
	}

	@Override
	public int getCount() {
		return newFriends.size();
	}

	@Override
	public Object getItem(int position) {
		return newFriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return newFriends.size();
	}
    @SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list offers no recycled view; otherwise its tagged
		// holder is reused.
		if (convertView == null) {
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_newfriend, parent,
					false);
			viewHolder.userIcon=(CircularImage) convertView.findViewById(R.id.iv_newfriend_icon);
			viewHolder.userName=(TextView) convertView.findViewById(R.id.tv_newfriend_uname);
			viewHolder.acceptText=(TextView) convertView.findViewById(R.id.tv_accept);
			viewHolder.refuse=(TextView) convertView.findViewById(R.id.tv_refuse);
			viewHolder.show=(TextView) convertView.findViewById(R.id.tv_newfriend_show);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.userName.setText(newFriends.get(position).get("name").toString());
		// "0" (已接受), "2" (已拒绝) and "1" (处理中) each hide both buttons and show a label; any other
		// value, for example "3", shows accept and refuse. Every branch sets all three
		// visibilities because a recycled row keeps its old state.
		if(newFriends.get(position).get("type").toString().equals("0")){
			viewHolder.refuse.setVisibility(View.GONE);
			viewHolder.acceptText.setVisibility(View.GONE);
			viewHolder.show.setVisibility(View.VISIBLE);
			viewHolder.show.setText("已接受");
			
		}else if(newFriends.get(position).get("type").toString().equals("2")){
			viewHolder.refuse.setVisibility(View.GONE);
			viewHolder.acceptText.setVisibility(View.GONE);
			viewHolder.show.setVisibility(View.VISIBLE);
			viewHolder.show.setText("已拒绝");
			
		}else if(newFriends.get(position).get("type").toString().equals("1")){
			viewHolder.refuse.setVisibility(View.GONE);
			viewHolder.acceptText.setVisibility(View.GONE);
			viewHolder.show.setVisibility(View.VISIBLE);
			viewHolder.show.setText("处理中");
		}else{
			viewHolder.refuse.setVisibility(View.VISIBLE);
			viewHolder.acceptText.setVisibility(View.VISIBLE);
			viewHolder.show.setVisibility(View.GONE);
		}
		viewHolder.acceptText.setTag(position);
		// Rebinding replaces the listeners of the recycled row. This notifyDataSetChanged runs
		// before the request's reply arrives, so the data it redraws has not changed yet.
		viewHolder.acceptText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAcceptInfo(position);
				notifyDataSetChanged();
			}
		});
		
		viewHolder.refuse.setTag(position);
		viewHolder.refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRefuseInfo(position);
				notifyDataSetChanged();
			}
		});

		// Avatar address: the server image folder followed by the row's "icon" file name.
		imageLoader = new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"
				+ newFriends.get(position).get("icon").toString(),
				viewHolder.userIcon);
		return convertView;
	}
   //接受
	public void showAcceptInfo(final int position) {
		// The current user goes as friend_id and the row's member as member_id, the reverse of
		// NewFriendAdapter's call to the same endpoint.
		AjaxParams params = new AjaxParams();
		params.put("friend_id",MyApp.userId);
		params.put("member_id", newFriends.get(position).get("member_id").toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updateFriendsByMemberId", params,new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint({ "ResourceAsColor", "NewApi" })
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				// Unparsable replies are logged and dropped without telling the user.
				try {
					acceptObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}

				String ResultMessage = acceptObject.optString("ResultMessage");
				// Only a ResultCode of exactly 100 counts as success, since optInt returns 0 when
				// the key is missing; the message toast is shown either way.
				if (acceptObject.optInt("ResultCode") == 100) {
					notifyDataSetChanged();
					NewFriendActivity.getData();
					Toast.makeText(context, ResultMessage, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, ResultMessage, Toast.LENGTH_SHORT).show();
				}
			}

		});
	}
	//拒绝
		public void showRefuseInfo(final int position) {
			// Same id order as accept, posted to the second endpoint; on success only
			// NewFriendActivity.getData() is called, with no local redraw.
			AjaxParams params = new AjaxParams();
			params.put("friend_id",MyApp.userId);
			params.put("member_id", newFriends.get(position).get("member_id").toString());
			FinalHttp fh = new FinalHttp();
			fh.post("http://203.0.113.10:8080/weike-interface/member/updateFriendsByMemberId2", params,new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					System.out.println("===="+t.toString());
					Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();
				}

				@SuppressLint({ "NewApi", "ResourceAsColor" })
				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					String s = t.toString();
					System.out.println(t.toString());
					try {
						refuseObject = new JSONObject(s);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}

					String ResultMessage = refuseObject.optString("ResultMessage");
					if (refuseObject.optInt("ResultCode") == 100) {
						NewFriendActivity.getData();
						Toast.makeText(context, ResultMessage, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, ResultMessage, Toast.LENGTH_SHORT).show();
					}
				}

			});
		}
	/**
	 * Static, so holders do not keep the adapter alive.
	 */
	static class ViewHolder {
        TextView userName,acceptText,refuse,show;
        CircularImage userIcon;
	}
}
