/*
 * Shows the amount due for an order and lets the user pick between two pay ways, "ali" and
 * "weixin", before paying. The order id, price and goods name arrive as intent extras in onCreate
 * and stay in fields until the pay button passes them, with payway, to BillingService.pay. The two
 * row clicks only change payway and swap the select and unselect icons, so the field and the icons
 * change together. A true result from pay opens PayResultActivity and closes this screen; false
 * leaves the user here to try again.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.billing.BillingService;

/**
 * 订单支付：支付宝或微信
 */
public class OrderPayActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_order_pay_price;
	private LinearLayout ll_ali, ll_weixin;
	private ImageView iv_ali, iv_weixin;
	private Button btn_order_pay;
	private String ResultOrderID;
	private String price;
	private String goodsname;
	/**
	 * Starts as "ali" because initView marks the ali icon as selected; change both together if the
	 * default changes.
	 */
	private String payway = "ali";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_pay);
		ResultOrderID = getIntent().getStringExtra("ResultOrderID");
		price = getIntent().getStringExtra("price");
		goodsname = getIntent().getStringExtra("goodsname");
		initView();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_order_pay_back);
		iv_back.setOnClickListener(this);
		tv_order_pay_price = (TextView) findViewById(R.id.tv_order_pay_price);
		tv_order_pay_price.setText("￥" + price);
		ll_ali = (LinearLayout) findViewById(R.id.ll_ali);
		ll_ali.setOnClickListener(this);
		ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
		ll_weixin.setOnClickListener(this);
		iv_ali = (ImageView) findViewById(R.id.iv_ali);
		iv_weixin = (ImageView) findViewById(R.id.iv_weixin);
		iv_ali.setImageResource(R.drawable.select);
		iv_weixin.setImageResource(R.drawable.unselect);
		btn_order_pay = (Button) findViewById(R.id.btn_order_pay);
		btn_order_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_order_pay_back:
			finish();
			break;
		case R.id.ll_ali:
			payway = "ali";
			iv_ali.setImageResource(R.drawable.select);
			iv_weixin.setImageResource(R.drawable.unselect);
			break;
		case R.id.ll_weixin:
			payway = "weixin";
			iv_ali.setImageResource(R.drawable.unselect);
			iv_weixin.setImageResource(R.drawable.select);
			break;
		case R.id.btn_order_pay:
			// The boolean from pay picks the branch right here, so this screen keeps no pending
			// payment state of its own.
			if (BillingService.pay(payway, ResultOrderID, goodsname, price)) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, PayResultActivity.class);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
