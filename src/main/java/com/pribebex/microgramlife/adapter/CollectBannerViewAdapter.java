package com.pribebex.microgramlife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

/**
 * 集积币页面轮播图
 */
public class CollectBannerViewAdapter extends PagerAdapter {
	/**
	 * The pages are the supplied ImageViews themselves. context and viewlist are stored, but only
	 * list drives the page count and content.
	 */
	private Context context;
	private List<ImageView> list;
	private List<Map<String, Object>> viewlist;

	public CollectBannerViewAdapter(Context context, List<ImageView> imagelist, List<Map<String, Object>> viewlist) {
		this.context = context;
		this.list = imagelist;
		this.viewlist = viewlist;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own view, so identity is the match.
		return view == object;
	}

	@Override
	public ImageView instantiateItem(View container, int position) {
		((ViewPager) container).addView(list.get(position));
		// Returns the same view that was just added, so it serves as the page key for destroyItem.
		return list.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
