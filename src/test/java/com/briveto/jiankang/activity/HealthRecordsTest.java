/*
 * Tests the reports page reached from the home tab's btn_pgbg and the health record it opens,
 * using the member from Member.logIn. It also covers the empty case for a newly registered member.
 * Each next screen is built by hand from the intent the previous one recorded.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Health records: the reports page from the home tab, and the member's health record from it. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest {

	/**
	 * Reads a TextView's text as a String. The cast fails if the id names another kind of view.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theReportsPageListsTheReportsAndOpensTheHealthRecord() throws Exception {
		Member.logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_pgbg).performClick();
		HealthProfileActivity reports = Robolectric.buildActivity(HealthProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) reports.findViewById(R.id.health_profile_lv);
		// the header, then the one report, shown by its date
		Member.until(() -> lv.getAdapter().getCount() == 2);
		// Row 1 is the single report, shown by its date.
		TextView date = (TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.time);
		assertEquals("2016-03-01", date.getText().toString());

		// Builds a fresh header row from the adapter and clicks its my_h_profile button, which is
		// expected to start MyHealthProfileActivity.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.my_h_profile).performClick();
		MyHealthProfileActivity record = Robolectric.buildActivity(MyHealthProfileActivity.class, shadowOf(reports).getNextStartedActivity()).setup().get();
		// Waits until record.profile is set, then checks the title, the time and the HTML content
		// given to the web view.
		Member.until(() -> record.profile != null);
		assertEquals("健康档案", text(record, R.id.title));
		assertEquals("2016-03-01 09:00", text(record, R.id.time));
		assertTrue(shadowOf(record.myWebView).getLastLoadDataWithBaseURL().data.contains("<p>高血压病史五年，规律服药，血压控制良好。</p>"));
	}

	@Test
	public void aMemberWithoutAHealthRecordIsToldSo() throws Exception {
		FreshMember.signIn("13700010801");
		// Built without an intent for a freshly registered member who has no record, so the screen
		// is expected to toast that there is none.
		Robolectric.buildActivity(MyHealthProfileActivity.class).setup();
		Member.until(() -> "暂时没有档案哦".equals(ShadowToast.getTextOfLatestToast()));
	}
}
