/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a pay service that no package registry
 * serves and that can't be reached here. Only the members that the app calls. It never pays: every
 * pay request is answered unpaid unless a test's own call sets the answer.
 */
package com.tencent.mm.sdk.openapi;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;

	@Override
	public boolean checkArgs() {
		return appId != null && partnerId != null && prepayId != null && nonceStr != null
				&& timeStamp != null && packageValue != null && sign != null;
	}
}
