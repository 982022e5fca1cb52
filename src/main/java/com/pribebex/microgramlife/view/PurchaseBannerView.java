/*
 * Configures the BannerView base for the purchase page with this page's layout, its content, pager
 * and image ids, and the string "6".
 */
package com.pribebex.microgramlife.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pribebex.microgramlife.R;

/**
 * @ClassName: PurchaseBannerView
 * @Description: 团购页面轮播图
 */
public class PurchaseBannerView extends BannerView {

	public PurchaseBannerView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.purchase_banner_view, R.id.purchase_banner_content, R.id.purchase_viewPager, R.id.iv_vp_purchase, "6");
	}
}
