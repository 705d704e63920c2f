/*
 * Checks the spending list opened from the personal centre. spending switches MainActivity to the
 * centre tab and taps the spending row. It then builds the list screen from the started intent and
 * waits until it has an adapter and its loading dialog is gone. The first test creates a free
 * consultation and an unpaid VIP order, expects only the consultation to be listed, marks the
 * order paid on the server and then expects both with the VIP order first. The second test expects
 * a toast for a member with no orders.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import clinicserver.ClinicServer;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spending: the member's paid orders, listed from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class SpendingTest {

	private static ListView spending(MainActivity main) throws Exception {
		main.center.performClick();
		// Idling attaches the centre fragment before consumption_rl, which lives in it, is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.consumption_rl).performClick();
		ConsumptionRecActivity a = Robolectric.buildActivity(ConsumptionRecActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.consumption_rec_lv);
		Member.until(() -> lv.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
		return lv;
	}

	private static String row(ListView lv, int position, int id) {
		// Each row is built straight from the adapter with no recycled view, so its text can be
		// read without laying out the list.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	@Test
	public void aFreeConsultationIsSpentAtOnceAndAVipOrderForTheChosenMonthsAndFeeOnceItIsPaid() throws Exception {
		User me = FreshMember.signIn("13700011001");
		AskRecordActivityTest.consult(me, "102", false); // 王芳 asks no fee
		PurchaseVipActivity buy = Robolectric.buildActivity(PurchaseVipActivity.class).setup().get();
		buy.findViewById(R.id.vip_period_rl).performClick();
		// Item 11 is the twelfth entry on the wheel, which the order title later shows as twelve
		// months.
		buy.dateWheel.setCurrentItem(11);
		buy.popWindow.getContentView().findViewById(R.id.pop_ok).performClick();
		// The price is set directly on the label, so the order carries 1000 whatever price the
		// screen had computed.
		buy.vipPriceTV.setText("1000");
		buy.findViewById(R.id.vip_purchase_rl).performClick();
		// Once the task is FINISHED, get returns its result without blocking, and that result's
		// number is the order to mark paid.
		Member.until(() -> buy.purchaseVipTask.getStatus() == AsyncTask.Status.FINISHED);
		String order = buy.purchaseVipTask.get().getNo();

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView unpaid = spending(main);
		assertEquals(1, unpaid.getAdapter().getCount());
		assertEquals("图文咨询-王芳", row(unpaid, 0, R.id.title));
		ClinicServer.paid(order);
		// spending runs again on the same MainActivity, so a new list screen queries the server
		// after the payment.
		ListView paid = spending(main);
		assertEquals(2, paid.getAdapter().getCount());
		assertEquals("金卡会员（12个月）", row(paid, 0, R.id.title));
		assertEquals("￥1000", row(paid, 0, R.id.price));
	}

	@Test
	public void aMemberWithoutOrdersIsToldSo() throws Exception {
		FreshMember.signIn("13700011002");
		Robolectric.buildActivity(ConsumptionRecActivity.class).setup();
		Member.until(() -> "无消费记录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
