/*
 * Follows an article from the health-knowledge list to the doctor page. The first list item's
 * click records an intent, and the detail activity is built from it. The detail screen then fills
 * its title and one row per doctor, and a click on a doctor row starts DoctorDetailActivity with
 * that Doctor passed as a serializable extra.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePicActDetailActivityTest {

	@Test
	public void anArticleShowsTheDoctorsTakingPartEachOpeningTheirPage() throws Exception {
		FreshMember.app();
		HealthKnowActivity know = Robolectric.buildActivity(HealthKnowActivity.class).setup().get();
		ListView lv = (ListView) know.findViewById(R.id.health_know_lv);
		// The list fills after its background work returns, so item 0 would not exist if it were
		// clicked before the adapter had rows.
		Member.until(() -> lv.getAdapter().getCount() > 0);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);

		HomePicActDetailActivity a = Robolectric.buildActivity(HomePicActDetailActivity.class, shadowOf(know).getNextStartedActivity()).setup().get();
		assertEquals("春季健康体检", ((TextView) a.findViewById(R.id.home_pic_act_title)).getText().toString());
		LinearLayout doctors = (LinearLayout) a.findViewById(R.id.home_pic_act_doctors_ll);
		// Waits for exactly two rows, since the assertions below read the second row through
		// getChildAt(1).
		Member.until(() -> doctors.getChildCount() == 2);
		assertEquals("张伟", ((TextView) doctors.getChildAt(1).findViewById(R.id.name)).getText().toString());
		doctors.getChildAt(1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("103", ((Doctor) next.getSerializableExtra("doctor")).getId());
	}
}
