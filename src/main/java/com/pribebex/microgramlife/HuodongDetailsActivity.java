/*
 * Shows one activity's details: onCreate reads the id extra and wires the views in initView, then
 * getData posts that id with the user id. On success, getData fills the text views, the picture
 * and a WebView with the unescaped HTML content. The fields filled from that response (name,
 * subtitle, picture, coordinates, remaining days and favourite status) are read later by the click
 * handlers, so sharing, signing up, the map and the favourite toggle use whatever that request
 * stored. changeCollection sends the current favourite status and keeps the one the server
 * returns. The static className lets another screen mark the source of a single launch.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.DateUtils;
import com.pribebex.microgramlife.utils.Escape;
import com.pribebex.microgramlife.utils.ImageLoader;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuodongDetailsActivity extends Activity implements OnClickListener{
	private ImageView iv_back;
	private ImageView iv_huodong_details_sign;
	private ImageView iv_like;
	private LinearLayout ll_share;
	private ImageView iv_home;
	private TextView tv_name;
	private TextView tv_days;
	private TextView tv_begin_time;
	private TextView tv_address;
	private WebView wb_content;
	private ImageView iv_pic;
	private TextView tv_fee;
	private TextView tv_count;
	private TextView tv_isend;
	private TextView tv_tian;
	private String subtitle;
	private String huodong_id;
	private String name;
	private String address;
	private String lat;
	private String lng;
	/**
	 * Remaining days as the server sent them; this is only parsed as a number after it matches a
	 * signed-integer pattern.
	 */
	private String days;
	private String count;
	/**
	 * Favourite status from the server: "0" shows like_normal, any other value shows the favourite
	 * icon; changeCollection sends it back as the current state.
	 */
	private String flagString;
	private String id;
	private String pics;
	private String mimeType="text/html";
	private String encoding="utf-8";
	private String contentHtml;
	private String fitImagesScript;
	/**
	 * Shared by both network callbacks; each successful response overwrites it.
	 */
	private JSONObject jsonObject;
	private String addr;
	private ImageView iv_address;
	private String id0;
	private String id1;
	private String id2;
	private String id3;
	private String id4;
	/**
	 * onCreate reads this once, copies it into fromClass and resets it to null, so a value written
	 * here affects only the next launch.
	 */
	public static String className;
	private String fromClass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_huodong_details);
		// This id is sent as activeCommunity_id in getData and as type_id in changeCollection.
		id = getIntent().getStringExtra("id");
		fromClass = className;
		className = null;
		initView();
		// getData is asynchronous; the fields that onClick reads stay null until its success
		// callback has run.
		getData();
	}
	/**
	 * 获取布局中的控件
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_huodong_details_back);
		iv_back.setOnClickListener(this);
		iv_huodong_details_sign = (ImageView) findViewById(R.id.iv_huodong_details_sign);
		iv_huodong_details_sign.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_huodong_detail_name);
		tv_days = (TextView) findViewById(R.id.tv_huodong_detail_days);
		tv_begin_time = (TextView) findViewById(R.id.tv_huodong_details_date);
		tv_address = (TextView) findViewById(R.id.tv_huodong_details_adress);
		wb_content = (WebView) findViewById(R.id.wb_huodong_detail_content);
		tv_count = (TextView) findViewById(R.id.tv_huodong_details_signnum);
		iv_pic = (ImageView) findViewById(R.id.iv_huodong_detail);
		tv_fee = (TextView) findViewById(R.id.tv_huodong_details_fee);
		ll_share = (LinearLayout) findViewById(R.id.ll_huodong_detail_share);
		ll_share.setOnClickListener(this);
		iv_like = (ImageView) findViewById(R.id.iv_huodong_detail_like);
		iv_like.setOnClickListener(this);
		tv_isend = (TextView) findViewById(R.id.tv_huodong_detail_isend);
		tv_tian = (TextView) findViewById(R.id.tv_huodong_tian);
		iv_address = (ImageView) findViewById(R.id.iv_huodong_details_position);
		iv_address.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_huodong_detail_home);
		iv_home.setOnClickListener(this);
	}

	/**
	 * 联网解析数据
	 */
	private void getData() {
		
		// The top-level status of the reply drives the like icon, and aaData holds the details.
		AjaxParams params = new AjaxParams();
		params.put("activeCommunity_id", id);
		params.put("member_id", MyApp.userId);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/activeCommunity/getActiveAommunityById", params,
			    new AjaxCallBack<Object>() {
			        @Override
			        public void onFailure(Throwable t, int errorNo, String strMsg) {
			            super.onFailure(t, errorNo, strMsg);
			            System.out.println("===="+t.toString());
			            Toast.makeText(HuodongDetailsActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
			        }

			        @Override
			        public void onSuccess(Object t) {
			            super.onSuccess(t);
			            
			            String s = t.toString();
			            // A body that is not JSON is logged and dropped, which leaves the screen
			            // unfilled.
			            try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
			           try {
			        	   flagString = jsonObject.optString("status");
			        	   if(flagString.equals("0")){
			        		   iv_like.setBackgroundResource(R.drawable.like_normal);
			        	   }else {
			        		   iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
						}
			        	   JSONArray array = (JSONArray)jsonObject.get("aaData");
			        	   // Only the first element of aaData is read.
			        	   JSONObject detail = (JSONObject)array.opt(0);
			        	  huodong_id = detail.getString("id");
			        	   name = detail.getString("name");
			        	   subtitle = detail.getString("subtitle");
			        	   days = detail.getString("date");
			        	   String begin_time = detail.getString("begin_time");
			        	   address = detail.getString("place");
			        	   addr = detail.getString("address");
			        	   String content = detail.get("content").toString();
			        	   count = detail.getString("salesvolume");
			        	   pics = detail.getString("picture");
			        	   lng = detail.getString("lng");
			        	   lat = detail.getString("lat");
			        	   String fee = detail.getString("fee");
			        	   if(name.equals("")){
			        		   tv_name.setText("");
			        	   }else {
			        		   tv_name.setText(detail.getString("name"));
						}
			        	   if(days.equals("")){
			        		   tv_days.setText("");
			        	   }else {
							tv_days.setText(days);
						}
			        	   // org.json's getString turns a JSON null into the text "null", so that
			        	   // text marks a missing start time; any other value is formatted by
			        	   // DateUtils.
			        	   if(begin_time.equals("null")){
			        		   tv_begin_time.setText("");
			        	   }else {
			        		   tv_begin_time.setText(DateUtils.getDateToString(detail.getString("begin_time")));
						}
			        	   if(address.equals("")){
			        		   tv_address.setText("");
			        	   }else {
							tv_address.setText(address);
						}
			        	   if(count.equals("")){
			        		   tv_count.setText("");
			        	   }else{
			        	   tv_count.setText(count);
			        	   }
			        	   // The regex check keeps parseInt from running on non-numeric text: "0"
			        	   // or "-2" marks the activity as ended and hides the day count and its
			        	   // unit, "5" leaves them visible, and "" skips this block.
			        	   if(days.matches("-?\\d+") && Integer.parseInt(days)<=0){
			        		   tv_isend.setText("该活动已结束");
			        		   tv_days.setVisibility(View.INVISIBLE);
			        		   tv_tian.setVisibility(View.INVISIBLE);
			        		   
			        	   }
			        	   // A fee of "", "0" or "0.0" shows as free; any other text gets the yuan
			        	   // sign in front, e.g. "30" becomes "￥30".
			        	   if((!fee.equals("")&&!fee.equals("0"))&&!fee.equals("0.0")){
			        		   tv_fee.setText("￥"+fee);
			        	   }else {
							tv_fee.setText("免费");
						}
			        	   ImageLoader imageLoader = new ImageLoader(HuodongDetailsActivity.this);
			        	   // picture holds a file name that is appended to the image path;
			        	   // showShare and the sign-up intent reuse the same name.
			        	   imageLoader.DisplayImage("http://203.0.113.1:8080/sys/images/"+pics, iv_pic);
			        	   // The content arrives escaped and is restored with Escape.unescape
			        	   // before it is rendered as HTML.
			        	   contentHtml = Escape.unescape(content); 
			        		  // Sets every img to full width and automatic height so that pictures
			        		  // in the content fit the screen.
			        		  fitImagesScript = "var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}";
			        	   wb_content.loadDataWithBaseURL(null, contentHtml, mimeType, encoding, null);
			        	   // When a page finishes, this client injects fitImagesScript through a
			        	   // javascript: URL, so the resize runs only after the HTML has rendered.
			        	   wb_content.setWebViewClient(new WebViewClient(){

								@Override
								public void onPageFinished(WebView view, String url) {
									super.onPageFinished(view, url);
									//html加载完成之后，让图片宽度适应屏幕
									wb_content.loadUrl("javascript:"+fitImagesScript);
								}

								@Override
								public void onPageStarted(WebView view, String url,
										Bitmap favicon) {
									super.onPageStarted(view, url, favicon);
								}
			        	   });
			        	   // This load runs with the client above already installed, so its finish
			        	   // triggers the image resize.
			        	   wb_content.loadDataWithBaseURL(null, contentHtml, mimeType, encoding, null);
			        	   
					} catch (JSONException e) {
						e.printStackTrace();
					}
			        }});			
	}
	/**
	 * 切换活动收藏状态
	 */
	private void changeCollection() {
		// Type "1" with type_id marks this activity as the item; status carries the current
		// favourite state, and the status in the reply replaces flagString.
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApp.userId);
		params.put("type", "1");
		params.put("type_id", id);
		params.put("status", flagString);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.1:8080/weike-interface/memberCollection/create", params,
		 			    new AjaxCallBack<Object>() {
				        @Override
				        public void onFailure(Throwable t, int errorNo, String strMsg) {
				            super.onFailure(t, errorNo, strMsg);
				
				            Toast.makeText(HuodongDetailsActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
				        }

				        @Override
				        public void onSuccess(Object t) {
			            super.onSuccess(t);
			           
			            String s = t.toString();
			           
			            try {
							jsonObject = new JSONObject(s);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
			            String resultMsg = jsonObject.optString("resultMessage");
			            // Only resultCode "100" updates flagString and the icon; in both branches
			            // the server's resultMessage is shown.
			            if(jsonObject.optString("resultCode").equals("100")){
			            	flagString = jsonObject.optString("status");
			        	   if(flagString.equals("0")){
			        		   iv_like.setBackgroundResource(R.drawable.like_normal);
			        	   }else {
			        		   iv_like.setBackgroundResource(R.drawable.huodong_details_fav);
						}
			        	   
			        	   Toast.makeText(HuodongDetailsActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
			        	  
			        	   
						}else {
							
							Toast.makeText(HuodongDetailsActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
						}
			        	
				        }
					});		         
	}
	/**
	 * 一键分享
	 */
	private void showShare() {
		 // Builds the share from name, subtitle and pics as getData stored them; until that
		 // request returns they are null.
		 OnekeyShare oks = new OnekeyShare();
		 oks.disableSSOWhenAuthorize(); 
		 oks.setTitle(name);
		 oks.setTitleUrl("http://203.0.113.1:8080/sys/share.html");
		 oks.setText(subtitle);
		 oks.setImageUrl("http://203.0.113.1:8080/sys/images/"+pics);
		 oks.setUrl("http://203.0.113.1:8080/sys/share.html");
		 oks.setComment(subtitle);
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl("http://203.0.113.1:8080/sys/share.html");
		 oks.show(this);

	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_huodong_details_back://返回按钮
			finish();
			break;
		case R.id.iv_huodong_detail_like://收藏按钮
			// Favouriting needs a logged-in user; otherwise the login screen opens and the state
			// stays unchanged.
			if(MyApp.is_login){
				changeCollection();
			}else {
				Intent loginIntent = new Intent(HuodongDetailsActivity.this,LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.iv_huodong_detail_home://返回首页
			// Opens MainActivity and finishes this screen so that it is not left behind it.
			Intent intent = new Intent(HuodongDetailsActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_huodong_details_sign://报名按钮
			if(MyApp.is_login){
				// An activity opened from MyHuoDongActivity counts as already signed up, whatever
				// its days value.
				if("MyHuoDongActivity".equals(fromClass)){
					Toast.makeText(HuodongDetailsActivity.this, "该活动您已报名", Toast.LENGTH_SHORT).show();
				}else if(days == null || !days.matches("-?\\d+")){
					// 详情未返回或剩余天数不可读时不能判断能否报名
				}else {
					// Fewer than 1 remaining day blocks sign-up, which matches the ended label set
					// in getData: "0" is refused, while "3" opens WriteMessageActivity with the
					// id, name, subtitle and picture.
					if(Integer.parseInt(days)<1){
						Toast.makeText(HuodongDetailsActivity.this, "该活动已结束，不能报名", Toast.LENGTH_SHORT).show();
					}else {
						Intent intent2 = new Intent(HuodongDetailsActivity.this,WriteMessageActivity.class);
						intent2.putExtra("huodong_id", huodong_id);
						intent2.putExtra("name", name);
						intent2.putExtra("subtitle", subtitle);
						intent2.putExtra("picture", pics);
						startActivity(intent2);
					}
				}
				
			}else {
				Intent intent2 = new Intent(HuodongDetailsActivity.this,LoginActivity.class);
				startActivity(intent2);
			}
			break;
		case R.id.ll_huodong_detail_share://分享按钮
			showShare();
			break;
		case R.id.iv_huodong_details_position:
			// The coordinates are passed as the strings from the response and stay null if the
			// details have not loaded.
			Intent mapIntent = new Intent(HuodongDetailsActivity.this,MapActivity.class);
			mapIntent.putExtra("lng",lng);
			mapIntent.putExtra("lat",lat);
			startActivity(mapIntent);
			break;
		default:
			break;
		}
		
	}
}
