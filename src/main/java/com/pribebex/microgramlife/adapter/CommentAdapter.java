/*
 * Renders product comments as list rows. For each row, the length of its 'pictures' JSONArray
 * decides how many of three thumbnail slots are filled and shown. After that the date, commenter
 * name and comment text are set, and the commenter's icon is loaded. Rows are recycled through a
 * holder in the view tag, so the visibility of all three slots is set on every call; otherwise a
 * reused row could keep thumbnails from an earlier comment. Dates are formatted with
 * DateUtils.getDateToString2 before they are shown.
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
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> comments;
    private ImageLoader imageLoader;
    /**
     * Holds the picture array of the row bound most recently. Each getView replaces it and reads
     * it only within that same call.
     */
    private JSONArray  pictureArray;
	public CommentAdapter(Context context, List<Map<String, Object>> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the row id, so an id only identifies a row within the current list
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_product_comment,parent,false);
            viewHolder.usericon = (ImageView) convertView.findViewById(R.id.comment_usericon);
            viewHolder.username = (TextView) convertView.findViewById(R.id.commment_username);
            viewHolder.content = (TextView) convertView.findViewById(R.id.comment_content);
            viewHolder.date = (TextView) convertView.findViewById(R.id.comment_date);
            viewHolder.iv_comment_pic1 = (ImageView) convertView.findViewById(R.id.iv_comment_pic1);
            viewHolder.iv_comment_pic2 = (ImageView) convertView.findViewById(R.id.iv_comment_pic2);
            viewHolder.iv_comment_pic3 = (ImageView) convertView.findViewById(R.id.iv_comment_pic3);
            convertView.setTag(viewHolder);
        }else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        // The 'pictures' value must be a JSONArray, or the cast throws ClassCastException. A
        // missing value makes the length() call below throw NullPointerException.
        pictureArray = (JSONArray) comments.get(position).get("pictures");

        // With one to three pictures, that many slots are filled from left to right and the rest
        // are hidden. For example, two pictures fill pic1 and pic2 and set pic3 to GONE.
        if (pictureArray.length()==1) {

			imageLoader = new ImageLoader(context);
			// Each slot's URL is the server image path followed by the 'picture' field of the
			// array element at the same index.
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(0).optString("picture").toString(), viewHolder.iv_comment_pic1);
			viewHolder.iv_comment_pic1.setVisibility(View.VISIBLE);
			viewHolder.iv_comment_pic2.setVisibility(View.GONE);
			viewHolder.iv_comment_pic3.setVisibility(View.GONE);

		}else if (pictureArray.length()==2) {
			imageLoader = new ImageLoader(context);
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(0).optString("picture").toString(), viewHolder.iv_comment_pic1);
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(1).optString("picture").toString(), viewHolder.iv_comment_pic2);
			viewHolder.iv_comment_pic1.setVisibility(View.VISIBLE);
			viewHolder.iv_comment_pic2.setVisibility(View.VISIBLE);
			viewHolder.iv_comment_pic3.setVisibility(View.GONE);
		}else  if (pictureArray.length()==3) {
			imageLoader = new ImageLoader(context);
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(0).optString("picture").toString(), viewHolder.iv_comment_pic1);
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(1).optString("picture").toString(), viewHolder.iv_comment_pic2);
			imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + pictureArray.optJSONObject(2).optString("picture").toString(), viewHolder.iv_comment_pic3);
			viewHolder.iv_comment_pic1.setVisibility(View.VISIBLE);
			viewHolder.iv_comment_pic2.setVisibility(View.VISIBLE);
			viewHolder.iv_comment_pic3.setVisibility(View.VISIBLE);
		}else {
			viewHolder.iv_comment_pic1.setVisibility(View.GONE);
			viewHolder.iv_comment_pic2.setVisibility(View.GONE);
			viewHolder.iv_comment_pic3.setVisibility(View.GONE);
		}

        // date, name and content are each converted with toString directly, so every one of these
        // keys must be present and non-null.
        String time = comments.get(position).get("date").toString();
        String name = comments.get(position).get("name").toString();
        String content = comments.get(position).get("content").toString();
        // Besides an empty string, the literal text 'null' is also treated as empty and shows a
        // blank date. Any other value is formatted by DateUtils.getDateToString2.
        if (time.length()==0||time.equals(null)||time.equals("null")) {
        	viewHolder.date.setText("");
		}else {
			viewHolder.date.setText(DateUtils.getDateToString2(time));
		}
        if (name.length()==0||name.equals(null)||name.equals("null")) {
        	viewHolder.username.setText("");
		}else {
			viewHolder.username.setText(name);
		}
        if (content.length()==0||content.equals(null)||content.equals("null")) {
        	viewHolder.content.setText("");
		}else {
			viewHolder.content.setText(content);
		}
		// The user icon loads for every row no matter how many pictures it has, using the same
		// image path with the 'icon' value added.
		imageLoader=new ImageLoader(context);
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/" + comments.get(position).get("icon").toString(),viewHolder.usericon);
		return convertView;
	}

	/**
	 * Caches the seven views of one inflated row: the icon, three thumbnail slots and three text
	 * fields.
	 */
	class ViewHolder {

		ImageView  usericon;
		ImageView  iv_comment_pic1;
		ImageView  iv_comment_pic2;
		ImageView  iv_comment_pic3;
		TextView  username;
		TextView  content;
		TextView  date;
	}
}
