/*
 * Shows the member's own invite code and lets them bind a friend's code. onCreate calls getCode.
 * When it succeeds, a "name" of "0" means nothing is bound yet and the input row plus the points
 * hint are shown; any other value shows the success panel with that name. Tapping the bind text
 * copies the input into inputString. An empty input is rejected with a toast; otherwise binding()
 * posts it and, on code 100, switches to the same success panel.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码页面
 * 
 */
public class InviteCodeActivity extends Activity implements OnClickListener {

	private ImageView iv_back;
	private ImageView iv_home;
	private TextView tv_code;
	private TextView tv_dejifen;// 输入完邀请码之后要获得积分
	private TextView tv_more;// 之前没有绑定邀请码，现在绑定过邀请码
	private EditText et_input;
	private TextView tv_binding;
	private JSONObject jsonObject;
	private JSONObject bindingJson;
	private LinearLayout ll_input;
	private LinearLayout ll_success;
	private TextView tv_name;
	private TextView tv_content;
	/**
	 * Set by onClick just before binding() is called, which sends it as "inviteCode".
	 */
	private String inputString;
	/**
	 * Holds the bound friend's name from getCode, or "0" when none is bound.
	 */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invite_code);
		initView();
		getCode();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_invite_code_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_invite_code_home);
		iv_home.setOnClickListener(this);
		tv_code = (TextView) findViewById(R.id.tv_code);
		et_input = (EditText) findViewById(R.id.et_input_code);
		tv_binding = (TextView) findViewById(R.id.tv_binding);
		tv_binding.setOnClickListener(this);
		tv_dejifen = (TextView) findViewById(R.id.tv_dejifen);
		ll_input = (LinearLayout) findViewById(R.id.ll_input);
		tv_more = (TextView) findViewById(R.id.tv_invite_code_more);
		ll_success = (LinearLayout) findViewById(R.id.ll_binding_success);
		tv_name = (TextView) findViewById(R.id.tv_binding_name);
		tv_content = (TextView) findViewById(R.id.tv_bind_content);
	}

	/**
	 * Loads the bind state and the member's own code. Failures are only logged, so both panels
	 * keep their layout visibility.
	 */
	private void getCode() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInviteCode", params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("====" + t.toString());
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					JSONObject jsonObject = new JSONObject(s);
					int ResultCode = jsonObject.optInt("ResultCode");
					if (ResultCode == 100) {
						name = jsonObject.optString("name");
						// "0" is the server's marker for no bound friend; any other string,
						// including empty, is taken as the name.
						if (name.equals("0")) {
							ll_input.setVisibility(View.VISIBLE);
							tv_dejifen.setVisibility(View.VISIBLE);
							ll_success.setVisibility(View.GONE);
							tv_more.setVisibility(View.GONE);
						} else {
							ll_input.setVisibility(View.GONE);
							tv_dejifen.setVisibility(View.GONE);
							ll_success.setVisibility(View.VISIBLE);
							tv_more.setVisibility(View.VISIBLE);
							tv_content.setText("您已绑定过好友");
							tv_name.setText(name);
						}
						// Panel visibility is already set above, so a missing "aaData" changes the
						// panels but leaves the code blank.
						JSONArray jsonArray = jsonObject.getJSONArray("aaData");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								// Each pass reads entry 0, so the first entry's code is the one
								// displayed.
								JSONObject object = jsonArray.optJSONObject(0);
								String code = object.getString("inviteCode");
								tv_code.setText(code);

							}

						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Binds the entered code to this member. Because the client is created per call, the longer
	 * timeout applies to this request only.
	 */
	private void binding() {
		AjaxParams params = new AjaxParams();
		params.put("inviteCode", inputString);
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.configTimeout(100000);
		fh.post("http://203.0.113.10:8080/weike-interface/member/memberToMember", params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(InviteCodeActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = t.toString();
				System.out.println(s);
				try {
					bindingJson = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// A missing code reads as 0 and is treated as a failure, and its ResultMessage
				// (possibly empty) is toasted.
				int ResultCode = bindingJson.optInt("ResultCode");
				String ResultMessage = bindingJson.optString("ResultMessage");
				if (ResultCode == 100) {
					// A local that shadows the field; the name field from getCode is not updated.
					String name = bindingJson.optString("name");
					Toast.makeText(InviteCodeActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
					// Same panel switch as getCode's bound branch, with a different content line.
					ll_input.setVisibility(View.GONE);
					tv_dejifen.setVisibility(View.GONE);
					ll_success.setVisibility(View.VISIBLE);
					tv_more.setVisibility(View.VISIBLE);
					tv_content.setText("您已成功绑定好友");
					if (name.length() == 0) {
						tv_name.setText("");
					} else {
						tv_name.setText(name);
					}
					
				} else {
					Toast.makeText(InviteCodeActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_invite_code_back:
			finish();
			break;
		case R.id.iv_invite_code_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_binding:
			// Taken as typed with no trimming, so whitespace-only input passes the empty check and
			// is sent.
			inputString = et_input.getText().toString();
			if (inputString.length() == 0) {
				Toast.makeText(InviteCodeActivity.this, "请输入邀请码", Toast.LENGTH_SHORT).show();
			} else {
				binding();
			}

			break;

		}

	}

}
