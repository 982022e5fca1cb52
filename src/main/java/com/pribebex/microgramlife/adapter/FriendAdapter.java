package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.R;
import com.pribebex.microgramlife.bean.Friend;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;

/**
 * 
 * @ClassName: FriendAdapter 
 * @Description: 我的好友列表
 */
public class FriendAdapter extends BaseAdapter{
	/**
	 * Rows show each Friend's user name and portrait.
	 */
	private Context context;
	private List<Friend> friends;
	private ImageLoader imageLoader;
	public FriendAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
		// One ImageLoader serves every row for the adapter's lifetime.
		imageLoader = new ImageLoader(context);
	}
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row reuses the holder stored in its tag instead of inflating again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_myfriend, parent, false);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_myfriend_icon);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_myfriend_uname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Friend friend = friends.get(position);
		viewHolder.name.setText(friend.getUserName());
		// String concatenation turns a null portrait URI into the text "null" in the path.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+friend.getPortraitUri(), viewHolder.icon);
		return convertView;
	}
	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
