/*
 * Member home screen. It binds a header (avatar, name, phone, friend and coupon counts) and a set
 * of menu entries, and each tap routes to another activity. It fetches the member's profile for
 * MyApp.userId on create and again on every resume. The success callback parses the reply, fills
 * the header from the aaData array, and then shows ResultMessage as a toast whenever ResultCode is
 * not 100.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;
import com.pribebex.microgramlife.view.CircularImage;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *我的
 */
public class PersonalActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_home;
	/**
	 * Static and package-visible, and reassigned to the current instance in each onCreate.
	 */
	static  Activity activity;
	//头像图片
	private CircularImage head_img;
	//名字、手机号
	private TextView tv_name,tv_phone;
	//我的订单、购物车、账户
	private TextView tv_myorder,tv_mycart,tv_myaccount;
	//我的好友
	private LinearLayout ll_myfriend;
	//我的优惠卷
	private LinearLayout ll_mycoupon;
	//个人设置
	private LinearLayout ll_person_set;
	//我的相册
	private LinearLayout ll_myalbum;  
	//微课堂
	private LinearLayout ll_testcenter;
	//我的活动
	private LinearLayout ll_myactivity;
	//邀请码
	private LinearLayout ll_code;
	//帮助信息
	private LinearLayout ll_help;
	//关于我们
	private LinearLayout ll_about;
	//好友数，优惠卷数量显示
	private TextView tv_friendnum,tv_couponsnum;
	//成员数、好友数，合计显示为好友数
	private int memberNum,friendNum;
	//优惠卷数量
	private String couponsNum;
	private JSONObject jsonObject;
	//名字、手机号、头像
	private String name,phone,icon;
	//金额
	private String money;
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal);
		activity=this;
		init();
		getPersonInfo();
	}
	/**
	 * Runs right after onCreate as well as on every return from another screen, so the profile
	 * request is posted again each time the screen comes to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getPersonInfo();
	}
	private void init(){
		iv_back = (ImageView) findViewById(R.id.iv_personal_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_personal_home);
		iv_home.setOnClickListener(this);
		head_img = (CircularImage) findViewById(R.id.user_image);
		head_img.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_personal_user_name);
		tv_phone = (TextView) findViewById(R.id.tv_personal_phone);
		tv_myorder = (TextView) findViewById(R.id.tv_myorder);
		tv_myorder.setOnClickListener(this);
		tv_mycart = (TextView) findViewById(R.id.tv_mycart);
		tv_mycart.setOnClickListener(this);
		ll_myfriend = (LinearLayout) findViewById(R.id.ll_myfriend);
		ll_myfriend.setOnClickListener(this);
		ll_mycoupon = (LinearLayout) findViewById(R.id.ll_mycoupon);
		ll_mycoupon.setOnClickListener(this);
		ll_person_set = (LinearLayout) findViewById(R.id.ll_personal_set);
		ll_person_set.setOnClickListener(this);
		ll_myalbum = (LinearLayout) findViewById(R.id.ll_personal_myalbum);
		ll_myalbum.setOnClickListener(this);
		
		ll_testcenter = (LinearLayout) findViewById(R.id.ll_testcenter);
		ll_testcenter.setOnClickListener(this);
		
		ll_myactivity = (LinearLayout) findViewById(R.id.ll_myactivity);
		ll_myactivity.setOnClickListener(this);
		
		ll_code = (LinearLayout) findViewById(R.id.ll_invite_code);
		ll_code.setOnClickListener(this);
		ll_help = (LinearLayout) findViewById(R.id.ll_personal_help);
		ll_help.setOnClickListener(this);
		ll_about = (LinearLayout) findViewById(R.id.ll_personal_about);
		ll_about.setOnClickListener(this);
		
		tv_friendnum = (TextView) findViewById(R.id.tv_personal_friendnum);
		tv_couponsnum = (TextView) findViewById(R.id.tv_personal_couponnum);
		tv_myaccount = (TextView) findViewById(R.id.tv_maccount);
		tv_myaccount.setOnClickListener(this);
	}
	/**
	 * 个人信息
	 */
	private void getPersonInfo() {
		// The reply is handled asynchronously in the callback below. The header keeps its previous
		// values until the reply arrives.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("member_id",MyApp.userId);
		fh.post("http://203.0.113.1:8080/weike-interface/member/getMemberInfo", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				System.out.println("===="+t.toString());
				Toast.makeText(PersonalActivity.this, "网络请求超时", Toast.LENGTH_SHORT).show();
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
					// A reply that is not JSON stops here, so neither the header update nor the
					// ResultCode toast runs.
					return;
				}
				try {
					// getJSONArray throws when aaData is missing. That skips the header update but
					// still reaches the ResultCode check below.
					JSONArray memberArray=jsonObject.getJSONArray("aaData");
					if (memberArray.length()>0) {
						// Every element writes the same fields and views, so when there are
						// several entries the header ends up showing the last one.
						for (int i = 0; i < memberArray.length(); i++) {
							JSONObject objectOne = memberArray.optJSONObject(i);
							name = objectOne.optString("name").toString();
							phone = objectOne.optString("phone").toString();
							icon = objectOne.optString("icon").toString();
							money = objectOne.optString("momey").toString();
							friendNum = objectOne.optInt("friendNum");
							memberNum = objectOne.optInt("memberNum");
							//优惠卷数量
							couponsNum = objectOne.optString("couponsNum");

							//头像
							imageLoader = new ImageLoader(PersonalActivity.this);
							//显示头像
							imageLoader.DisplayImage("http://203.0.113.1:8080/sys/images/"+icon, head_img);
							//名字
							if (name.equals("null")||name.equals(null)|| name.length()==0) {
								tv_name.setText("");
							}else {
								tv_name.setText(name);
							}
							//手机号
							if (phone.equals("null")||phone.equals(null)|| phone.length()==0) {
								tv_phone.setText("");
							}else {
								tv_phone.setText(phone);
							}
							//显示好友数
							if(friendNum==0&&memberNum==0){
								tv_friendnum.setText("（0）");
							}else {
								int num = friendNum+memberNum;
								tv_friendnum.setText("（"+num+"）");
							}
							
							//显示优惠卷数
							if (couponsNum.equals("null") || couponsNum.equals(null) || couponsNum.length()==0) {
								tv_couponsnum.setText("");
							}else {
								tv_couponsnum.setText("（"+couponsNum+"）");
							}
							
						}
					}
							
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Checked after the header is filled, so a non-100 reply can both update the views
				// and toast its message. For example, one aaData entry with ResultCode 101 fills
				// the header and then shows ResultMessage.
				String message = jsonObject.optString("ResultMessage");
				int code = jsonObject.optInt("ResultCode");
				if (code != 100) {
					Toast.makeText(PersonalActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
	@Override
	public void onClick(View v) {
		// Ids not listed here do nothing. Only the back and home entries finish this screen, and
		// every other entry keeps it on the stack.
		switch (v.getId()) {
		//返回
		case R.id.iv_personal_back:
			finish();
			break;
		//首页
		case R.id.iv_personal_home:
			// Finishes after starting MainActivity, so Back from the home screen does not return
			// here.
			Intent intent = new Intent(PersonalActivity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		//个人中心
		case R.id.user_image:
			// Not finished, so when the user comes back, onResume reloads the profile and the
			// header reflects any changes.
			Intent personalDataIntent = new Intent(PersonalActivity.this,PersonalDataActitvity.class);
			startActivity(personalDataIntent);
			break;
		//购物车
		case R.id.tv_mycart:
			Intent cartIntent = new Intent(PersonalActivity.this,CartActivity.class);
			startActivity(cartIntent);
			break;
		//我的订单
		case R.id.tv_myorder:
			Intent orderIntent = new Intent(PersonalActivity.this,MyOrderActivity.class);
			startActivity(orderIntent);
			break;
		//我的账户
		case R.id.tv_maccount:
			Intent accountIntent = new Intent(PersonalActivity.this,MyCollectionActivity.class);
			startActivity(accountIntent);
			break;
		//我的好友
		case R.id.ll_myfriend:
			Intent friendIntent = new Intent(PersonalActivity.this,MyFriendActivity.class);
			startActivity(friendIntent);
			break;
		//我的相册
		case R.id.ll_personal_myalbum:
			Intent albumIntent = new Intent(PersonalActivity.this,MyAlbumActivity.class);
			startActivity(albumIntent);
			break;
		//我的活动
		case R.id.ll_myactivity:
			Intent myActivityIntent = new Intent(PersonalActivity.this,MyHuoDongActivity.class);
			startActivity(myActivityIntent);
			break;
		//邀请码
		case R.id.ll_invite_code:
			Intent inviteIntent = new Intent(PersonalActivity.this,InviteCodeActivity.class);
			startActivity(inviteIntent);
			break;
		//优惠卷
		case R.id.ll_mycoupon:
			Intent couponIntent = new Intent(PersonalActivity.this,MyCouponActivity.class);
			startActivity(couponIntent);
			break;
		//微课堂
		case R.id.ll_testcenter:
			Intent testCenterIntent = new Intent(PersonalActivity.this,TestCenterActivity.class);
			startActivity(testCenterIntent);
			break;
		//设置
		case R.id.ll_personal_set:
			Intent settingsIntent = new Intent(PersonalActivity.this,SetActivity.class);
			startActivity(settingsIntent);
			break;
		//帮助
		case R.id.ll_personal_help:
			Intent helpIntent = new Intent(PersonalActivity.this,HelpActivity.class);
			startActivity(helpIntent);
			break;
		//关于我们
		case R.id.ll_personal_about:
			Intent aboutIntent = new Intent(PersonalActivity.this,AboutUsActivity.class);
			startActivity(aboutIntent);
			break;
		}
	}
}
