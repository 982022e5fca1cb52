/*
 * Shows a customer-service screen titled with the name the server returns for the current member,
 * and turns off attaching user info to RongIM messages. onCreate starts that lookup first, then
 * binds the title and two buttons. Back closes the screen, and home opens MainActivity and closes
 * this one.
 */
package com.pribebex.microgramlife;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;

import io.rong.imkit.RongIM;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends FragmentActivity {
	private TextView title;
	private ImageView iv_back,iv_home;  
	private JSONObject jsonObject; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_service);
        // The callback writes to title, which is assigned a few lines below.
        getUserId_2();
        title = (TextView) findViewById(R.id.tv_title);
        iv_back=(ImageView) findViewById(R.id.iv_service_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ServiceActivity.this.finish();
				
			}
		});
        iv_home=(ImageView) findViewById(R.id.iv_service_home);
        iv_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
    }
    /**
     * Posts only MyApp.userId. A failed request shows a timeout toast and leaves the title
     * unchanged.
     */
    private void getUserId_2() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/member/getUserByMember",
				params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(ServiceActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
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
							return;
						}
						// One shared try. If "userInfo" or "name" is missing under code 100, the
						// JSONException skips the RongIM call below. For any other code, that call
						// still runs.
						try {
							int ResultCode  = jsonObject.optInt("ResultCode");
							System.out.println(ResultCode);
							if(ResultCode==100){
								JSONArray userInfoArray = jsonObject.getJSONArray("userInfo");
								// Takes the first entry of "userInfo" and uses its "name" as the
								// screen title.
								JSONObject object = (JSONObject) userInfoArray.opt(0);	
								String  kefu_name= object.getString("name");
								 Log.d("Activity", kefu_name);
					             title.setText(kefu_name);
							}
							// 发送的消息不附带用户信息
				            RongIM.getInstance().setMessageAttachedUserInfo(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				});
	}
}
