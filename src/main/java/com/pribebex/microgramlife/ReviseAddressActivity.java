/*
 * Lets the user edit one saved address that arrives as Intent extras, choose province, city and
 * area from linked popup lists filled from the server, and save or delete the address. Provinces
 * load once when the screen starts. Picking a province fetches its cities into list_city, and
 * picking a city fetches its areas into list_area, so each popup shows whatever the earlier pick
 * last loaded. On save, the view text is copied back into the string fields, checked, and posted
 * with the member id and the isdefault flag kept by the toggle listener. A ResultCode of "100"
 * counts as success.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pribebex.microgramlife.adapter.PopAddressAdapter;
import com.pribebex.microgramlife.app.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviseAddressActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private ImageView iv_back;
	private LinearLayout ll_save;
	private EditText et_contextname,et_contextphone,et_dizhi,et_youbian;
	private TextView tv_sheng,tv_city,tv_area;
	/**
	 * Shared by all three popups: holds the row index last tapped in any of them.
	 */
	int clickPsition = -1;;
	private LinearLayout ll_delete;
	private ToggleButton tb_setdefault;
	/**
	 * Either "1" or "0". onCheckedChanged keeps it in step with the toggle, and saveAddress sends
	 * it as is.
	 */
	private String isdefault="0";
	private JSONObject jsonObject,provinceJsonObject,cityJsonObject,areaJsonObject;
	private PopupWindow pw_province, pw_city, pw_area;
	private ListView lv_province,lv_city,lv_area;
	/**
	 * Server ids of the last picked province and city, used as the request parameters of getCity
	 * and getArea. Both are null until the user makes a pick in a popup.
	 */
	private String province_id,city_id;
	/**
	 * Each row map holds the "id", "name" and "pinyin" strings of one server entry.
	 * PopAddressAdapter shows these lists in the popups.
	 */
	private List<Map<String, Object>> list_province = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> list_city = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> list_area = new ArrayList<Map<String, Object>>();
	private PopAddressAdapter adapter;
	/**
	 * Filled from Intent extras in onCreate, replaced by the trimmed view text on save, and posted
	 * by saveAddress. Any extra that is absent stays null.
	 */
	private String id,address,linkname,area,linkphone,zipcode,city,province;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_revise_address);
		// The extras must be read before initView, because initView copies them into the views.
		id =getIntent().getStringExtra("id");
		province=getIntent().getStringExtra("province");
		city=getIntent().getStringExtra("city");
		area=getIntent().getStringExtra("area");
		address=getIntent().getStringExtra("address");
		linkname=getIntent().getStringExtra("linkname");
		linkphone=getIntent().getStringExtra("linkphone");
		zipcode=getIntent().getStringExtra("zipcode");
		initView();
		// Starts the province request so the list is ready when the popup opens. If the popup
		// opens before the response arrives, it lists nothing.
		getProvince();
	}

	private void initView() {
		iv_back=(ImageView) findViewById(R.id.iv_revise_address_back);
		iv_back.setOnClickListener(this);
		ll_save=(LinearLayout) findViewById(R.id.ll_revise_address_save);
		ll_save.setOnClickListener(this);
		et_contextname=(EditText) findViewById(R.id.et_revise_address_contextname);
		et_contextphone=(EditText) findViewById(R.id.et_revise_address_contextphone);
		tv_sheng=(TextView) findViewById(R.id.tv_revise_address_sheng);
		tv_sheng.setOnClickListener(this);
		tv_city=(TextView) findViewById(R.id.tv_revise_address_city);
		tv_city.setOnClickListener(this);
		tv_area=(TextView) findViewById(R.id.tv_revise_address_area);
		tv_area.setOnClickListener(this);
		et_dizhi=(EditText) findViewById(R.id.et_revise_address_dizhi);
		et_youbian=(EditText) findViewById(R.id.et_revise_address_youbian);
		ll_delete=(LinearLayout) findViewById(R.id.ll_revise_address_delete);
		ll_delete.setOnClickListener(this);
		tb_setdefault=(ToggleButton) findViewById(R.id.tb_revise_address_setdefault);
		// The listener is registered before setChecked. Starting unchecked, an "isdefault" extra
		// of "1" flips the toggle, and the listener then sets isdefault to "1". Any other value,
		// or an absent extra, leaves the toggle unchecked and isdefault at "0".
		tb_setdefault.setOnCheckedChangeListener(this);
		tb_setdefault.setChecked("1".equals(getIntent().getStringExtra("isdefault")));
		et_contextname.setText(linkname);
		et_contextphone.setText(linkphone);
		tv_sheng.setText(province);
		tv_city.setText(city);
		tv_area.setText(area);
		et_dizhi.setText(address);
		et_youbian.setText(zipcode);
	}

	// 获取所有省份
	private void getProvince() {
		// No parameters: this endpoint returns every province.
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/getAllProvince", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(ReviseAddressActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// A body that is not JSON is logged and dropped, and list_province
							// stays unchanged.
							provinceJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						JSONArray addressArray;
						try {
							// getJSONArray throws if "aaData" is missing, and the catch below
							// keeps the list as it was. optString turns a missing key into an
							// empty string.
							addressArray = provinceJsonObject
									.getJSONArray("aaData");
							if (addressArray.length() > 0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin",
											objectOne.optString("pinyin"));
									// Rows are only appended here and this list is never cleared,
									// so it depends on getProvince running once per activity.
									list_province.add(map);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	//获取所有城市
	private void getCity() {
		// Clearing first drops the previous province's cities at once, so two provinces never mix.
		// The new rows appear only when the response arrives.
		list_city.clear();
		AjaxParams params = new AjaxParams();
		// province_id is set by the province popup just before it calls this method.
		params.put("province_id", province_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/getCityByProvince", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(ReviseAddressActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							cityJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						JSONArray addressArray;
						try {
							addressArray = cityJsonObject.getJSONArray("aaData");
							if (addressArray.length() > 0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin",
											objectOne.optString("pinyin"));
									list_city.add(map);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	//获取所有地区
	private void getArea() {
		// Clears the previous city's areas at once, for the same reason as in getCity.
		list_area.clear();
		AjaxParams params = new AjaxParams();
		params.put("city_id", city_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/getAreaByCity", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(ReviseAddressActivity.this, "网络连接超时",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String s = t.toString();
						System.out.println(t.toString());
						try {
							areaJsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						JSONArray addressArray;
						try {
							addressArray = areaJsonObject.getJSONArray("aaData");
							if (addressArray.length() > 0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray
											.optJSONObject(i);
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin",
											objectOne.optString("pinyin"));
									list_area.add(map);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	private void showProvincePop() {
		View myView = getLayoutInflater().inflate(R.layout.pop_address, null);
		// A new full-screen, focusable popup and a new adapter are built on every open, anchored
		// below tv_sheng.
		pw_province = new PopupWindow(myView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT, true);
		pw_province.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));
		pw_province.setFocusable(true);
		pw_province.showAsDropDown(tv_sheng);
		lv_province = (ListView) myView.findViewById(R.id.lv_pop);
		// The adapter field is shared and ends up holding the adapter of whichever popup opened
		// last.
		adapter = new PopAddressAdapter(ReviseAddressActivity.this, list_province);
		lv_province.setAdapter(adapter);
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (clickPsition != position) {
					clickPsition = position;
				}
				// For example, tapping row 2 shows that row's name, stores its id in province_id,
				// and has getCity post that id. The popup then closes while the request is still
				// running.
				tv_sheng.setText(list_province.get(position).get("name")
						.toString());
				province_id = list_province.get(position).get("id")
						.toString();
				getCity();
				pw_province.dismiss();
			}

		});
	}
	
	private void showCityPop() {
		View myView = getLayoutInflater().inflate(R.layout.pop_address, null);
		pw_city = new PopupWindow(myView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT, true);
		pw_city.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));
		pw_city.setFocusable(true);
		pw_city.showAsDropDown(tv_city);
		lv_city = (ListView) myView.findViewById(R.id.lv_pop);
		// list_city is filled only after a province is picked on this screen, so before that this
		// popup lists nothing.
		adapter = new PopAddressAdapter(ReviseAddressActivity.this, list_city);
		lv_city.setAdapter(adapter);
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (clickPsition != position) {
					clickPsition = position;
				}
				tv_city.setText(list_city.get(position).get("name")
						.toString());
				// city_id is the parameter that getArea sends next.
				city_id = list_city.get(position).get("id")
						.toString();
				getArea();
				pw_city.dismiss();
			}

		});
	}
	private void showAreaPop() {
		View myView = getLayoutInflater().inflate(R.layout.pop_address, null);
		pw_area = new PopupWindow(myView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT, true);
		pw_area.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));
		pw_area.setFocusable(true);
		pw_area.showAsDropDown(tv_area);
		lv_area = (ListView) myView.findViewById(R.id.lv_pop);
		adapter = new PopAddressAdapter(ReviseAddressActivity.this, list_area);
		lv_area.setAdapter(adapter);
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (clickPsition != position) {
					clickPsition = position;
				}
				// Only the area name is kept. No id is stored, because saving sends names.
				tv_area.setText(list_area.get(position).get("name")
						.toString());
				pw_area.dismiss();
			}

		});
	}
	
	//修改地址保存
		private void saveAddress() {
			// Sends the name strings read from the text views, not province_id or city_id.
			AjaxParams params = new AjaxParams();
			params.put("member_id", MyApp.userId);
			params.put("id", id);
			params.put("province", province);
			params.put("city", city);
			params.put("area", area);
			params.put("address", address);
			params.put("linkname", linkname);
			params.put("linkphone", linkphone);
			params.put("isdefault", isdefault);
			params.put("zipcode", zipcode);
			FinalHttp fh = new FinalHttp();
			fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/update", params,
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							System.out.println("====" + t.toString());
							Toast.makeText(ReviseAddressActivity.this, "网络连接超时",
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
							// ResultCode is compared as a string. Any other code shows the
							// server's ResultMessage and keeps the screen open.
							if (!jsonObject.optString("ResultCode").equals("100")) {
								Toast.makeText(ReviseAddressActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
								return;
							}
							Toast.makeText(ReviseAddressActivity.this, "修改地址成功", Toast.LENGTH_SHORT).show();
							// The screen closes only after the server confirms the update.
							ReviseAddressActivity.this.finish();
						}
					});
		}
	/**
	 * Posts the address id and the member id. A failed request is only logged, with no toast.
	 */
	private void deleteAddress(){
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("member_id", MyApp.userId);
		System.out.println("params==="+params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberAddress/delete", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println(t.toString());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							jsonObject = new JSONObject(t.toString());
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						if (!jsonObject.optString("ResultCode").equals("100")) {
							Toast.makeText(ReviseAddressActivity.this, jsonObject.optString("ResultMessage"), Toast.LENGTH_SHORT).show();
							return;
						}
						// Whether this toast still shows depends on the activity context, since
						// onClick has already finished the activity.
						Toast.makeText(ReviseAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_revise_address_back:
			finish();
			break;
		case R.id.tv_revise_address_sheng:
			showProvincePop();
			break;
		case R.id.tv_revise_address_city:
			showCityPop();
			break;
		case R.id.tv_revise_address_area:
			showAreaPop();
			break;
		case R.id.ll_revise_address_delete:
			deleteAddress();
			// The screen finishes right after the request starts, without waiting for its result.
			finish();
			break;
		case R.id.ll_revise_address_save:
			// The fields are read back first so that the checks and saveAddress both use what is
			// on screen.
			province=tv_sheng.getText().toString().trim();
			city=tv_city.getText().toString().trim();
			area=tv_area.getText().toString().trim();
			address=et_dizhi.getText().toString().trim();
			linkname=et_contextname.getText().toString().trim();
			linkphone=et_contextphone.getText().toString().trim();
			zipcode=et_youbian.getText().toString().trim();
			// The two checks are independent, so both toasts can show. For example, a phone of
			// "1380013800" (10 characters) and a zipcode of "10000" (5 characters) give two toasts
			// and no save. Only the length is checked, not whether the characters are digits.
			if(linkphone.length()!=11){
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			if(zipcode.length()!=6){
				Toast.makeText(this, "请输入正确的邮编", Toast.LENGTH_SHORT).show();
			}
			if(linkphone.length()==11&&zipcode.length()==6){
				// Reached only with an 11-character phone and a 6-character zipcode. It still
				// rejects any field that is empty or holds the literal text "null".
				if(province.length() == 0|| province.equals("null")
						|| city.length() == 0 || city.equals("null")
						|| area.length() == 0 || area.equals("null")
						|| address.length() == 0 || address.equals("null")
						|| linkname.length() == 0 || linkname.equals("null")
						|| linkphone.length() == 0 || linkphone.equals("null")
						|| zipcode.length() == 0 || zipcode.equals("null")) {
					Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
		
				}else{ 
					saveAddress();
			}
		   }
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the toggle's state instead of the isChecked argument. Both hold the same value
		// here.
		if(tb_setdefault.isChecked()){
			isdefault="1";
		}else{
			isdefault="0";
		}
	}
}
