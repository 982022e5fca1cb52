// Stand-in for RongCloud IM (io.rong.message.ImageMessage): a picture message with its local, remote and thumbnail URIs.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Nothing sets these URIs here, so each getter gives null, unlike RongCloud's.
 */
public class ImageMessage extends MessageContent {

	private Uri localUri;
	private Uri remoteUri;
	private Uri thumUri;

	public Uri getLocalUri() {
		return localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public Uri getThumUri() {
		return thumUri;
	}
}
