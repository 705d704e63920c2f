package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Spending: the member's orders, listed from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class SpendingTest {

	@Test
	public void anOrderIsListedAmongTheSpendingWithItsFee() throws Exception {
		User me = FreshMember.signIn("13700011001");
		NetInterface.purchaseVIP(FreshMember.app(), me.getId(), "1", "2", me.getSessionId(), "500");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.center.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.consumption_rl).performClick();
		ConsumptionRecActivity a = Robolectric.buildActivity(ConsumptionRecActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) a.findViewById(R.id.consumption_rec_lv);
		Member.until(() -> lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("银卡会员（一年）", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("￥500", ((TextView) row.findViewById(R.id.price)).getText().toString());
	}

	@Test
	public void aMemberWithoutOrdersIsToldSo() throws Exception {
		FreshMember.signIn("13700011002");
		Robolectric.buildActivity(ConsumptionRecActivity.class).setup();
		Member.until(() -> "无消费记录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
