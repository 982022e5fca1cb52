/*
 * Confirms a finished exchange and offers four ways on: back, home, checking the exchange orders,
 * or continuing to CollectAccountActivity. When the view is set up, the address, contact and item
 * details passed by the caller are read from the Intent into fields.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 兑换成功
 */
public class ExchangeSuccess extends Activity implements View.OnClickListener {
	private ImageView iv_back, iv_home;
	private TextView tv_check,tv_continue;
	private String province,address,city,area,num,picture,price,name,linkname,linkphone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_success);
		initView();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_exchange_success_back);
		iv_home = (ImageView) findViewById(R.id.iv_exchange_success_home);
		tv_check = (TextView) findViewById(R.id.tv_exchange_success_check);
		tv_continue = (TextView) findViewById(R.id.tv_exchange_success_continue);
		iv_back.setOnClickListener(this);
		iv_home.setOnClickListener(this);
		tv_check.setOnClickListener(this);
		tv_continue.setOnClickListener(this);
		
		// getStringExtra returns null for any detail the launching Intent left out.
		province = getIntent().getStringExtra("province");
		address = getIntent().getStringExtra("address");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		name = getIntent().getStringExtra("name");
		picture = getIntent().getStringExtra("picture");
		price = getIntent().getStringExtra("price");
		num = getIntent().getStringExtra("num");
		linkname = getIntent().getStringExtra("linkname");
		linkphone = getIntent().getStringExtra("linkphone");
	}

	@Override
	public void onClick(View v) {
		// Home and continue close this screen after starting the next one. Checking orders opens
		// ExchangeActivity without closing this screen, so going back from there returns here.
		switch (v.getId()) {
		case R.id.iv_exchange_success_back:
			finish();
			break;
		case R.id.iv_exchange_success_home:
			Intent intent = new Intent(ExchangeSuccess.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_exchange_success_check:
			Intent intent1=new Intent(ExchangeSuccess.this,ExchangeActivity.class);
			startActivity(intent1);
			break;
		case R.id.tv_exchange_success_continue:
			Intent intent2=new Intent(ExchangeSuccess.this,CollectAccountActivity.class);
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}
	}
}
