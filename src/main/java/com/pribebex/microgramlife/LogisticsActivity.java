/*
 * Shows the shipping details of one order. onCreate reads the order_id extra, binds the views,
 * then posts that id to the express endpoint. The asynchronous success callback parses the reply,
 * copies courier name, number, phone and take time into fields, and writes them into four
 * TextViews, with the take time moved forward before formatting. A button opens the phone dialer,
 * and the back and home icons close the screen or return to MainActivity.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.utils.DateUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	private TextView tv_company,tv_num,tv_tel,tv_date;
	private Button btn_kefu;
	
	private JSONObject jsonObject;
	private String order_id;
	/**
	 * The express fields start empty, so the length checks below show blank text when the reply
	 * has no orderExpress entries.
	 */
	private String express_name = "";
	private String express_no = "";
	private String express_phone = "";
	private String date = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logistics);
		
		// getStringExtra returns null when the extra is absent; getData sends this value as its
		// only request parameter.
		order_id = getIntent().getStringExtra("order_id");
		
		// initView must run first, because the response callback writes into the TextViews it
		// looks up.
		this.initView();
		this.getData();
	}
	
	private void initView(){
		iv_back = (ImageView) this.findViewById(R.id.iv_logistics_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) this.findViewById(R.id.iv_logistics_home);
		iv_home.setOnClickListener(this);
		tv_company = (TextView) this.findViewById(R.id.tv_logistics_company);
		tv_num = (TextView) this.findViewById(R.id.tv_logistics_num);
		tv_tel = (TextView) this.findViewById(R.id.tv_logistics_tel);
		tv_date = (TextView) this.findViewById(R.id.tv_logistics_date);
		btn_kefu = (Button) this.findViewById(R.id.btn_kefu);
		btn_kefu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:"+"4001234567");
				// ACTION_DIAL only fills in the dialer, so the user still confirms the call and no
				// call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, uri); 
				startActivity(intent);
			}
		});
	}
	
	private void getData() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("order_id", order_id);
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrder/getCommodityOrderExpress",
				params, new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("===="+t.toString());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e1) {
							e1.printStackTrace();
							return;
						}
						try {
							JSONArray expressArray = jsonObject
									.getJSONArray("orderExpress");
							if (expressArray.length() > 0) {
								// Each entry overwrites the same four fields, so with several
								// entries only the last one is shown.
								for (int i = 0; i < expressArray
										.length(); i++) {
									JSONObject express = expressArray
											.optJSONObject(i);
									// optString yields an empty string for a missing key, and the
									// length checks below rely on that.
									express_name = express.optString("express_name").toString();
									express_no = express.optString("express_no").toString();
									express_phone = express.optString("express_phone").toString();
									date = express.optString("taketime").toString();
								}

							}
							if(express_name.length() == 0){
								tv_company.setText("");
							}else{
								tv_company.setText(express_name);
							}
							if(express_no.length() == 0){
								tv_num.setText("");
							}else{
								tv_num.setText(express_no);
							}
							if(express_phone.length() == 0){
								tv_tel.setText("");
							}else{
								tv_tel.setText(express_phone);
							}
							if(date.length() == 0){
								tv_date.setText("");
							}else{
								// taketime must be a plain integer string; for example 1000000
								// plus the offset gives 1259200, which is handed to DateUtils as
								// text.
								int dateInt =  Integer.parseInt(date);
								// 发货时间加三天（259200秒）
								tv_date.setText(DateUtils.getDateToString(String.valueOf(dateInt + 259200)));
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the two icons are routed here; the customer service button has its own listener.
		switch (v.getId()) {
		case R.id.iv_logistics_back:
			this.finish();
			break;
		case R.id.iv_logistics_home:
			Intent intent = new Intent(this, MainActivity.class);
			this.startActivity(intent);
			// Finishing after starting MainActivity removes this screen from the back stack.
			this.finish();
			break;
		}
	}
}
