/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a pay service that no package registry
 * serves and that can't be reached here. Only the members that the app calls. It never pays: every
 * pay request is answered unpaid unless a test's own call sets the answer.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String transaction;
}
