/*
 * Collects a review for one ordered item. The item's ids, name, price and picture arrive as Intent
 * extras; the user picks a score from 1 to 5 in a popup list, types text, and may attach up to
 * three photos. Each photo slot opens a chooser, goes through the gallery picker or the camera,
 * then CropImageActivity, and the shared type field decides which of pic1URL to pic3URL receives
 * the cropped path. Confirming posts the review. On a reply that parses as JSON, it shows the
 * server message, posts one Handler message per filled photo slot so that uploadPic sends each
 * file tied to detail_id, then opens MyOrderActivity and finishes.
 */
package com.pribebex.microgramlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.adapter.GroupAdapter;
import com.pribebex.microgramlife.app.MyApp;
import com.pribebex.microgramlife.utils.ImageLoader;
import com.pribebex.microgramlife.view.CameraPopup;
import com.pribebex.microgramlife.view.CropImageActivity;
import com.pribebex.microgramlife.view.TestPicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class ToCommentActivity extends Activity implements OnClickListener{
	/**
	 * Request code for CropImageActivity; onActivityResult matches it alongside the literal codes
	 * 1 and 2.
	 */
	public static final int REQ_CODE_PHOTO_CROP = 102;
	private JSONObject jsonObject;
	private ImageView iv_back,iv_goods_pic,iv_pic1,iv_pic2,iv_pic3;
	private TextView tv_goods_name,tv_goods_price,tv_cent;
	private TextView tv_queren;
	private EditText et_comment_content;
	private Intent intent;
	//评分列表
	private GroupAdapter centGroupAdapter;
	private List<String> cent_groups;
	private ListView cent_listview;
	private PopupWindow popupWindow;
	private View viewCent;
	private CameraPopup spp;//自定义对话框
	private ImageLoader imageLoader;
	/**
	 * score starts at "5", so a review sent without opening the score popup is posted with 5.
	 */
	private String merchant_id,commodity_id,detail_id,price,name,picture,score="5";
	/**
	 * path1 and path2 hold the gallery and camera source files handed to the cropper; the cropped
	 * results are kept separately in pic1URL to pic3URL.
	 */
	private String path1,path2,path3;
	private Bitmap photo;
	/**
	 * An empty string marks a slot with no photo; confirm starts an upload only for non-empty
	 * ones.
	 */
	private String pic1URL="",pic2URL="",pic3URL="";
	/**
	 * Which photo slot, 1 to 3, the pending pick and crop belong to. onClick sets it before the
	 * chooser opens, and onActivityResult reads it when the crop result returns.
	 */
	private int type;
	/**
	 * onActivityResult switches on the literals 1 and 2, so these two codes must keep those
	 * values; the crop step uses REQ_CODE_PHOTO_CROP (102).
	 */
	private static int GALLERY_REQUEST_CODE = 1;  
    private static int CAMERA_REQUEST_CODE = 2;  
    private static int CROP_REQUEST_CODE = 3;  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_tocomment);
		initView();
		initCentDate();
	}

	private void initView() {
		merchant_id = getIntent().getStringExtra("merchant_id");
		commodity_id = getIntent().getStringExtra("commodity_id");
		detail_id = getIntent().getStringExtra("detail_id");
		price = getIntent().getStringExtra("price");
		name = getIntent().getStringExtra("name");
		picture = getIntent().getStringExtra("picture");
		iv_back = (ImageView) findViewById(R.id.iv_tocomment_back);
		iv_back.setOnClickListener(this);
		tv_queren = (TextView) findViewById(R.id.tv_queren);
		tv_queren.setOnClickListener(this);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_goods_name.setText(name);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		// String concatenation turns a missing price extra into "￥null".
		tv_goods_price.setText("￥"+price);
		tv_cent = (TextView) findViewById(R.id.tv_cent);
		tv_cent.setOnClickListener(this);
		iv_goods_pic = (ImageView) findViewById(R.id.iv_goods_pic);
		iv_pic1 = (ImageView) findViewById(R.id.iv_pic1);
		iv_pic1.setOnClickListener(this);
		iv_pic2 = (ImageView) findViewById(R.id.iv_pic2);
		iv_pic2.setOnClickListener(this);
		iv_pic3 = (ImageView) findViewById(R.id.iv_pic3);
		iv_pic3.setOnClickListener(this);
		et_comment_content = (EditText) findViewById(R.id.et_comment_content);
		imageLoader = new ImageLoader(this);
		// The picture extra is appended to the server image path and shown in the goods image
		// view.
		imageLoader.DisplayImage("http://203.0.113.10:8080/sys/images/"+picture, iv_goods_pic);
	}
	/**
	 * List order matters: position p is labelled with (5 - p) points, and the popup click handler
	 * maps it to score 5 - p.
	 */
	private void initCentDate() {
		cent_groups = new ArrayList<>();
		cent_groups.add("5分");
		cent_groups.add("4分");
		cent_groups.add("3分");
		cent_groups.add("2分");
		cent_groups.add("1分");
		centGroupAdapter= new GroupAdapter(this,cent_groups);
	}
	/**
	 * 弹出评分选择窗口
	 */
	private void showPopWindow(View parent) {
		int screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight=getWindowManager().getDefaultDisplay().getHeight();
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        
        // The popup and its list are built on the first call and reused afterwards; later calls
        // only set options and show it again.
        if (popupWindow==null) {  
            //加载布局  
            viewCent = mLayoutInflater.inflate(R.layout.orderlist_popwindow, null);
            cent_listview = (ListView) viewCent.findViewById(R.id.lv_order);
    	    cent_listview.setAdapter(centGroupAdapter);
            //实例化popwindow  
            popupWindow = new PopupWindow(viewCent, screenWidth,screenHeight);
            
        }  
      //设置弹出 popwindow
        popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	// The 0xB0 alpha channel makes the black backdrop about 69% opaque (176 of 255).
    	ColorDrawable dw = new ColorDrawable(0xB0000000); 
    	popupWindow.setBackgroundDrawable(dw);
		// Anchored below the tapped score view, shifted 400 px left and 10 px down.
		popupWindow.showAsDropDown(parent,-400,10);
		// The listener is set again on every show, replacing the previous one.
		cent_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				tv_cent.setText(cent_groups.get(position).toString());
				// For example, tapping the third row (position 2, "3分") sets score "3"; any other
				// position leaves score unchanged.
				if (position==0) {
					score = "5";
				}else if (position==1) {
					score = "4";
				}else if (position==2) {
					score = "3";
				}else if (position==3) {
					score = "2";
				}else if (position==4) {
					score = "1";
				}
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
			}
		});
	}
	/**
	 * 确认评论
	 */
	private void confirm() {
		AjaxParams params = new AjaxParams();
		params.put("merchant_id", merchant_id);
		// member_id is the user id that LoginActivity stored in MyApp after a successful sign-in.
		params.put("member_id", MyApp.userId);
		params.put("content", et_comment_content.getText().toString());
		params.put("commodity_id", commodity_id);
		params.put("score", score);
		params.put("detail_id", detail_id);
		FinalHttp fh = new FinalHttp();
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/createComment", params, new AjaxCallBack<Object>(){
            
            @Override  
            public void onFailure(Throwable t, int errorNo, String strMsg) {  
                super.onFailure(t, errorNo, strMsg);  
                Toast.makeText(ToCommentActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();  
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
            	// Any reply that parses as JSON leads to the picture uploads and the move to the
            	// order list; ResultMessage is only shown as a toast.
            	String ResultMessage = jsonObject.optString("ResultMessage");
            	Toast.makeText(ToCommentActivity.this, ResultMessage, Toast.LENGTH_SHORT).show();
            	// Each filled slot starts a short thread that only posts a message to handler, so
            	// uploadPic itself runs on the main thread, where handler was created.
            	if (!pic1URL.equals("")) {
            		 new Thread()
                     {
                         public void run()
                         {
                             Message msg = new Message();
                             msg.what = 111;
                             handler.sendMessage(msg);
                         }
                     }.start();
				}
            	if (!pic2URL.equals("")) {
            		new Thread()
                    {
                        public void run()
                        {
                            Message msg1 = new Message();
                            msg1.what = 222;
                            handler.sendMessage(msg1);
                        }
                    }.start();
				}
            	if (!pic3URL.equals("")) {
            		new Thread()
                    {
                        public void run()
                        {
                            Message msg2 = new Message();
                            msg2.what = 333;
                            handler.sendMessage(msg2);
                        }
                    }.start();
				}
            	// Messages already posted are still handled after finish, so the uploads begin
            	// while this screen is closing.
            	Intent intent = new Intent(ToCommentActivity.this, MyOrderActivity.class);
            	startActivity(intent);
            	finish();
            }   
        });
	
	}
	/**
	 * 评论图片上传接口
	 */
	private void uploadPic(String picurl,String status) {
		AjaxParams params = new AjaxParams();
		
    		// The review picture is linked through detail_id, sent under the key order_id, with
    		// the file as the multipart field photo.
    		params.put("order_id",detail_id);
    		
		// If the file is missing, the exception is printed and the request is still sent with only
		// order_id.
		try {
			params.put("photo", new File(picurl));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		FinalHttp fh = new FinalHttp();
		// Neither callback reports anything to the user; the reply is only printed and parsed.
		fh.post("http://203.0.113.10:8080/weike-interface/commodityOrderDetail/createCommentPicture", params, new AjaxCallBack<Object>(){
            
            @Override  
            public void onFailure(Throwable t, int errorNo, String strMsg) {  
                super.onFailure(t, errorNo, strMsg);  
				
            }  
            @Override  
            public void onSuccess(Object t) {  
                super.onSuccess(t);  
                String s = t.toString();
                System.out.println(s);
                try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
            	String ResultMessage = jsonObject.optString("ResultMessage");
            	
            }   
        });
	}
	/**
	 * Turns the codes 111, 222 and 333 posted by confirm into uploads of slots 1, 2 and 3.
	 */
	Handler handler = new Handler() {
        public void handleMessage(Message msg) 
        {
            switch (msg.what) { 
            
            case 111:
            	uploadPic(pic1URL,"0");
            	break;
            case 222:
            	uploadPic(pic2URL,"1");
            	break;
            case 333:
            	uploadPic(pic3URL,"1");
            	break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Anchors the gallery and camera chooser at the bottom of the page root and dims the window to
     * half opacity; the gallery, camera and cancel choices in itemsOnClick each restore alpha 1
     * and dismiss it.
     */
    private void showPhotoDialog() { 
		View baobei = findViewById(R.id.faqi_page);
		spp = new CameraPopup(this, itemsOnClick);
		spp.showAtLocation(baobei, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
		// 产生背景变暗效果
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}
    /**
	 * 为弹出窗口实现监听类
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_gallery:// 选图
				// 打开图片选择页面，选择一张图片
				Intent choose_from_album = new Intent(ToCommentActivity.this, TestPicActivity.class);
				// onActivityResult reads the picked file from the returned "path" extra.
				startActivityForResult(choose_from_album, GALLERY_REQUEST_CODE);
				// 去掉背景变暗的效果
				LayoutParams lp1 = getWindow().getAttributes();
				lp1.alpha = 1;
				getWindow().setAttributes(lp1);
				spp.dismiss();
				break;
			case R.id.tv_camara:// 拍照
				// 判断是否挂载了SD卡
				String storageState = Environment.getExternalStorageState();
				if (storageState.equals(Environment.MEDIA_MOUNTED)) {
					Intent intent_camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera saves to this file, which is why
					// onActivityResult rebuilds the same path instead of reading data.
					intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
							.fromFile(new File(Environment
									.getExternalStorageDirectory(), "temp.png")));
					startActivityForResult(intent_camera, CAMERA_REQUEST_CODE);
					// 用户点击了从照相机获取
				} else {
					Toast.makeText(ToCommentActivity.this, "SD卡空间不足", Toast.LENGTH_LONG).show();
				}
				// 去掉背景变暗的效果
				LayoutParams lp2 = getWindow().getAttributes();
				lp2.alpha = 1;
				getWindow().setAttributes(lp2);
				spp.dismiss();
				break;
			case R.id.tv_cancel:
				LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1;
				getWindow().setAttributes(lp);
				spp.dismiss();
				break;
			default:
				break;
			}
		}
	};
	@Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Gallery and camera results both go to launchImageCrop; only the crop result updates a
        // photo slot.
        switch (requestCode) {  
            case 1:// 相册
            	if (data != null) {
            		path1 = data.getStringExtra("path");
		            launchImageCrop(path1);  
				}
                break;
            case 2:// 相机
            	// The camera result carries no path, so RESULT_OK is checked and the fixed
            	// temp.png path is used.
            	if (resultCode == RESULT_OK) {
                path2 = Environment.getExternalStorageDirectory() + "/temp.png";  
                launchImageCrop(path2);  
				}
                break;  
            case REQ_CODE_PHOTO_CROP:// 裁切
            	if (data != null) {
            		String path = data.getStringExtra("path");
            		// decodeFile returns null when the file cannot be decoded; in that case the
            		// slot shows no image, but its path is still recorded.
            		photo = BitmapFactory.decodeFile(path);  
                    
                    
                    // type chooses the slot. For example, after a tap on iv_pic2, type is 2, so
                    // the crop fills iv_pic2, sets pic2URL and reveals iv_pic3.
                    switch (type) {
					case 1:
						iv_pic1.setImageBitmap(photo);
						System.out.println("path1=============="+path);
						pic1URL = path;
						iv_pic2.setVisibility(View.VISIBLE);
						break;
					case 2:
						iv_pic2.setImageBitmap(photo);
						System.out.println("path2=============="+path);
						pic2URL = path;
						iv_pic3.setVisibility(View.VISIBLE);
						break;
					case 3:
						iv_pic3.setImageBitmap(photo);
						System.out.println("path3=============="+path);
						pic3URL = path;
						break;
					}
                    
            	}
            	
            	
                break;
        }  
        super.onActivityResult(requestCode, resultCode, data);  
    }
    /** 
     * Handle image crop 
     */  
    private void launchImageCrop(String path) {  
        Intent intent = new Intent(this,  
                CropImageActivity.class);  
        intent.putExtra("path", path);  
        // The result comes back with the cropped file as its "path" extra and is matched by
        // REQ_CODE_PHOTO_CROP.
        startActivityForResult(intent, REQ_CODE_PHOTO_CROP);  
    } 
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tocomment_back:
			finish();
			break;
		case R.id.tv_queren:
			// Only text that is non-blank after trimming is submitted; the score and the photos
			// are optional.
			if (et_comment_content.getText().toString().trim().length()>0) {
				confirm();
			}else {
				Toast.makeText(ToCommentActivity.this, "请您填写评价内容", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_cent:
			// A fresh adapter over the same list is built on every tap before the popup is shown.
			centGroupAdapter = new GroupAdapter(this,cent_groups);
			showPopWindow(v);
			break;
		case R.id.iv_pic1:
			// The slot is recorded before the chooser opens, because the crop result arrives later
			// and is matched by this value.
			type = 1;
			showPhotoDialog();
			break;
		case R.id.iv_pic2:
			type = 2;
			showPhotoDialog();
			break;
		case R.id.iv_pic3:
			type = 3;
			showPhotoDialog();
			break;
		default:
			break;
		}
	}

}
