package com.pribebex.microgramlife;

/**
 * 团购详情：产品评论，与商品详情的产品评论是同一个列表（comment_id 为商品id）
 */
public class PCommentActivity extends ProductCommentActivity {
}
