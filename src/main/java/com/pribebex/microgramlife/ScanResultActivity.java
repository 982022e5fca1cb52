/*
 * Confirms a sign-in to a community activity whose id arrives as the "id" extra. The confirm
 * button posts the member id and that id. A ResultCode of 100 opens a dialog that offers a return
 * to MainActivity, and any other code shows the server's message. Back closes this screen, and
 * home opens MainActivity and closes it.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.view.MyDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultActivity extends Activity implements View.OnClickListener {
	private Button btn;
	private ImageView iv_back,iv_home;
	private JSONObject jsonObject;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scan_result);
		initView();
	}

	private void initView() {
		// Read once at start and sent later as activeCommunity_id. It is null if the extra is
		// absent.
		id = getIntent().getStringExtra("id");
		iv_back = (ImageView) findViewById(R.id.iv_scan_result_back);
		btn = (Button) findViewById(R.id.btn_scan_result_cnfirm);
		btn.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_home =(ImageView) findViewById(R.id.iv_scan_result_home);
		iv_home.setOnClickListener(this);
	}

	private void signIn() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("activeCommunity_id", id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/touchCreateActive", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(ScanResultActivity.this, "网络连接超时",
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
						String ResultMessage = jsonObject
								.optString("ResultMessage");
						// ResultCode is read as an int here. A numeric string such as "100" also
						// matches, while a missing or non-numeric value gives 0 and falls to the
						// message toast.
						if (jsonObject.optInt("ResultCode") == 100) {
							MyDialog.Builder builder = new MyDialog.Builder(
									ScanResultActivity.this);
							builder.setMessage("您已签到成功 请查收手机短信！");
							builder.setTitle("");
							builder.setPositiveButton("返回首页",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											 // Opens MainActivity without finishing this activity,
											 // unlike the home button.
											 Intent intent = new Intent(ScanResultActivity.this,MainActivity.class);
											 startActivity(intent);
											dialog.dismiss();
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
												dialog.dismiss();
										}
									});
							builder.create().show();
						} else {
							Toast.makeText(ScanResultActivity.this, ResultMessage,
									Toast.LENGTH_SHORT).show();

						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_scan_result_back:
			finish();
			break;
		case R.id.btn_scan_result_cnfirm:
			// Every tap sends a new request, whatever the result of earlier ones.
			signIn();
			break;
		case R.id.iv_scan_result_home:
			startActivity(new Intent(ScanResultActivity.this, MainActivity.class));
			finish();
			break;
		}
	}
}
