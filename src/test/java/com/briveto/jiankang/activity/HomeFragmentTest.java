/*
 * Checks the home tab of MainActivity for a visitor against ClinicServer: the banner, the four
 * projects, the shop kinds and the service phone. Each target is checked by clicking it and
 * reading the intent that was recorded. The test waits once for all three lists to load, then
 * checks each target in turn.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Test
	public void theHomeTabShowsTheBannerTheProjectsTheShopKindsAndTheServicePhone() throws Exception {
		JKSHApplication app = FreshMember.app();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banner = (ViewPager) main.findViewById(R.id.Auto_Scroll_vp);
		RecyclerView projects = (RecyclerView) main.findViewById(R.id.mRecyclerView);
		RecyclerView kinds = (RecyclerView) main.findViewById(R.id.mRecyclerView2);
		// Exactly four project rows are expected, with at least one shop kind and a banner
		// adapter.
		Member.until(() -> banner.getAdapter() != null && projects.getChildCount() == 4 && kinds.getChildCount() > 0);

		assertEquals(3, banner.getAdapter().getCount());
		String[] titles = {"春季健康体检", "名医义诊周", "健康讲座：科学饮食"};
		// The banner title follows the current page, so the expected title is looked up by index
		// rather than fixed to the first.
		assertEquals(titles[banner.getCurrentItem()], ((TextView) main.findViewById(R.id.Auto_Scroll_title)).getText().toString());
		// The first banner page passes a News as a serializable extra keyed by the class's simple
		// name. That News carries id "1".
		banner.getChildAt(0).performClick();
		Intent picture = shadowOf(main).getNextStartedActivity();
		assertEquals(HomePicActDetailActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("1", ((News) picture.getSerializableExtra(News.class.getSimpleName())).getId());

		assertEquals("糖尿病管理", ((TextView) projects.getChildAt(1).findViewById(R.id.text)).getText().toString());
		// The second project passes project_id 302 and doctor_id 102 to ProjectDescActivity.
		projects.getChildAt(1).performClick();
		Intent project = shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectDescActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("302", project.getStringExtra("project_id"));
		assertEquals("102", project.getStringExtra("doctor_id"));

		main.findViewById(R.id.free_check).performClick();
		assertEquals(FreeCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		kinds.getChildAt(0).performClick();
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(HealthShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("保健食品", shop.getStringExtra("title"));

		main.findViewById(R.id.home_phone).performClick();
		// The service number loads after the tap into app.mainPhoneNo, and a confirm dialog
		// follows.
		Member.until(() -> app.mainPhoneNo != null);
		assertEquals("4008001234", app.mainPhoneNo);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work queued by the positive button runs before the dial intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
	}
}
