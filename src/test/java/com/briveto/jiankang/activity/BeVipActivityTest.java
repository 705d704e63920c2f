/*
 * Signs in a member who is not a VIP and reaches the VIP screen from the home button. It then
 * checks the introduction, the state text and the buy button, which leads to the purchase screen.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeVipActivityTest {

	@Test
	public void aMemberWhoIsNoVipSeesTheIntroductionAndIsOfferedToBuy() throws Exception {
		FreshMember.signIn("13700010401");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home buttons appear only once the main page has loaded, which is why the test waits
		// for btn_czfk.
		Member.until(() -> main.findViewById(R.id.btn_czfk) != null);
		main.findViewById(R.id.btn_czfk).performClick();
		BeVipActivity a = Robolectric.buildActivity(BeVipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView intro = (TextView) a.findViewById(R.id.vip_intro);
		TextView state = (TextView) a.findViewById(R.id.vip_state_desc);
		// Both texts arrive from the server; waiting for them to be non-empty keeps the checks
		// from reading blank views.
		Member.until(() -> intro.length() > 0 && state.length() > 0);

		assertTrue(intro.getText().toString().startsWith("成为会员"));
		assertEquals("您还不是粉客", state.getText().toString());
		assertEquals("立即购买", ((TextView) a.findViewById(R.id.vip_state_btn)).getText().toString());
		a.findViewById(R.id.vip_state_btn).performClick();
		assertEquals(PurchaseVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
