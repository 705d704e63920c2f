/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/** Adds QQ zone to the platforms one can share to. */
public class QZoneSsoHandler {
	/**
	 * Both keys are ignored here, unlike the real handler.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void addToSocialSDK() {
		UMSocialService.platforms.add(SHARE_MEDIA.QZONE);
	}
}
