// Stand-in for RongCloud IM (io.rong.imkit.RongIM): there is no IM server here. It keeps what it is given (user info
// cache, current user, listeners, input providers) and opens the app's conversation screen with the implicit intent
// that the real kit sends: action VIEW, data rong://<package>/conversation/private?targetId=..&title=..
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

	private static final RongIM instance = new RongIM();

	private static UserInfoProvider userInfoProvider;
	private static ConversationBehaviorListener conversationBehaviorListener;
	private static InputProvider.MainInputProvider primaryInputProvider;

	private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extensionProviders = new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
	private UserInfo currentUserInfo;
	private boolean messageAttachedUserInfo;

	public static void init(Context context) {
		RongContext.init(context);
	}

	public static RongIM getInstance() {
		return instance;
	}

	/** No IM server resolves the token here: the token is taken as the user's id. */
	public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
		// Unlike the real kit, which reaches the IM server and answers later, onSuccess runs at
		// once on the caller's thread before connect returns; onTokenIncorrect and onError are
		// never called.
		callback.onSuccess(token);
		return instance;
	}

	/**
	 * isCacheUserInfo is ignored here; the real kit uses it to choose whether fetched user info is
	 * cached.
	 */
	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		conversationBehaviorListener = listener;
	}

	public static void setPrimaryInputProvider(InputProvider.MainInputProvider provider) {
		primaryInputProvider = provider;
	}

	public void resetInputExtensionProvider(Conversation.ConversationType conversationType, InputProvider.ExtendProvider[] providers) {
		extensionProviders.put(conversationType, providers);
	}

	public void setCurrentUserInfo(UserInfo userInfo) {
		currentUserInfo = userInfo;
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		if (userInfo != null) {
			userInfoCache.put(userInfo.getUserId(), userInfo);
		}
	}

	public void setMessageAttachedUserInfo(boolean state) {
		messageAttachedUserInfo = state;
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath("private")
				.appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

		boolean onMessageClick(Context context, android.view.View view, Message message);

		boolean onMessageLinkClick(Context context, String link);

		boolean onMessageLongClick(Context context, android.view.View view, Message message);
	}
}
