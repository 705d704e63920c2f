/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the share text and each platform's content. A share goes to a platform whose handler was
 * added (addToSocialSDK); it is handed on as a send intent that the platform's app takes, since
 * the platforms' own SDKs are not here. No handler gives -101 (not authorised), no app to take
 * it gives 40000.
 */
public class UMSocialService {
	/** Platforms whose handlers were added. */
	public static final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);

	private final SocializeEntity entity;
	private String shareContent;
	private UMImage shareImage;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMediaObject media) {
		if (media instanceof UMImage) {
			shareImage = (UMImage) media;
		} else if (media instanceof BaseShareContent) {
			contents.put(((BaseShareContent) media).getTargetPlatform(), (BaseShareContent) media);
		}
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		if (!platforms.contains(platform)) {
			listener.onComplete(platform, -101, entity);
			return;
		}
		BaseShareContent c = contents.get(platform);
		String text = c == null ? shareContent : c.getShareContent() + (c.getTargetUrl() == null ? "" : "," + c.getTargetUrl());
		// The image from setShareMedia and each content's image are never put on the intent, so
		// only text and title leave here. The real SDK also sends the image to the platform.
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		if (c != null && c.getTitle() != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, c.getTitle());
		}
		try {
			context.startActivity(Intent.createChooser(send, platform.name()));
		} catch (ActivityNotFoundException e) {
			listener.onComplete(platform, 40000, entity);
			return;
		}
		listener.onComplete(platform, 200, entity);
	}
}
