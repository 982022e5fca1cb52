/*
 * Shows a static about page with two image buttons: back closes this screen, while home starts
 * MainActivity and then closes this one, so the about page is not left on the back stack.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		iv_back = (ImageView) findViewById(R.id.iv_about_us_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_about_us_home);
		iv_home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id; any other id falls
		// through and does nothing.
		switch (v.getId()) {
		case R.id.iv_about_us_back:
			finish();
			break;
		case R.id.iv_about_us_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
