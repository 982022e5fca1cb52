/*
 * Confirms a sign-up and offers to share the event; name, subtitle and pic arrive as intent extras
 * and feed the share sheet built in showShare.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 报名成功页面
 */
public class SignSuccessActivity extends Activity implements OnClickListener {
	private ImageView iv_back, iv_home;
	private TextView tv_invite;
	private String name, subtitle, pic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sign_success);
		name = getIntent().getStringExtra("name");
		subtitle = getIntent().getStringExtra("subtitle");
		pic = getIntent().getStringExtra("pic");
		iv_back = (ImageView) findViewById(R.id.iv_signsuccess_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_sign_success_home);
		iv_home.setOnClickListener(this);
		tv_invite = (TextView) findViewById(R.id.tv_invite);
		tv_invite.setOnClickListener(this);
	}

	/**
	 * 邀请好友：分享该活动
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// The event name is the share title, and subtitle serves as both text and comment.
		oks.setTitle(name);
		oks.setTitleUrl("http://203.0.113.10:8080/sys/share.html");
		oks.setText(subtitle);
		// pic is a file name appended to the server's images path to form the share image URL.
		oks.setImageUrl("http://203.0.113.10:8080/sys/images/" + pic);
		// The title link, main link and site link all point to the same share page.
		oks.setUrl("http://203.0.113.10:8080/sys/share.html");
		oks.setComment(subtitle);
		// The site name is the app's own name from resources.
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.10:8080/sys/share.html");
		oks.show(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_signsuccess_back:
			finish();
			break;
		case R.id.iv_sign_success_home:
			Intent intent = new Intent(SignSuccessActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_invite:
			showShare();
			break;
		}
	}
}
