/*
 * Changes the logged-in member's password. Tapping the confirm text posts the old password, the
 * new password and MyApp.userId, while the back icon just closes the screen. On ResultCode 100 or
 * 103 the user is told to log in again, and LoginActivity replaces this screen. Any other code
 * shows the server's ResultMessage, and a network failure shows a timeout toast.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class PasswordSettingActivity extends Activity implements OnClickListener{
	private ImageView iv_back;
	//旧密码、新密码
	private EditText et_old_pwd,et_new_pwd;
	//完成
	private TextView tv_sure;  
	/**
	 * Holds the last parsed reply and is written only in the success callback.
	 */
	private JSONObject jsonObject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_setting);
		initView();
	}
	
	private void initView(){
		iv_back = (ImageView) findViewById(R.id.iv_pwd_setting_back);
		et_old_pwd = (EditText) findViewById(R.id.et_pwd_setting_old);
		et_new_pwd = (EditText) findViewById(R.id.et_pwd_setting_new);
		
		tv_sure = (TextView) findViewById(R.id.tv_pwd_setting_sure);
		tv_sure.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}
	

	
	/**
	 * 保存密码
	 */
	private void setPwd() {
		// Text is sent exactly as typed, so empty fields go out as empty strings and the server's
		// reply decides the outcome.
		AjaxParams params = new AjaxParams();
		params.put("oldPwd",et_old_pwd.getText().toString());
		params.put("newPwd",et_new_pwd.getText().toString());
		params.put("member_id",MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/member/updatePassword", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(PasswordSettingActivity.this,"网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							jsonObject = new JSONObject(t.toString());
							System.out.println("=====" + t.toString());
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that is not JSON stops here without any toast.
							return;
						}
						String message = jsonObject.optString("ResultMessage");
						int code = jsonObject.optInt("ResultCode");
						// Both codes count as success. For example, a reply carrying ResultCode
						// 103 still shows the re-login toast and opens LoginActivity.
						if (code == 100 || code == 103) {
							//成功
							Toast.makeText(PasswordSettingActivity.this,"密码设置成功，请重新登陆", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(PasswordSettingActivity.this, LoginActivity.class);
							startActivity(intent);
							// Finishing drops this screen from the back stack, so pressing Back on
							// the login screen does not return here.
							finish();
						} else {
							Toast.makeText(PasswordSettingActivity.this,message, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pwd_setting_back:
			finish();
			break;
		case R.id.tv_pwd_setting_sure:
			setPwd();
			break;
		}
	}
	
}
