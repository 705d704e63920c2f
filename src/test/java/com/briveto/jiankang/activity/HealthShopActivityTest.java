/*
 * Follows the shop from MainActivity's wechat tab. The first product kind opens HealthShopActivity
 * titled 保健食品, and the first product sends a visitor to LoginActivity. After signIn, the same tap
 * on the same shop screen opens the product page, whose buy button leads to PurchaseVipActivity.
 * The shop screen is kept across the sign-in, so the tap is expected to check the user again each
 * time.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthShopActivityTest {

	/** Clicks the first item of the list once it shows, and answers the screen that starts. */
	private static Intent clickFirst(Activity a, int list) throws Exception {
		// The list is looked up again on each check because it can be absent at first. The wait
		// ends once it exists and has a laid-out row.
		Member.until(() -> a.findViewById(list) != null && ((RecyclerView) a.findViewById(list)).getChildCount() > 0);
		((RecyclerView) a.findViewById(list)).getChildAt(0).performClick();
		// Pops the recorded start intent. It is null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void theShopTabsKindListsItsProductsAndAProductWantsALogInFirst() throws Exception {
		// Starts the server without setting a user, so the product tap below first goes to
		// LoginActivity.
		FreshMember.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.wechat).performClick();
		Intent kind = clickFirst(main, R.id.wechat_rv);
		assertEquals(HealthShopActivity.class.getName(), kind.getComponent().getClassName());
		assertEquals("保健食品", kind.getStringExtra("title"));

		HealthShopActivity shop = Robolectric.buildActivity(HealthShopActivity.class, kind).setup().get();
		assertEquals(LoginActivity.class.getName(), clickFirst(shop, R.id.health_shop_rv).getComponent().getClassName());

		FreshMember.signIn("13700010301");
		Intent product = clickFirst(shop, R.id.health_shop_rv);
		HealthShopDetialActivity detail = Robolectric.buildActivity(HealthShopDetialActivity.class, product).setup().get();
		assertEquals("复合维生素", ((TextView) detail.findViewById(R.id.shop_detail_title)).getText().toString());
		// The price is shown with a ￥ prefix, so 98 shows as ￥98.
		assertEquals("￥98", ((TextView) detail.findViewById(R.id.shop_detail_price)).getText().toString());
		detail.findViewById(R.id.shop_detail_buy).performClick();
		assertEquals(PurchaseVipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
