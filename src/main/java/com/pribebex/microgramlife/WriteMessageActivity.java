/*
 * Signs the logged-in user up for a community activity. onCreate reads the activity id and display
 * fields from the launching Intent, and the confirm button checks the phone number before calling
 * the server. The request runs in two steps, checkActivity and then createActivity, and
 * createActivity runs only when the check returns ResultCode 100. The canSubmit flag is shared by
 * these steps: onClick clears it before the first request, and each failed, unparsable or rejected
 * response sets it back to true. On success the screen opens SignSuccessActivity with the name,
 * subtitle and picture, then finishes.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 报名页面
 * @ClassName: WriteMessageActivity 
 */
public class WriteMessageActivity extends Activity implements OnClickListener {
	private TextView tv_sign_confirm;  //确定
	private EditText et_name; //姓名
	private TextView tv_phone; //手机号
	private ImageView iv_writemessage_back;   //返回
	private JSONObject jsonObject;
	private JSONObject checkJson;
	private String linkname;
	private String linkphone;
	private String id; //id
	private String name,subtitle,pic;
	/**
	 * Guards against duplicate submissions. It is false while a check or create request is in
	 * flight and is reset to true on any failed or rejected response. It stays false after success
	 * because the activity finishes.
	 */
	private boolean canSubmit=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_writemessage); // 加载布局
		// These extras are null if the caller omits them. id is sent in both requests, while name,
		// subtitle and pic are only passed on to SignSuccessActivity.
		id=getIntent().getStringExtra("huodong_id"); //获取活动id;
		name=getIntent().getStringExtra("name");
		subtitle=getIntent().getStringExtra("subtitle");
		pic=getIntent().getStringExtra("picture");
		initView();// 初始化控件
	}

	/**
	 * @Title: initView
	 * @Description: 初始化控件
	 */
	private void initView() {
		iv_writemessage_back=(ImageView) findViewById(R.id.iv_writemessage_back);
		iv_writemessage_back.setOnClickListener(this);
		tv_sign_confirm = (TextView) findViewById(R.id.tv_sign_confirm);
		tv_sign_confirm.setOnClickListener(this);
		et_name=(EditText)findViewById(R.id.et_writemsg_name);
		tv_phone=(TextView)findViewById(R.id.tv_writemsg_phone);
		// The phone is not typed here; it comes from the session value in MyApp, so the phone
		// check in onClick tests this stored number.
		tv_phone.setText(MyApp.user_phone);
	}
	/*
	 * 判断可报名
	 */
	private void checkActivity(){
		AjaxParams params=new AjaxParams();
		// linkname and linkphone must be filled by onClick before this runs, because the request
		// reads the fields, not the views.
		params.put("activeCommunity_id", id);
		params.put("linkname", linkname);
		params.put("linkphone", linkphone);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/activeCommunity/checkActiveById", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(WriteMessageActivity.this, "网络连接超时",
						Toast.LENGTH_SHORT).show();
				canSubmit=true;
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					checkJson = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					canSubmit=true;
					return;
				}
				String ResultMessage = checkJson
						.optString("ResultMessage");
				int ResultCode = checkJson.optInt("ResultCode");
				// Only code 100 lets the sign-up go ahead. The second request is chained here so
				// it never starts unless the check passed, and canSubmit stays false across both
				// requests.
				if (ResultCode == 100) {
					createActivity();
				} else {
					Toast.makeText(WriteMessageActivity.this, ResultMessage,
							Toast.LENGTH_SHORT).show();
					canSubmit=true;
				}
			}
		});
	}
	/*
	 * 报名
	 */
	private void createActivity(){
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("activeCommunity_id", id);
		params.put("linkname", linkname);
		params.put("linkphone", linkphone);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/activeCommunity/createActive", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
				Toast.makeText(WriteMessageActivity.this, "网络连接超时",
						Toast.LENGTH_SHORT).show();
				canSubmit=true;
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					canSubmit=true;
					return;
				}
				String ResultMessage = jsonObject
						.optString("ResultMessage");
				int ResultCode = jsonObject.optInt("ResultCode");
				// The flag is not reset on success, because finish() closes this screen and it
				// cannot be tapped again.
				if (ResultCode == 100) {
					Intent intent = new Intent(WriteMessageActivity.this,
							SignSuccessActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("subtitle", subtitle);
					intent.putExtra("pic",pic);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(WriteMessageActivity.this, ResultMessage,
							Toast.LENGTH_SHORT).show();
					canSubmit=true;
				}
			}
		});
	}
	
	/** 
     * 验证中国大陆手机号码的正则表达式 
     * @param mobiles 
     * @return boolean 
     */  
    public boolean isMobileOK(String mobiles){
        // Eleven digits: a leading 1, a second digit from 3 to 9, then nine more digits. For
        // example, 13812345678 matches, while 12812345678 fails on its second digit. matches()
        // needs the whole string to fit, so spaces or a +86 prefix fail.
        String telRegex = "[1][3-9]\\d{9}";  
        if (TextUtils.isEmpty(mobiles)) return false;  
        else return mobiles.matches(telRegex);  
    }   
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_writemessage_back:
			finish();
			break;
		case R.id.tv_sign_confirm:
			if(canSubmit){
				// This is checked before canSubmit changes, so a user sent to the login screen can
				// tap confirm again on return.
				if(MyApp.is_login){
					// The name is not checked; an empty field is sent as an empty string.
					linkname=et_name.getText().toString();
					linkphone=tv_phone.getText().toString();
					if(isMobileOK(linkphone)){   
						// Cleared before the request starts, so repeated taps while it runs fall
						// through the canSubmit test.
						canSubmit=false;
						checkActivity();
					}else{
						Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					}		 
				}else{
					Intent loginIntent=new Intent(this,LoginActivity.class);
					startActivity(loginIntent);
				}
			}
			break;
		}

	}

}
