/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
