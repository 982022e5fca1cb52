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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康档案
 */
public class TestCenterActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	//修改/保存
	private TextView tv_revise;
	//健康建议
	private TextView tv_suggest;
	//描述、身高、体重、慢性病史、运动记录
	private EditText et_describe,et_height,et_weight,et_medical_history,et_record;
	/**
	 * Groups the five inputs so that setEdit can enable or disable them together.
	 */
	private EditText[] editTexts;
	/**
	 * Tells the revise button whether the next tap saves or switches to edit mode.
	 */
	private boolean isEdit = false;
	private JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_testcenter);
		iv_back = (ImageView) findViewById(R.id.iv_testcenter_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_testcenter_home);
		iv_home.setOnClickListener(this);
		tv_revise = (TextView) findViewById(R.id.tv_testcenter_revise);
		tv_revise.setOnClickListener(this);
		tv_suggest = (TextView) findViewById(R.id.tv_suggest);
		et_describe = (EditText) findViewById(R.id.et_testcenter_describe);
		et_height = (EditText) findViewById(R.id.et_testcenter_height);
		et_weight = (EditText) findViewById(R.id.et_testcenter_weight);
		et_medical_history = (EditText) findViewById(R.id.et_testcenter_medical_history);
		et_record = (EditText) findViewById(R.id.et_testcenter_record);
		// Must be built before setEdit(false) on the next line, because setEdit loops over it.
		editTexts = new EditText[]{et_describe, et_height, et_weight, et_medical_history, et_record};
		setEdit(false);
		getData();
	}
	/**
	 * Keeps isEdit, the enabled state of all five inputs and the button label in step: "保存" while
	 * editing, "修改" otherwise.
	 */
	private void setEdit(boolean edit) {
		isEdit = edit;
		for (EditText et : editTexts) {
			et.setEnabled(edit);
		}
		tv_revise.setText(edit ? "保存" : "修改");
	}
	/**
	 * 获取健康档案
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		// Requests the health profile for the member id kept in MyApp.userId.
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberHealthy", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(TestCenterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(t.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					// Only the first record is shown. An empty "aaData" leaves the fields and the
					// suggestion as they were.
					if (jsonArray.length()>0) {
						JSONObject object = jsonArray.optJSONObject(0);
						et_describe.setText(object.optString("describe"));
						et_height.setText(object.optString("height"));
						et_weight.setText(object.optString("weight"));
						et_medical_history.setText(object.optString("medical_history"));
						et_record.setText(object.optString("record"));
						// The suggestion is display-only. It is not in editTexts and save does not
						// send it.
						tv_suggest.setText(object.optString("suggest"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 保存健康档案
	 */
	private void save() {
		// Sends the trimmed text of all five inputs. Edit mode stays on until the server replies.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("describe", et_describe.getText().toString().trim());
		params.put("height", et_height.getText().toString().trim());
		params.put("weight", et_weight.getText().toString().trim());
		params.put("medical_history", et_medical_history.getText().toString().trim());
		params.put("record", et_record.getText().toString().trim());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updateMemberHealthy", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(TestCenterActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				// The server's ResultMessage is shown whatever the result code.
				Toast.makeText(TestCenterActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				// Only ResultCode 100 locks the fields and reloads, so the saved values and a
				// fresh suggestion are shown. Any other code keeps edit mode open, so the user can
				// retry.
				if (jsonObject.optInt("ResultCode")==100) {
					setEdit(false);
					getData();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_testcenter_back:
			finish();
			break;
		case R.id.iv_testcenter_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_testcenter_revise:
			// One button toggles the mode: the first tap unlocks the fields, the next tap saves.
			if (isEdit) {
				save();
			}else {
				setEdit(true);
			}
			break;
		}
	}
}
