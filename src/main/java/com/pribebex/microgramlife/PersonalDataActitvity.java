/*
 * Loads the current member's profile from the server, lets the user edit name, sex, age and phone,
 * and saves the changes in two chained requests. onCreate wires the views, then getData fills them
 * from the first aaData record. Save posts name, sex and age; only a ResultCode of 100 from that
 * call triggers savePhone, and only a 100 from savePhone stores the new phone in MyApp.user_phone
 * and closes the screen. Sex and age are picked from popup lists that write straight into their
 * text views, which save later reads. The quit row clears the login state kept in MyApp.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonalDataActitvity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_icon;
	//保存、性别、年龄、退出登录
	private TextView tv_save,tv_sex,tv_age,tv_quit;
	private EditText et_name,et_phone;
	private LinearLayout ll_sex,ll_age;
	private PopupWindow popupWindow;
	/**
	 * Shared by every response callback; each one overwrites it with the body it has just parsed.
	 */
	private JSONObject jsonObject;
	/**
	 * Set from the loaded profile; savePhone reads the edit field instead, so this keeps the value
	 * as first shown.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_data);
		initView();
		getData();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_personaldata_back);
		iv_back.setOnClickListener(this);
		iv_icon = (ImageView) findViewById(R.id.iv_personalData_icon);
		tv_save = (TextView) findViewById(R.id.tv_personal_data_save);
		tv_save.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
		ll_sex.setOnClickListener(this);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		ll_age = (LinearLayout) findViewById(R.id.ll_age);
		ll_age.setOnClickListener(this);
		tv_age = (TextView) findViewById(R.id.tv_age);
		et_phone = (EditText) findViewById(R.id.et_telphone);
		tv_quit = (TextView) findViewById(R.id.tv_quit);
		tv_quit.setOnClickListener(this);
	}
	/**
	 * 获取个人资料
	 */
	private void getData() {
		AjaxParams params = new AjaxParams();
		// The member id in MyApp.userId selects whose profile is returned.
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/getMemberInfo2", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(PersonalDataActitvity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println(t.toString());
				try {
					jsonObject = new JSONObject(t.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("aaData");
					// An empty aaData array leaves every field at its layout default.
					if (jsonArray.length()>0) {
						JSONObject object = jsonArray.optJSONObject(0);
						et_name.setText(object.optString("name"));
						tv_sex.setText(object.optString("sex"));
						tv_age.setText(object.optString("age"));
						phone = object.optString("phone");
						et_phone.setText(phone);
						// The image URL is the server's images path with the icon file name
						// appended; ImageLoader puts the result into iv_icon.
						new ImageLoader(PersonalDataActitvity.this).DisplayImage("http://203.0.113.10:8080/sys/images/"+object.optString("icon"), iv_icon);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 保存姓名、性别、年龄
	 */
	private void save() {
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("name", et_name.getText().toString().trim());
		// Sex and age are sent as the text shown, for example "男" and "25", exactly as the popups
		// wrote them; only the name is trimmed.
		params.put("sex", tv_sex.getText().toString());
		params.put("age", tv_age.getText().toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updateMemberInfo2", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(PersonalDataActitvity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				// A failed name, sex and age save shows the server message and never reaches
				// savePhone, so the phone is only sent after the other fields were accepted.
				if (jsonObject.optInt("ResultCode")==100) {
					savePhone();
				}else {
					Toast.makeText(PersonalDataActitvity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 保存手机号
	 */
	private void savePhone() {
		// Final so the callback can store the exact number that was sent, even if the field is
		// edited while the request runs.
		final String newPhone = et_phone.getText().toString().trim();
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("phone", newPhone);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/member/updateMemberPhoneOrAddress", params, new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(PersonalDataActitvity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				// The server message is shown for both outcomes; the screen closes only on code
				// 100.
				Toast.makeText(PersonalDataActitvity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
				if (jsonObject.optInt("ResultCode")==100) {
					MyApp.user_phone = newPhone;
					finish();
				}
			}
		});
	}
	/**
	 * 性别、年龄选择
	 */
	private void showPopWindow(int layout, int listId, List<String> items, final TextView target) {
		// Both pickers share this method: layout and listId choose the popup, and items fill it
		// through the sex_item row layout.
		View view = getLayoutInflater().inflate(layout, null);
		ListView listView = (ListView) view.findViewById(listId);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.sex_item, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen row's text goes straight into target, so save later sends whatever
				// label was picked.
				target.setText(parent.getItemAtPosition(position).toString());
				// popupWindow is assigned below, before any row can be clicked, so the field holds
				// this popup when the listener runs.
				popupWindow.dismiss();
			}
		});
		// The last argument makes the popup focusable; it opens below target at full width.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAsDropDown(target);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_personaldata_back:
			finish();
			break;
		case R.id.tv_personal_data_save:
			save();
			break;
		case R.id.ll_sex:
			List<String> sexs = new ArrayList<String>();
			sexs.add("男");
			sexs.add("女");
			showPopWindow(R.layout.sex_popwindow, R.id.lv_sex, sexs, tv_sex);
			break;
		case R.id.ll_age:
			List<String> ages = new ArrayList<String>();
			// Builds the labels "1" to "100", 100 entries in all.
			for (int i = 1; i <= 100; i++) {
				ages.add(String.valueOf(i));
			}
			showPopWindow(R.layout.age_popwindow, R.id.lv_age, ages, tv_age);
			break;
		//退出登录
		case R.id.tv_quit:
			// Clears the login flag and id in MyApp, then closes both the activity held in
			// PersonalActivity.activity and this one.
			MyApp.is_login = false;
			MyApp.userId = null;
			PersonalActivity.activity.finish();
			finish();
			break;
		}
	}
}
