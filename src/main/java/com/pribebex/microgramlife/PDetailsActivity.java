/*
 * Shows the product detail page using its own layout and WebView id.
 */
package com.pribebex.microgramlife;

/**
 * 团购详情：产品详情（图文），与商品详情的产品详情是同一个页面（detail_id 为商品id）
 */
public class PDetailsActivity extends ProductDetailsActivity {

	public PDetailsActivity() {
		layout = R.layout.activity_pdetial;
		webView = R.id.wb_content_purchase_detail;
	}
}
