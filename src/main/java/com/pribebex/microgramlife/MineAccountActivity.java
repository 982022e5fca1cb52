/*
 * Shows the member's points and money balance. The money comes from the launching intent and is
 * shown at once. The points are fetched by a POST carrying the member id from MyApp and written
 * into the points text when the reply arrives. onCreate must run initView before getData, because
 * the reply callback writes into the view looked up there. The back image closes the screen.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineAccountActivity extends Activity implements View.OnClickListener{
	private ImageView iv_mineaccoutn_back;
	private TextView tv_mineaccoutn_points;
	private TextView tv_mineaccoutn_money;
	private Button btn_add_money;
	private EditText et_add_money_num;
	private JSONObject jsonObject;
	
	private JSONArray pointsArray;
	private JSONObject points_obj;
	private JSONObject update_jifen_obj;
	private String account;
	private String point;
	private String money;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mineaccount);
		// The balance is not fetched. It is whatever string the caller put under the "money"
		// extra, or null when that extra is absent.
		money = getIntent().getStringExtra("money");
		initView();
		getData();
	}
	private void initView() {
		iv_mineaccoutn_back = (ImageView) findViewById(R.id.iv_mineaccoutn_back);
		iv_mineaccoutn_back.setOnClickListener(this);
		
		tv_mineaccoutn_points = (TextView) findViewById(R.id.tv_mineaccoutn_points);
		
		tv_mineaccoutn_money = (TextView) findViewById(R.id.tv_mineaccoutn_money);
		tv_mineaccoutn_money.setText(money);
		
		
	}
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		// The reply is parsed as a JSON object; if parsing fails, the points text is left
		// untouched.
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getMemberIntegral", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(MineAccountActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
						// optString yields the text "null" when aaData holds JSON null, and an
						// empty string when the key is missing, so both cases end up as an empty
						// points field. Any other value, such as 120, is shown as sent.
						String integral = jsonObject.optString("aaData");
						if(integral.equals("null")){
							tv_mineaccoutn_points.setText("");
						}else{
							tv_mineaccoutn_points.setText(integral);
						}
					}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_mineaccoutn_back:
			finish();
			break;
		}
	}
}
