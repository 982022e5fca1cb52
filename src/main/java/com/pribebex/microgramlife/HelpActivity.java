/*
 * Sends the user's feedback text to the server. The send button trims the input and rejects an
 * empty result with a toast; otherwise send posts MyApp.userId and the content. The server's
 * ResultMessage is then shown, and the page closes when ResultCode is 100. Back closes the page,
 * and home opens MainActivity before closing.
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
 * 帮助与反馈
 */
public class HelpActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	//发送
	private TextView tv_send;
	//反馈内容
	private EditText et_content;
	private JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		iv_back = (ImageView) findViewById(R.id.iv_help_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_help_home);
		iv_home.setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_help_send);
		tv_send.setOnClickListener(this);
		et_content = (EditText) findViewById(R.id.et_help_content);
	}
	/**
	 * 发送反馈
	 */
	private void send(String content) {
		// Takes the already-trimmed text from onClick, so it never receives an empty string.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("content", content);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/feedback", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(HelpActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				// The message is shown for success and failure alike, so when the page stays open
				// the user sees the server's reason.
				Toast.makeText(HelpActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				// Any other code, including 0 when ResultCode is missing, keeps the page open with
				// the text in place for another attempt.
				if (jsonObject.optInt("ResultCode")==100) {
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_help_back:
			finish();
			break;
		case R.id.iv_help_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_help_send:
			// Trimming first means input made only of spaces counts as empty and is not sent.
			String content = et_content.getText().toString().trim();
			if (content.length()==0) {
				Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			}else {
				send(content);
			}
			break;
		}
	}
}
