/*
 * Points hub. It fetches the member's points total with the same member-id request used for the
 * account screen and shows it in a text view. Taps on its three rows open the exchange, detail and
 * rule screens. init must run before getData because the reply writes into the text view found
 * there. Rows open their screens on top of this one, while the home image starts MainActivity and
 * finishes this one.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends Activity implements View.OnClickListener{
	private ImageView iv_back;
	private ImageView iv_home;
	private RelativeLayout rl_exchange;
	private RelativeLayout rl_detail;
	private RelativeLayout rl_rule;
	private JSONObject jsonObject;
	private TextView tv_integral;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mycollection);
		init();
		getData();
	}
	private void init() {
		iv_back = (ImageView) findViewById(R.id.iv_mycollection_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_mycollection_home);
		iv_home.setOnClickListener(this);
		
		rl_detail = (RelativeLayout) findViewById(R.id.rl_mycollect_detail);
		rl_detail.setOnClickListener(this);
		rl_rule = (RelativeLayout) findViewById(R.id.rl_mycollect_rule);
		rl_rule.setOnClickListener(this);
		rl_exchange = (RelativeLayout) findViewById(R.id.rl_mycollect_exchange);
		rl_exchange.setOnClickListener(this);
		tv_integral = (TextView) findViewById(R.id.tv_mycollect_accout);
	}
	private void getData() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getMemberIntegral", params, new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(MyCollectionActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// An unparsable reply leaves the points text as laid out.
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// A JSON null under aaData arrives from optString as the text "null" and
						// is blanked; a missing key already gives an empty string.
						String integral = jsonObject.optString("aaData");
						if(integral.equals("null")){
							tv_integral.setText("");
						}else{
							tv_integral.setText(integral);
						}
					}
		});
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_mycollection_back:
			finish();
			break;
		case R.id.iv_mycollection_home:
			// Finishing after starting MainActivity means back from home does not return here.
			Intent intent1 = new Intent(MyCollectionActivity.this, MainActivity.class);
			startActivity(intent1);
			finish();		
			break;
		// The three row cases start their screens without finishing, so back returns to this hub.
		// The points stay as loaded in onCreate, since getData is not run again on return.
		case R.id.rl_mycollect_exchange:
			Intent intent = new Intent(MyCollectionActivity.this,ExchangeActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mycollect_detail:
			Intent intent2 = new Intent(MyCollectionActivity.this,CollectDetailActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl_mycollect_rule:
			Intent intent3 = new Intent(MyCollectionActivity.this,IntegralRuleActivity.class);
			startActivity(intent3);
			break;
		}
	}
}
