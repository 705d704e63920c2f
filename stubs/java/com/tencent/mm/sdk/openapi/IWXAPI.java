/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a pay service that no package registry
 * serves and that can't be reached here. Only the members that the app calls. It never pays: every
 * pay request is answered unpaid unless a test's own call sets the answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Hands a request to WeChat; false if it can't be sent. The answer comes back as an intent. */
	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer from the intent and gives it to the handler; false if it holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
