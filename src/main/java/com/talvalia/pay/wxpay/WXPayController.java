/*
 * Turns an order into a signed WeChat pay request and sends it through the IWXAPI registered in
 * the constructor. WeChat's answer is caught by a one-shot receiver on the application context and
 * passed to handleIntent, which calls back onResp on this object. Either onResp or a refused
 * sendReq ends in sendResult, which broadcasts PAY_SUCCESS or PAY_FAIL to this app's package only.
 */
package com.talvalia.pay.wxpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.briveto.jiankang.entity.Order;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

/**
 * Pays an order through WeChat: builds the signed pay request from the order, hands it to WeChat,
 * and tells the screens how it ended with the PAY_SUCCESS or PAY_FAIL broadcast.
 */
public class WXPayController implements IWXAPIEventHandler {
	public static final String PAY_SUCCESS = "com.talvalia.pay.wxpay.WXPayController.PAY_SUCCESS";
	public static final String PAY_FAIL = "com.talvalia.pay.wxpay.WXPayController.PAY_FAIL";

	private final Activity activity;
	private final IWXAPI api;

	public WXPayController(Activity activity) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(Constants.APP_ID);
	}

	public void pay(Order order) {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		// The order number serves both as the prepay id, which is signed below, and as the
		// transaction tag.
		req.prepayId = order.getNo();
		req.packageValue = "Sign=WXPay";
		// The nonce is the MD5 hex of a random number from 0 to 9999, and the timestamp is in
		// whole seconds.
		req.nonceStr = MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.transaction = order.getNo();
		// 签名: the fields in name order, then the API key, MD5 in capitals
		String signText = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + Constants.API_KEY;
		req.sign = MD5.getMessageDigest(signText.getBytes()).toUpperCase();

		final Context context = activity.getApplicationContext();
		BroadcastReceiver answer = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// The receiver removes itself on its first answer, so each pay call handles
				// exactly one response.
				context.unregisterReceiver(this);
				api.handleIntent(intent, WXPayController.this);
			}
		};
		IntentFilter filter = new IntentFilter(WXAPIFactory.ACTION_RESP);
		// From Android 13 a receiver registered at run time must say whether other apps may reach
		// it; older versions take the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(answer, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(answer, filter);
		}
		// If WeChat refuses the request, no answer will come, so the receiver is removed here and
		// failure is broadcast at once.
		if (!api.sendReq(req)) {
			context.unregisterReceiver(answer);
			sendResult(false);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		sendResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
	}

	private void sendResult(boolean paid) {
		Intent intent = new Intent(paid ? PAY_SUCCESS : PAY_FAIL);
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}
}
