/*
 * Post-payment screen with two exits: view orders in MyOrderActivity or go back to MainActivity.
 * Either choice starts the target and finishes this screen.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PayResultActivity extends Activity implements OnClickListener{
	private Button btn_look_order;  //查看订单
	private Button btn_go_on;   //继续购物
	private ImageView iv_back;//返回
	private TextView tv_order_num;//订单号
	private TextView tv_guize;//规则文字
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_result);
		initView();
		
	}
	/**
	 * Only the two buttons are looked up and wired to onClick.
	 */
	private void initView() {
		//查订单
		btn_look_order = (Button) findViewById(R.id.btn_look_order);
		btn_look_order.setOnClickListener(this);
		//继续购物
		btn_go_on = (Button) findViewById(R.id.btn_go_on);
		btn_go_on.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_look_order://查看订单
			Intent orderIntent = new Intent(PayResultActivity.this,MyOrderActivity.class);
			startActivity(orderIntent);
			// Finishing means Back from the orders screen does not come back to this result page;
			// the continue-shopping branch does the same.
			finish();
			break;

		case R.id.btn_go_on:  //继续购物
			Intent homeIntent = new Intent(PayResultActivity.this,MainActivity.class);
			startActivity(homeIntent);
			finish();
			break;
		default:
			break;
		}
	}
	
}
