/*
 * Pages a fixed list of banner ImageViews in a ViewPager and makes each one open its link.
 * instantiateItem adds the page's view and attaches a click listener that reads the url at the
 * same index of the data list. It returns the view itself as the page key, which isViewFromObject
 * compares by identity and destroyItem removes.
 */
package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.WebActivity;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: BannerViewAdapter 
 * @Description: 轮播图
 */
public class BannerViewAdapter extends PagerAdapter{
	private Context context;
	private List<ImageView> list;
	/**
	 * This list must be at least as long as the image list, and each map needs a non-null url,
	 * because a tap reads it at the page's position.
	 */
	private List<Map<String,Object>> viewlist;
	public BannerViewAdapter(Context context,List<ImageView> imagelist,List<Map<String,Object>> viewlist){
		this.context=context;
		this.list=imagelist;
		this.viewlist=viewlist;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	@Override
	public ImageView  instantiateItem(final View container,final int position) {
		((ViewPager)container).addView(list.get(position));
		list.get(position).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty url shows a toast instead of opening WebActivity.
				if(viewlist.get(position).get("url").toString().length()==0){
					Toast.makeText(context, "没有链接", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent=new Intent(context,WebActivity.class);
					intent.putExtra("url", viewlist.get(position).get("url").toString());
					context.startActivity(intent);
				}
				
			}
		});
		return list.get(position);
	}
	@Override
	public void destroyItem(View container,int position,Object object) {
		((ViewPager)container).removeView((View)object);
	}
	
}
