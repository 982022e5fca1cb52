// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): keeps what it is given; with no sharing platforms
// here, show() only names the title in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

	private boolean disableSSO;
	private String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		Toast.makeText(context, "分享：" + title, Toast.LENGTH_SHORT).show();
	}
}
