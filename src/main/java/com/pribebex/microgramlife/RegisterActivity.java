/*
 * Registers a new member by phone in three steps: check the number, confirm an SMS code, then send
 * phone and password. The code button first checks the number's format, then asks the server
 * whether it can be used, and only on ResultCode 100 asks SMSSDK to send a code and starts
 * TimeCountUtil on the button. The register button checks the code with SMSSDK and requires a
 * non-empty password before posting; success opens LoginActivity and closes this screen.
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
 * 注册
 */
public class RegisterActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	private EditText et_phone,et_code,et_pwd;
	//获取验证码、注册
	private Button btn_getcode,btn_register;
	private JSONObject jsonObject;
	/**
	 * Refreshed at the top of every onClick, so checkPhone and register send what the field held
	 * at that click.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		initView();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_register_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_register_home);
		iv_home.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_register_pwd);
		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_getcode.setOnClickListener(this);
		btn_register = (Button) findViewById(R.id.btn_register_login);
		btn_register.setOnClickListener(this);
	}
	/**
	 * 检查手机号是否已注册，未注册则发送验证码
	 */
	private void checkPhone() {
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/checkPhonex", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(RegisterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				if (jsonObject.optInt("ResultCode")==100) {
					// The SMS code is requested only after the server reply allows this number, so
					// no code goes out for a number it rejects.
					SMSSDK.getVerificationCode("86", phone);
					new TimeCountUtil(RegisterActivity.this, 60000, 1000, btn_getcode).start();
					Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(RegisterActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 注册
	 */
	private void register() {
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", et_pwd.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/RegistrationForPhone", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(RegisterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				// The server message is shown whatever the outcome; only code 100 moves on to the
				// login screen.
				Toast.makeText(RegisterActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				if (jsonObject.optInt("ResultCode")==100) {
					Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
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
		case R.id.iv_register_back:
			finish();
			break;
		case R.id.iv_register_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_getcode:
			// matches needs the whole string to fit: 11 digits, the first 1 and the second 3 to 9,
			// so "13900000000" passes while "12900000000" and any 12-digit string fail.
			if (!phone.matches("[1][3-9]\\d{9}")) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else {
				checkPhone();
			}
			break;
		case R.id.btn_register_login:
			// The code is checked before the password, so a wrong code is reported even when the
			// password is empty; trimmed inputs are used for both.
			if (!SMSSDK.submitVerificationCode("86", phone, et_code.getText().toString().trim())) {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			}else if (et_pwd.getText().toString().trim().length()==0) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			}else {
				register();
			}
			break;
		}
	}
}
