/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One platform's share: text, title, link and image. */
public abstract class BaseShareContent implements UMediaObject {
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	/**
	 * The image is kept, but nothing reads it back, so it never reaches a share; the real content
	 * carries it.
	 */
	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
