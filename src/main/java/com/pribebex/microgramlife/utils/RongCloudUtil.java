/*
 * Connects the RongCloud IM kit to the app. initRongCloud registers a user-info provider and a
 * conversation click listener. setOtherListener sets the text input plus voice/video, image and
 * camera extensions for private chats. User info is looked up by posting the id to the friend
 * endpoint, and the asynchronous response fills the shared static friend field and pushes each
 * returned user into RongIM's cache. The provider answers from whatever friend holds at the moment
 * it is called, so data from the current lookup usually arrives through the cache refresh rather
 * than through the return value.
 */
package com.pribebex.microgramlife.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.pribebex.microgramlife.PhotoActivity;
import com.pribebex.microgramlife.bean.Friend;
import com.pribebex.microgramlife.port.URL_P;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imkit.widget.provider.VoIPInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示融云数据
 */
public class RongCloudUtil {
	private static RongCloudUtil mRongCloudInstance;//本地单例对象
	/**
	 * This holds the last friend parsed by getUser. After a response with several entries, only
	 * the final array element remains here.
	 */
	private static Friend friend = null;
	/**
	 * This holds the last successfully parsed response. It is shared by all getUser calls.
	 */
	private static JSONObject jsonObject;
	
    public static void initRongCloud() {
    	RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {			
			@Override
			public UserInfo getUserInfo(String userId) {
				// 根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
				getUser(userId);
				// The provider returns info only when the stored friend's id matches the requested
				// one. A friend left over from a lookup of a different id, or no friend yet,
				// yields null.
				if(friend!=null){
					if(friend.getUserId().equals(userId)){
						// The avatar URI is ImageBasePath plus the relative icon name that the
						// server sent.
						return new UserInfo(friend.getUserId(),friend.getUserName(),Uri.parse(URL_P.ImageBasePath+friend.getPortraitUri()));
					}else{
						return null;
					}
				}else{
					return null;
				}
			}
		},true);
    	 RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
             @Override
             public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
                 //返回 false 交给融云默认处理
                return false;
             }

             @Override
             public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {                
                 return false;
             }

             @Override
             public boolean onMessageClick(Context context, View view, Message message) {
            	 // Rich-content messages are only logged. Image messages open the photo viewer.
            	 if(message.getContent() instanceof RichContentMessage){
            		 RichContentMessage mRichContentMessage = (RichContentMessage) message.getContent();
                     Log.d("Begavior", "extra:"+mRichContentMessage.getExtra());
            	 }else if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // The local copy is preferred, and the remote URI is used only when no local
                    // URI exists.
                    intent.putExtra("photo", imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri());

                    // The thumbnail is optional and is added only when present.
                    if (imageMessage.getThumUri() != null)
                        intent.putExtra("thumbnail", imageMessage.getThumUri());

                    // After starting the viewer, the method still returns false, so Rong's default
                    // click handling also runs.
                    context.startActivity(intent);
                }

                 //返回 false 交给融云默认处理
                return false;
             }

             @Override
             public boolean onMessageLinkClick(Context context, String link) {
                 return false;
             }

             @Override
             public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
             }
         });
    }
    private static void getUser(String id){
		FinalHttp fh=new FinalHttp();
		AjaxParams params=new AjaxParams();
		// The requested user id is sent as member_id to the friend endpoint.
		params.put("member_id", id);
		fh.post(URL_P.MyFriendPath,params,new AjaxCallBack<Object>() {
			
			@Override
    		public void onFailure(Throwable t, int errorNo, String strMsg) {
    			super.onFailure(t, errorNo, strMsg);
    			System.out.println("===="+t.toString());
    			
    		}

    		@Override
    		public void onSuccess(Object o) {
    			super.onSuccess(o);
    			String s = o.toString();
				System.out.println(o.toString());
    			try {
					jsonObject = new JSONObject(s);
				} catch (JSONException e1) {
					e1.printStackTrace();
					// On malformed JSON, the method returns early and friend keeps its previous
					// value.
					return;
				}
    			JSONArray jsonArray;
				try {
					// A missing "aaData" array throws JSONException. The catch below swallows it,
					// and nothing gets cached.
					jsonArray = jsonObject.getJSONArray("aaData");
					if(jsonArray.length()>0){
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject objectOne = jsonArray.optJSONObject(i);
							// getString throws if id, name or icon is absent, which stops the loop
							// at that element. Entries before it stay cached.
							friend =new Friend(objectOne.getString("id"),objectOne.getString("name"),objectOne.getString("icon"));
			                UserInfo userInfo = new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse(URL_P.ImageBasePath+friend.getPortraitUri()));
			                // Every returned entry refreshes Rong's cache, not only the one whose
			                // id was requested.
			                RongIM.getInstance().refreshUserInfoCache(userInfo);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
    		}
    	});
    }
    public static void setOtherListener(){
    	// This relies on RongContext.getInstance() already being set up when the method is called.
    	TextInputProvider textInputProvider = new TextInputProvider(RongContext.getInstance());
        RongIM.setPrimaryInputProvider(textInputProvider);
        InputProvider.ExtendProvider[] provider = {
                new VoIPInputProvider(RongContext.getInstance()),
                // 语音视频通话输入项
                new ImageInputProvider(RongContext.getInstance()),
                // 图片输入项
                new CameraInputProvider(RongContext.getInstance()),
                // 照相输入项
               
        };
        // The extension list applies only to private conversations.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
    }
}
