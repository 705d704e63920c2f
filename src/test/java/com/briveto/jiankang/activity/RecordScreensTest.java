/*
 * Checks that each of the member's record lists opens the matching detail page for a tapped row.
 * open is shared by all tests. It waits for an adapter with more rows than the index, clicks the
 * row through the shadow and builds the screen from the intent the list started, so the detail
 * page gets exactly the extras the list put in. Two tests first add a record through NetInterface
 * so their list has a row. The last test follows a case into its picture and checks that a single
 * tap closes it.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.CaseHistory;
import com.briveto.jiankang.entity.MyActHistory;
import com.briveto.jiankang.net.NetInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member's records: each list's row opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

	private static String text(Activity a, int id) {
		// Trimming lets a label match whatever spaces the page puts around it, while inner line
		// breaks are kept; anActivityRecordOpensWithWhatWasWritten compares one.
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	/** Waits for the list to fill, taps a row and opens the screen that the tap starts. */
	private static <T extends Activity> T open(Activity from, int listId, int row, Class<T> next) throws InterruptedException {
		AdapterView<?> list = from.findViewById(listId);
		// The count must exceed the row index, not just be positive, so asking for row 1 waits
		// until the header and at least one report are there.
		Member.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
		// performItemClick goes through the list's item-click listener as a tap would, without
		// needing the row laid out.
		shadowOf(list).performItemClick(row);
		return Robolectric.buildActivity(next, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aFollowUpVisitOpensWithItsGuidance() throws Exception {
		Member.logIn();
		FollowUpRecActivity list = Robolectric.buildActivity(FollowUpRecActivity.class).setup().get();
		FollowUpRecDetailActivity detail = open(list, R.id.follow_up_rec_lv, 0, FollowUpRecDetailActivity.class);
		assertEquals("血压随访", text(detail, R.id.title));
		assertEquals("2016-03-01 09:00", text(detail, R.id.time));
		assertEquals("血压 130/80，继续当前用药。", text(detail, R.id.content));
	}

	@Test
	public void aBodyReportOpensWithItsContent() throws Exception {
		Member.logIn();
		HealthProfileActivity list = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
		// row 0 is the list's header
		MyBodyReportActivity report = open(list, R.id.health_profile_lv, 1, MyBodyReportActivity.class);
		assertEquals("2016年度体检报告", text(report, R.id.title));
		assertTrue(shadowOf(report.myWebView).getLastLoadDataWithBaseURL().data.contains("<p>血压 135/85，血脂略高，其余正常。</p>"));
	}

	@Test
	public void anActivityRecordOpensWithWhatWasWritten() throws Exception {
		JKSHApplication app = Member.logIn();
		MyActHistory act = new MyActHistory();
		act.setTitle("晨练");
		act.setContent("快走三十分钟\n血压 128/80");
		// A true result means the server stored the record, so the list screen built next can show
		// it.
		assertTrue(NetInterface.addMyAct(app, app.user.getId(), act, app.user.getSessionId()));

		CaseHisActivity list = Robolectric.buildActivity(CaseHisActivity.class).setup().get();
		// act_record switches CaseHisActivity to its activity-record list;
		// aCasePictureOpensLargeUntilTapped skips this click and gets the case list.
		list.findViewById(R.id.act_record).performClick();
		ActRecordDetailActivity detail = open(list, R.id.act_record_lv, 0, ActRecordDetailActivity.class);
		assertEquals("晨练", text(detail, R.id.title));
		assertEquals("快走三十分钟\n血压 128/80", text(detail, R.id.content));
	}

	@Test
	public void aCasePictureOpensLargeUntilTapped() throws Exception {
		JKSHApplication app = Member.logIn();
		CaseHistory c = new CaseHistory();
		c.setTitle("化验单");
		c.setContent("血常规");
		c.setIamges(new ArrayList<>(Arrays.asList("http://www.server.example:8080/doctor/pic/placeholder.png")));
		assertTrue(NetInterface.addMyCase(app, app.user.getId(), c, app.user.getSessionId()));

		CaseHisActivity list = Robolectric.buildActivity(CaseHisActivity.class).setup().get();
		CaseDetailActivity detail = open(list, R.id.my_case_lv, 0, CaseDetailActivity.class);
		LargeImageActivity large = open(detail, R.id.image_gv, 0, LargeImageActivity.class);
		// the progress bar goes once the picture is there
		Member.until(() -> large.pb.getVisibility() == View.GONE);

		View picture = large.findViewById(R.id.large_image_pv);
		// Down and up use the same point and share a down time, ten milliseconds apart, so the
		// picture sees one short tap.
		long t = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, 50, 0));
		// Advancing past the double-tap timeout lets the tap count as a single tap rather than the
		// first of two, and only then does the screen finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
		assertTrue(large.isFinishing());
	}
}
