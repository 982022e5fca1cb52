/*
 * Fills a friend list from maps holding name, icon and id, and lets each row send an add-friend
 * request. getView reuses inflated rows through a ViewHolder tag, shows the name, loads the icon
 * from the server image path and binds the add button to the row's position. addFriend posts the
 * current user's id and the row's friend id. It shows the server's ResultMessage in a toast, or a
 * timeout toast on network failure.
 */
package com.pribebex.microgramlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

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
 * 
 * @ClassName: AddFriendLVadapter 
 * @Description: 添加好友列表的适配器
 */
public class AddFriendLVadapter extends BaseAdapter{
	private Context context;
	/**
	 * Each map must hold non-null name, icon and id values, because toString on a missing key
	 * throws when the row is drawn or tapped.
	 */
	private List<Map<String,Object>> viewList;
	private JSONObject jsonObject;
	private ImageLoader imageLoader;
	public AddFriendLVadapter(Context context, List<Map<String,Object>> viewList) {
		this.context = context;
		this.viewList = viewList;
	}
	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public Object getItem(int position) {
		return viewList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return viewList.size();
	}

	/*
	 * @Title: getView
	 * @Description: 内容
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row keeps its holder in the tag, so findViewById runs only once for each
		// inflated view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_list_addfriend, parent, false);
			viewHolder.userIcon=(CircularImage) convertView.findViewById(R.id.iv_addfriend_icon);
			viewHolder.userName=(TextView)convertView.findViewById(R.id.tv_addfriend_uname);
			viewHolder.add =(TextView)convertView.findViewById(R.id.tv_addfriend_accept);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.userName.setText(viewList.get(position).get("name").toString());
		imageLoader= new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+viewList.get(position).get("icon").toString(), viewHolder.userIcon);
		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so a recycled button adds the friend it now shows.
		viewHolder.add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addFriend(position);
			}
		});
		return convertView;
	}
	
	private void addFriend(int position){
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		// The position is looked up in the list when the tap is handled, so the id comes from the
		// list as it stands at that moment.
		params.put("friend_id", viewList.get(position).get("id").toString());
		params.put("type2", "1");
		FinalHttp fh=new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updateFriendsByPhone", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(context,
						"网络连接超时", Toast.LENGTH_SHORT).show();
			}

			@SuppressLint({ "ResourceAsColor", "NewApi" })		
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					// jsonObject is one field shared by all rows. Each response overwrites it, and
					// it is read only inside this callback.
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				String ResultMessage = jsonObject.optString("ResultMessage");
				int ResultCode = jsonObject.optInt("ResultCode");
				// Success and rejection are both reported through ResultMessage. A body that is
				// not JSON is only logged and shows no toast.
				if (ResultCode == 100) {
					Toast.makeText(context, ResultMessage, Toast.LENGTH_SHORT).show();
					
				} else {
					Toast.makeText(context, ResultMessage,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	class ViewHolder {
		CircularImage userIcon;
		TextView userName;
		TextView add;
	}
}
