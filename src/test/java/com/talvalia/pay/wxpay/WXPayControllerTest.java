/*
 * Pays one order twice through WXPayController against the WeChat stub: first with its default
 * unpaid answer, then after setting ERR_OK. The test expects the controller's broadcasts in the
 * order PAY_FAIL then PAY_SUCCESS. Each answer travels by broadcast, so the main looper is idled
 * after each pay to deliver it before the next pay starts.
 */
package com.talvalia.pay.wxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.briveto.jiankang.entity.Order;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayControllerTest {

	/**
	 * Puts the stub's static answer back to ERR_COMM after each test, since the value outlives a
	 * test and would leak into later ones.
	 */
	@After
	public void unpaid() {
		WXAPIFactory.setPayAnswerForTest(BaseResp.ErrCode.ERR_COMM);
	}

	@Test
	public void orderEndsUnpaidUnlessWeChatPays() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> results = new ArrayList<String>();
		IntentFilter filter = new IntentFilter(WXPayController.PAY_SUCCESS);
		filter.addAction(WXPayController.PAY_FAIL);
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Keeps only what follows the last dot; for example, an action ending in .PAY_FAIL
				// is recorded as PAY_FAIL.
				results.add(intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
		Order order = new Order();
		order.setNo("201703061200001");

		new WXPayController(activity).pay(order);
		shadowOf(Looper.getMainLooper()).idle();
		WXAPIFactory.setPayAnswerForTest(BaseResp.ErrCode.ERR_OK);
		new WXPayController(activity).pay(order);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[PAY_FAIL, PAY_SUCCESS]", results.toString());
	}
}
