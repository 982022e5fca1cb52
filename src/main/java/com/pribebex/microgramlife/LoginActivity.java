/*
 * Signs a user in with a phone number and password. Tapping the login view copies the trimmed
 * field text into phone and password, and Login posts them as form parameters and handles the JSON
 * reply in its callback. A ResultCode of 100 or 200 counts as success: the reply's Token goes to
 * connect, MainActivity is started, the user id, phone and login flag are stored in MyApp, and the
 * phone is saved under "username" in the private "user" preferences. Any other code only shows
 * ResultMessage as a toast. The register and forgot-password links replace this screen with their
 * own activities.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.LogUtil;
import com.pribebex.microgramlife.app.MyApp;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ErrorCode;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener{
	private ImageView iv_back;
	private EditText et_account,et_pwd;
	private TextView tv_register,tv_forget,login;
	/**
	 * Filled from the inputs by onClick just before Login runs; Login reads these fields rather
	 * than the views, and a successful reply later stores phone as the user's phone.
	 */
	private String phone,password;
	/**
	 * Holds the most recently parsed login reply; each onSuccess replaces it.
	 */
	private JSONObject jsonObject;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		initView();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_login_back);
		// The back arrow is hidden, so this screen has no in-app back control in its header.
		iv_back.setVisibility(View.GONE);
		et_account = (EditText) findViewById(R.id.et_login_username);
		et_pwd = (EditText) findViewById(R.id.et_login_pwd);
		tv_register = (TextView) findViewById(R.id.tv_login_register);
		tv_register.setOnClickListener(this);
		tv_forget = (TextView) findViewById(R.id.tv_login_forget);
		tv_forget.setOnClickListener(this);
		login = (TextView) findViewById(R.id.tv_login);
		login.setOnClickListener(this);
	}
	/**
	 * 登陆
	 */
	private void Login() {
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("password", password);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/login", params, new AjaxCallBack<Object>(){
            
            @Override  
            public void onFailure(Throwable t, int errorNo, String strMsg) {  
                super.onFailure(t, errorNo, strMsg);
                System.out.println("===="+t.toString());
                Toast.makeText(LoginActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();  
            }  
            @Override  
            public void onSuccess(Object t) {  
                super.onSuccess(t);  
                String s = t.toString();
                System.out.println(t.toString());
                // A body that is not a JSON object ends the handler here without any message to
                // the user.
                try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
            	// optString, optInt and optLong return "", 0 and 0 when a key is absent, so a
            	// reply with no ResultCode falls into the failure branch, and a missing
            	// ResultValue turns into userId "0".
            	String ResultMessage = jsonObject.optString("ResultMessage");
            	int ResultCode = jsonObject.optInt("ResultCode");
            	Long ResultValue = jsonObject.optLong("ResultValue");
            	// Only 100 and 200 count as success; for example, code 300 shows the server
            	// message and the user stays on this screen.
            	if (ResultCode!=100&&ResultCode!=200) {
					Toast.makeText(LoginActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(LoginActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
					String token = jsonObject.optString("Token");
					LogUtil.log.e("token=====received");
					// The connection result arrives on callbacks that only log it, so the
					// navigation below does not wait for it.
					connect(token);
					Intent nextIntent = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(nextIntent);
					// The lines after finish still run, because finish only schedules the
					// activity's teardown.
					finish();
					MyApp.is_login = true;
					MyApp.userId = String.valueOf(ResultValue);
					MyApp.user_phone = phone;
					SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("username", phone);
					// commit writes synchronously; only the phone is stored here.
					editor.commit();
				}
            	
            }   
        });
	}
	/**
	 * 用服务端返回的 Token 连接融云服务器，仅在应用主进程中进行。
	 *
	 * @param token    从服务端获取的用户身份令牌（Token）。
	 */
	private void connect(String token) {

		// The package name is the default name of an app's main process, so the connection is made
		// only there; in any other process the token is dropped without connecting.
		if (getApplicationInfo().packageName.equals(MyApp.getCurProcessName(getApplicationContext()))) {

			RongIM.connect(token, new RongIMClient.ConnectCallback() {

				/**
				 * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token
				 *                            2.  token 对应的 appKey 和工程里设置的 appKey 是否一致
				 */
				@Override
				public void onTokenIncorrect() {

					// A rejected token is only logged, and no new token is requested here.
					Log.d("LoginActivity", "--onTokenIncorrect");
				}

				/**
				 * 连接融云成功
				 * @param userid 当前 token 对应的用户 id
				 */
				@Override
				public void onSuccess(String userid) {

					Log.d("LoginActivity", "--onSuccess" + userid);
				}

				/**
				 * 连接融云失败
				 * @param errorCode 错误码
				 */
				@Override
				public void onError(ErrorCode errorCode) {

					Log.d("LoginActivity", "--onError" + errorCode);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// Both values are trimmed, so leading or trailing spaces typed by the user are never
			// sent.
			phone = et_account.getText().toString().trim();
			password = et_pwd.getText().toString().trim();
			Login();
			break;
			case R.id.tv_login_register:
				Intent intent = new Intent(this,RegisterActivity.class);
				startActivity(intent);
				// Finishing removes the login screen, so Back from registration does not return to
				// it.
				finish();
				break;
			case R.id.tv_login_forget:
				Intent nextIntent = new Intent(this,FindPwdActivity.class);
				startActivity(nextIntent);
				finish();
				break;
			default:
				break;
		}
	}
}
