/*
 * Lets the user enter a new delivery address and posts it to a server. On creation it fetches the
 * province list. Picking a province in a popup list fetches that province's cities, and picking a
 * city fetches its areas, each into its own list of id/name/pinyin maps that the popup adapters
 * display. The chosen ids pass through province_id and city_id to the next request, while the
 * chosen names stay in the three selector TextViews. Saving reads every field, requires an
 * 11-character phone, a 6-character zipcode and no empty values, then posts the address and closes
 * the screen once a JSON reply arrives.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * One onClick serves the back and home icons, the save button and the three selector TextViews,
 * dispatching by view id.
 */
public class AddNewAddressActivity extends Activity implements View.OnClickListener{
	private ImageView iv_home,iv_back;
	private LinearLayout ll_save;
	private TextView tv_sheng,tv_city,tv_area;
	/**
	 * Each holds the last parsed reply of its request and is overwritten by every successful
	 * callback.
	 */
	private JSONObject jsonObject,provinceJsonObject,cityJsonObject,areaJsonObject;
	// 获取当前被选择了的那个条目的位置
	int clickPsition = -1;
	/**
	 * Filled once by getProvince from onCreate and never cleared, so it is empty until that reply
	 * arrives.
	 */
	private List<Map<String,Object>> list_province=new ArrayList<>();
	/**
	 * Emptied at the start of each getCity call, and list_area likewise in getArea, before the new
	 * reply refills it.
	 */
	private List<Map<String,Object>> list_city=new ArrayList<>();
	private List<Map<String,Object>> list_area=new ArrayList<>();
	/**
	 * province_id and city_id are set by popup taps and feed the city and area requests; the other
	 * strings are copied from the views only when save is pressed.
	 */
	private String province,city,area,address,linkname,linkphone,zipcode,province_id,city_id;
	private EditText et_contextname,et_contextphone,et_dizhi,et_youbian;
	/**
	 * Each popup and its ListView is rebuilt every time its selector is tapped.
	 */
	private PopupWindow pw_province,pw_city,pw_area;
	private PopAddressAdapter adapter;
	private ListView lv_province,lv_city,lv_area;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_add_newaddress);		
		initView();	
		// The request is asynchronous, so opening the province popup before the reply arrives
		// shows an empty list.
		getProvince();	
	}
	/**
	 * 空间声明及初始化
	 */
	private void initView() {
		iv_back=(ImageView)findViewById(R.id.iv_add_newaddress_back);
		// Every clickable view registers this activity, so a new clickable view also needs a case
		// in onClick.
		iv_back.setOnClickListener(this);
		ll_save=(LinearLayout)findViewById(R.id.ll_add_newaddress_save);
		ll_save.setOnClickListener(this);
		et_contextname=(EditText)findViewById(R.id.et_contextname);
		et_contextphone=(EditText)findViewById(R.id.et_contextphone);
		tv_sheng=(TextView)findViewById(R.id.tv_sheng);
		tv_sheng.setOnClickListener(this);
		tv_city=(TextView)findViewById(R.id.tv_add_newaddress_city);
		tv_city.setOnClickListener(this);
		et_dizhi=(EditText)findViewById(R.id.et_dizhi);
		et_youbian=(EditText)findViewById(R.id.et_youbian);
		tv_area=(TextView)findViewById(R.id.tv_add_newaddress_area);
		tv_area.setOnClickListener(this);
		iv_home=(ImageView)findViewById(R.id.iv_add_newaddress_home);
		iv_home.setOnClickListener(this);
		
	}
	/**
	 * 增加会员地址
	 */
	private void AddAddress() {
		// Only reached after onClick has validated the fields, so every value here is non-empty
		// text.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);// 会员编号
		params.put("province", province);// 省或直辖城市
		params.put("city", city);// 市
		params.put("area", area);// 县
		params.put("address", address);// 地址详细信息
		params.put("linkname", linkname);// 收货人名称
		params.put("linkphone", linkphone);// 收件人联系电话
		params.put("zipcode", zipcode);// 邮编
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/create",
				params, new AjaxCallBack<Object>() {
					// 网络请求失败的时候调用
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(AddNewAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
					// 当请求成功的时候调用
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);						
						String s = t.toString();
						System.out.println(t.toString());
						try {
							// An unparsable reply returns here with no toast and the screen stays
							// open.
							jsonObject = new JSONObject(s);				
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}		
						// optString yields an empty string when the key is absent, so the toast
						// may be blank.
						String ResultMessage = jsonObject.optString("ResultMessage");
						Toast.makeText(AddNewAddressActivity.this,ResultMessage, Toast.LENGTH_SHORT).show();
						// The screen closes after any parsable reply, whatever ResultMessage says.
						finish();
					}
				});
	}
	
	/**
	 * 获取全部省份
	 */
	private void getProvince() {
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAllProvince",
				params, new AjaxCallBack<Object>() {
					// 网络请求失败的时候调用
					@Override
					public void onFailure(Throwable t, int errorNo,String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(AddNewAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
					// 当请求成功的时候调用
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);						
						String s = t.toString();
						System.out.println(t.toString());
						try {
							provinceJsonObject = new JSONObject(s);			
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}				
						try {
							// getJSONArray throws when aaData is missing or not an array; the
							// catch below then leaves the list as it was.
							JSONArray addressArray = provinceJsonObject.getJSONArray("aaData");
							if (addressArray.length()>0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray.optJSONObject(i);
									Map<String,Object> map=new HashMap<>();
									// optString turns missing keys into empty strings, so the maps
									// never hold null, which the popup taps rely on when they call
									// toString.
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin", objectOne.optString("pinyin"));
									// Appends without clearing, so a second call would duplicate
									// every province.
									list_province.add(map);									
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}		
						
						
					}
					
				});
		
	}
	/**
	 * 根据省级取市
	 */
	private void getCity() {
		// Cleared right away, before the reply, so cities of a previously chosen province cannot
		// mix with the new ones.
		list_city.clear();
		AjaxParams params = new AjaxParams();
		params.put("province_id", province_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getCityByProvince",
				params, new AjaxCallBack<Object>() {
					// 网络请求失败的时候调用
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(AddNewAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
					// 当请求成功的时候调用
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
						try {
							JSONArray addressArray = cityJsonObject.getJSONArray("aaData");
							if (addressArray.length()>0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray.optJSONObject(i);
									Map<String,Object> map=new HashMap<>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin", objectOne.optString("pinyin"));
									list_city.add(map);
									
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}						
						
					}
					
				});
		
	}
	/**
	 * 根据市取区
	 */
	private void getArea() {
		// Cleared before the request for the same reason as the city list.
		list_area.clear();
		AjaxParams params = new AjaxParams();
		params.put("city_id", city_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/memberAddress/getAreaByCity",
				params, new AjaxCallBack<Object>() {
					// 网络请求失败的时候调用
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						System.out.println("====" + t.toString());
						Toast.makeText(AddNewAddressActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
					// 当请求成功的时候调用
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
						
						try {
							JSONArray addressArray = areaJsonObject.getJSONArray("aaData");
							if (addressArray.length()>0) {
								for (int i = 0; i < addressArray.length(); i++) {
									JSONObject objectOne = addressArray.optJSONObject(i);
									Map<String,Object> map=new HashMap<>();
									map.put("id", objectOne.optString("id"));
									map.put("name", objectOne.optString("name"));
									map.put("pinyin", objectOne.optString("pinyin"));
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
		// Passing true makes the popup focusable, so it takes touches and back presses while
		// shown.
		pw_province = new PopupWindow(myView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		pw_province.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));// 要为popwindow设置一个背景才有效
		pw_province.setFocusable(true);		
		pw_province.showAsDropDown(tv_sheng);	
		lv_province=(ListView)myView.findViewById(R.id.lv_pop);
		// The adapter wraps the shared list object, so it sees whatever the last reply put into
		// that list at the time the popup opens.
		lv_province.setAdapter(new PopAddressAdapter(this, list_province));
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// One position is shared by all three popups and holds the last row tapped in any
				// of them; tapping province row 2 and then city row 0 leaves 0.
				if (clickPsition!=position) {
					clickPsition=position;
				}				
				// The display name goes into the TextView, which the save step later reads as the
				// province.
				tv_sheng.setText(list_province.get(position).get("name").toString());
				// The id is kept only so the following getCity call can request this province's
				// cities.
				province_id=list_province.get(position).get("id").toString();
				getCity();
				pw_province.dismiss();
			}
		});
	}
	private void showCityPop() {
		View myView = getLayoutInflater().inflate(R.layout.pop_address, null);
		pw_city = new PopupWindow(myView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		pw_city.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));// 要为popwindow设置一个背景才有效
		pw_city.setFocusable(true);		
		pw_city.showAsDropDown(tv_city);	
		lv_city=(ListView)myView.findViewById(R.id.lv_pop);
		lv_city.setAdapter(new PopAddressAdapter(this, list_city));
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickPsition!=position) {
					clickPsition=position;
				}				
				tv_city.setText(list_city.get(position).get("name").toString());
				// Same pattern one level down: the city id drives getArea.
				city_id=list_city.get(position).get("id").toString();
				getArea();
				pw_city.dismiss();
			}
		});
	}
	private void showAreaPop() {
		View myView = getLayoutInflater().inflate(R.layout.pop_address, null);
		pw_area = new PopupWindow(myView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		pw_area.setBackgroundDrawable(getResources().getDrawable(R.color.listview_bg));// 要为popwindow设置一个背景才有效
		pw_area.setFocusable(true);		
		pw_area.showAsDropDown(tv_area);	
		lv_area=(ListView)myView.findViewById(R.id.lv_pop);
		lv_area.setAdapter(new PopAddressAdapter(this, list_area));
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickPsition!=position) {
					clickPsition=position;
				}				
				// Areas are the last level, so only the name is kept and no further request is
				// made.
				tv_area.setText(list_area.get(position).get("name").toString());
				pw_area.dismiss();
			}
		});
	}
	/**
	 * 按键点击事件实现
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_add_newaddress_back:
			finish();
			break;
		case R.id.iv_add_newaddress_home:
			// Home opens MainActivity and finishes this screen so it is not left on the back
			// stack.
			intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.ll_add_newaddress_save:
			// The saved province, city and area are the names shown in the selectors, not their
			// ids.
			province=tv_sheng.getText().toString().trim();
			city=tv_city.getText().toString().trim();
			area=tv_area.getText().toString().trim();
			address=et_dizhi.getText().toString().trim();
			linkname=et_contextname.getText().toString().trim();
			linkphone=et_contextphone.getText().toString().trim();
			zipcode=et_youbian.getText().toString().trim();
			// Both checks run independently, so an entry such as a 10-digit phone and a 5-digit
			// zipcode shows both toasts and nothing is posted.
			if (linkphone.length()!=11) {
				Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
			}
			if (zipcode.length()!=6) {
				Toast.makeText(this,"请输入正确的邮编",Toast.LENGTH_SHORT).show();
			}
			// Posting proceeds only when both lengths match, for example phone 11 characters and
			// zipcode 6.
			if (linkphone.length()==11&&zipcode.length()==6) {
				// Also rejects fields whose text is the literal word null, as well as empty ones.
				if (province.length()==0||province.equals("null")
						||city.length()==0||city.equals("null")
						||area.length()==0||area.equals("null")
						||address.length()==0||address.equals("null")
						||linkname.length()==0||linkname.equals("null")
						||linkphone.length()==0||linkphone.equals("null")
						||zipcode.length()==0||zipcode.equals("null")
						) {					
					Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();		
				} else {
					AddAddress();
				}
			}
			break;
		case R.id.tv_sheng:
			showProvincePop();
			break;
		case R.id.tv_add_newaddress_city:
			showCityPop();
			break;
		case R.id.tv_add_newaddress_area:
			showAreaPop();
			break;
		default:
			break;
		}				
	}
	
	
}
