/*
 * Shows a member's point entries for one day, fetched from the server by date. init puts today's
 * date in the header and sets selectedDayMillis to local midnight of that day; onCreate then calls
 * getData, which posts the member id and that day in seconds and rebuilds the list from the reply.
 * Tapping the date opens a DatePickerDialog seeded with myyear, mymonth and myday. The chosen date
 * is formatted as yyyy-MM-dd, turned back into midnight milliseconds through getTime, and passed
 * to getData again. The back icon closes the screen, and the home icon opens MainActivity and
 * closes this one.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.CollectDetailLVadapter;
import com.pribebex.microgramlife.app.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class CollectDetailActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back,iv_home;
	private TextView tv_date;
	private ListView lv;
	/**
	 * Milliseconds of the shown day. After init and after each pick it is local midnight, because
	 * it comes from reparsing the yyyy-MM-dd text rather than from the raw clock.
	 */
	private Long selectedDayMillis;
	private String selectedDay;
	private int myyear;
	/**
	 * Month as the zero-based Calendar and DatePicker value, so 0 is January; only updateDate adds
	 * 1 when it writes the text.
	 */
	private int mymonth;
	private int myday;
	private CollectDetailLVadapter adapter;
	private JSONObject jsonObject;
	/**
	 * Backing list handed to the adapter. getData mutates this same instance, so the adapter
	 * always reads the current rows.
	 */
	private List<Map<String, Object>> collectDetails = new ArrayList<Map<String,Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collectdetail);
		// init must run first, because getData reads selectedDayMillis and needs lv for the
		// adapter.
		init();
		getData();
	}
	/**
	 * Loads the entries for the day held in selectedDayMillis. It clears the list first, so picking
	 * another date replaces the rows instead of appending to them.
	 */
	private void getData() {
		collectDetails.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		AjaxParams params=new AjaxParams();
		params.put("member_id", MyApp.userId);
		// selectedDayMillis is in milliseconds and the server receives seconds. For example,
		// 1,700,000,000,000 ms is sent as "1700000000".
		params.put("date", String.valueOf(selectedDayMillis/1000));
		FinalHttp fh=new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/integralCommodity/getIntegralById", params,new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(CollectDetailActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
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
				try {
					String message=jsonObject.optString("ResultMessage");
					// Only code 100 reads aaData. Any other code still installs an adapter over
					// the list that getData emptied, so the screen shows no rows instead of the
					// previous day's.
					if (jsonObject.optInt("ResultCode")==100) {
						JSONArray jsonArray=(JSONArray) jsonObject.get("aaData");
						if(jsonArray.length()>0){
							for (int i=0;i<jsonArray.length();i++){
								JSONObject object=jsonArray.optJSONObject(i);
								// getString throws when a key is missing, which jumps to the catch
								// below and skips creating the adapter for this reply.
								String title=object.getString("title");
								String integral_value=object.getString("integral_value");
								String update_time=object.getString("update_time");
								Map<String, Object> map=new HashMap<String, Object>();
								map.put("title",title);
								map.put("integral_value",integral_value);
								map.put("update_time",update_time);
								collectDetails.add(map);
							}
						}
						// A new adapter is built on each reply, wrapping the same collectDetails
						// list.
						adapter=new CollectDetailLVadapter(CollectDetailActivity.this, collectDetails);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}else{
						adapter=new CollectDetailLVadapter(CollectDetailActivity.this, collectDetails);
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void init() {
		iv_back=(ImageView) findViewById(R.id.iv_collectdetail_back);
		iv_back.setOnClickListener(this);
		iv_home=(ImageView) findViewById(R.id.iv_collectdetail_home);
		iv_home.setOnClickListener(this);
		lv=(ListView) findViewById(R.id.lv_collectdetail);
		tv_date=(TextView) findViewById(R.id.tv_collectdetail_date);
		tv_date.setOnClickListener(this);
		//设置当前的时间
		selectedDayMillis=System.currentTimeMillis();
		selectedDay=getRealTime(selectedDayMillis);
		tv_date.setText(selectedDay);
		Calendar mycalendar=Calendar.getInstance(Locale.CHINA);
		Date mydate=new Date();
		// These seed the date picker with today's date, so its first display matches the header.
		myyear=mycalendar.get(Calendar.YEAR);
		mymonth=mycalendar.get(Calendar.MONTH);
		myday=mycalendar.get(Calendar.DAY_OF_MONTH);
		selectedDayMillis=Long.parseLong(getTime(selectedDay))*1000;
	}
	/** 
     * 时间戳转换成日期格式字符串 
     * @param value 毫秒时间戳 
     * @return yyyy-MM-dd 格式的日期 
     */
	public static String getRealTime(long value){
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(value);
		// Formats in the device's default time zone, the same zone getTime parses in, so the two
		// convert to and from the same day.
		SimpleDateFormat sim = new SimpleDateFormat ("yyyy-MM-dd" );
		return sim.format(cal.getTime());
	}
	/** 
     * 将日期格式转时间戳为字符串 
     *  
     * @param user_time yyyy-MM-dd 格式的日期 
     * @return 精确到秒的时间戳，解析失败时为 null 
     */  
	public static String getTime(String user_time) {  
		String re_time = null;  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		Date d;  
		try {  
			// The parsed Date is local midnight of the given day, and dividing by 1000 drops the
			// milliseconds, so the result is whole seconds.
			d = sdf.parse(user_time);  
			long l = d.getTime();  
			re_time = String.valueOf(l / 1000);  
			} 
		catch (ParseException e) {  
			e.printStackTrace();  
			} 
		return re_time;  
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_collectdetail_back:
			finish();
			break;
		case R.id.iv_collectdetail_home:
			Intent intent=new Intent(CollectDetailActivity.this, MainActivity.class);
			startActivity(intent);
			// Finishing after starting MainActivity removes this screen from the back stack.
			finish();
			break;
		case R.id.tv_collectdetail_date:
			DatePickerDialog.OnDateSetListener mydatelistener=new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					myyear=year;
					mymonth=monthOfYear;
					myday=dayOfMonth;
					updateDate(year,monthOfYear,dayOfMonth);
				}
				 public void updateDate(int year,int month,int day) {
				        // 按 yyyy-MM-dd 拼接所选日期，月和日不足两位时补 0  
					 if(mymonth>8&&myday>9){
						 selectedDay=new StringBuilder().append(myyear).append("-")
					        		.append(mymonth+1).append("-")
					        		.append(myday).toString();
					 }else if(mymonth>8&&myday<10){
						 selectedDay=new StringBuilder().append(myyear).append("-")
									.append(mymonth+1).append("-")
									.append("0").append(myday).toString();
					 }else if(mymonth<9&&myday<10){
						 selectedDay=new StringBuilder().append(myyear).append("-")
								.append("0").append(mymonth+1).append("-")
								.append("0").append(myday).toString();
					 }else if(mymonth<9&&myday>9){
						 selectedDay=new StringBuilder().append(myyear).append("-")
								.append("0").append(mymonth+1).append("-")
								.append(myday).toString();
					 }
					 tv_date.setText(selectedDay);
					 // The formatted text is parsed back to seconds and scaled to milliseconds,
					 // which keeps selectedDayMillis at midnight before getData sends it.
					 selectedDayMillis=Long.parseLong(getTime(selectedDay))*1000;
					 getData();
			    }
			};
			// Seeded with the last picked date, or today's, so reopening the dialog starts at the
			// date shown in the header.
			DatePickerDialog daDialog=new DatePickerDialog(CollectDetailActivity.this, mydatelistener, 
					myyear, mymonth, myday);
			daDialog.show();
			break;
		default:
			break;
		}
	}
}
