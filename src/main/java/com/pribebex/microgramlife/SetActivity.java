/*
 * Settings screen: a push switch kept in the "set" preferences, a cache size readout with a clear
 * action, and a link to PasswordSettingActivity. The cache size is computed by walking getCacheDir
 * recursively when the view is built and again after clearing.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;

/**
 * 设置
 */
public class SetActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	//消息推送开关
	private ToggleButton tb_set;
	//清除缓存、修改密码
	private LinearLayout ll_clean,ll_pwd;
	//缓存大小
	private TextView tv_clear_size;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set);
		initView();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_set_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_set_home);
		iv_home.setOnClickListener(this);
		sp = getSharedPreferences("set", MODE_PRIVATE);
		tb_set = (ToggleButton) findViewById(R.id.tb_set_toggelbutton);
		// The saved value, default true, is applied before the listener is attached, so restoring
		// it neither rewrites the preference nor shows a toast.
		tb_set.setChecked(sp.getBoolean("push", true));
		tb_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes synchronously, so the new value is stored before the toast
				// appears.
				sp.edit().putBoolean("push", isChecked).commit();
				Toast.makeText(SetActivity.this, isChecked ? "已开启消息推送" : "已关闭消息推送", Toast.LENGTH_SHORT).show();
			}
		});
		ll_clean = (LinearLayout) findViewById(R.id.ll_set_clean);
		ll_clean.setOnClickListener(this);
		ll_pwd = (LinearLayout) findViewById(R.id.ll_set_pwd);
		ll_pwd.setOnClickListener(this);
		tv_clear_size = (TextView) findViewById(R.id.tv_set_clear_size);
		tv_clear_size.setText(Formatter.formatFileSize(this, getSize(getCacheDir())));
	}
	/**
	 * listFiles gives null for a plain file, so a file adds its own length while a directory adds
	 * only its children; a folder holding files of 100 and 50 bytes totals 150.
	 */
	private long getSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		for (File f : files) {
			size += getSize(f);
		}
		return size;
	}
	private void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				// Each child is emptied before it is deleted because File.delete fails on a
				// non-empty directory; the root passed in is kept, and only its contents go.
				delete(f);
				f.delete();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_set_back:
			finish();
			break;
		case R.id.iv_set_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		//清除缓存
		case R.id.ll_set_clean:
			delete(getCacheDir());
			// Recomputed rather than set to zero, so anything that could not be deleted is still
			// counted.
			tv_clear_size.setText(Formatter.formatFileSize(this, getSize(getCacheDir())));
			Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
			break;
		//修改密码
		case R.id.ll_set_pwd:
			Intent intent2 = new Intent(this, PasswordSettingActivity.class);
			startActivity(intent2);
			break;
		}
	}
}
