/*
 * Resets a forgotten password through SMS verification. Each click first copies the phone text
 * into the phone field that setPwd later sends. The get-code button checks the number's format,
 * asks SMSSDK to send a code and starts a TimeCountUtil on the button. The confirm button requires
 * a valid code and a non-empty new password before setPwd posts the phone and password. On
 * ResultCode 100 the user is sent to LoginActivity and this screen closes.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.utils.TimeCountUtil;

import cn.smssdk.SMSSDK;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class FindPwdActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	private EditText et_phone,et_code,et_newpwd;
	//获取验证码、确认
	private Button btn_getcode,btn_confirm;
	private JSONObject jsonObject;
	/**
	 * Refreshed on every click, so setPwd sends the number as it reads when confirm is pressed,
	 * not the number that was used to request the code.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_findpwd);
		initView();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_findpwd_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_findpwd_home);
		iv_home.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_findpwd_phone);
		et_code = (EditText) findViewById(R.id.et_find_code);
		et_newpwd = (EditText) findViewById(R.id.et_findpwd_newpwd);
		btn_getcode = (Button) findViewById(R.id.tv_find_getcode);
		btn_getcode.setOnClickListener(this);
		btn_confirm = (Button) findViewById(R.id.btn_findpwd_cnfirm);
		btn_confirm.setOnClickListener(this);
	}
	/**
	 * 设置新密码
	 */
	private void setPwd() {
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		// The new password is trimmed, so leading and trailing spaces are dropped before it is
		// sent.
		params.put("password", et_newpwd.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updatePasswordByPhone", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(FindPwdActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(t.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The server's ResultMessage is shown whatever the code; only code 100 moves on to
				// the login screen.
				Toast.makeText(FindPwdActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				if (jsonObject.optInt("ResultCode")==100) {
					Intent intent = new Intent(FindPwdActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_findpwd_back:
			finish();
			break;
		case R.id.iv_findpwd_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_find_getcode:
			// Accepts exactly 11 digits where the first is 1 and the second is 3 to 9; for
			// example, 13812345678 passes, while 12812345678 or any 10-digit number fails.
			if (!phone.matches("[1][3-9]\\d{9}")) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else {
				// 86 is the country calling code sent along with the number to the SMS service.
				SMSSDK.getVerificationCode("86", phone);
				// TimeCountUtil receives btn_getcode together with a total of 60000 ms and a step
				// of 1000 ms.
				new TimeCountUtil(this, 60000, 1000, btn_getcode).start();
				Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_findpwd_cnfirm:
			// The checks run in order, code first and then an empty new password, so each click
			// shows at most one toast, and setPwd runs only when both checks pass.
			if (!SMSSDK.submitVerificationCode("86", phone, et_code.getText().toString().trim())) {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			}else if (et_newpwd.getText().toString().trim().length()==0) {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			}else {
				setPwd();
			}
			break;
		}
	}
}
