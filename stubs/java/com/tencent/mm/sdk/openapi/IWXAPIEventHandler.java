/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a pay service that no package registry
 * serves and that can't be reached here. Only the members that the app calls. It never pays: every
 * pay request is answered unpaid unless a test's own call sets the answer.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
