/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a pay service that no package registry
 * serves and that can't be reached here. Only the members that the app calls. It never pays: every
 * pay request is answered unpaid unless a test's own call sets the answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	/** WeChat's answer, sent back to the asking app only. */
	public static final String ACTION_RESP = "com.tencent.mm.sdk.openapi.ACTION_RESP";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	private static int payAnswer = BaseResp.ErrCode.ERR_COMM;

	/** For a test's own use only: the answer that later pay requests get (ERR_OK pays). */
	public static void setPayAnswerForTest(int errCode) {
		payAnswer = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context.getApplicationContext(), appId);
	}

	static class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (appId == null || !req.checkArgs()) {
				return false;
			}
			// Answers at once by broadcasting to this app's own package, with payAnswer as the
			// code. The real SDK opens WeChat, whose answer later reaches the app's
			// WXPayEntryActivity.
			Intent answer = new Intent(ACTION_RESP);
			answer.setPackage(context.getPackageName());
			answer.putExtra(EXTRA_ERR_CODE, payAnswer);
			answer.putExtra(EXTRA_TRANSACTION, req.transaction);
			context.sendBroadcast(answer);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (!ACTION_RESP.equals(intent.getAction())) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
