/*
 * Exercises the health plan screens for a logged-in member, and both tests start from planScreen.
 * The first test saves ratings into the newest and oldest of the member's plans through the
 * server. It then opens the year chart from the plan screen and inspects every text and circle its
 * lineView draws onto a bitmap-backed canvas. The second test taps the nutrition row and reads the
 * detail page's week title and its web content.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.net.MyJsonParser;
import com.briveto.jiankang.until.DensityUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

/** The health plan's year chart and the page of one of its plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

	private static HealthPlanActivity planScreen() throws InterruptedException {
		HealthPlanActivity plan = Robolectric.buildActivity(HealthPlanActivity.class).setup().get();
		// PlanIndex reaching 0 is the condition taken as loaded, and aPlansRowOpensThatPlan relies
		// on curHealthPlan being set by then.
		Member.until(() -> plan.PlanIndex == 0);
		return plan;
	}

	@Test
	public void theYearChartShowsEachWeeksSelfRatingOldestFirst() throws Exception {
		JKSHApplication app = Member.logIn();
		// The list is fetched the way the screen fetches it, so n and the week indexes match what
		// the chart later draws.
		ArrayList<HealthPlan> plans = MyJsonParser.healthPlan(null, Member.post("getHealthPlanListByUser", "user_id", app.user.getId(), "sessionid", app.user.getSessionId()));
		int n = plans.size();
		// The newest plan gets a medical rating of 80 and the oldest plan a sport rating of 30.
		Member.post("saveOrUpdateHealthPlanInfos", "plan_id", plans.get(0).getPlan_id(), "user_id", app.user.getId(), "medical_plan_ratio", "80");
		Member.post("saveOrUpdateHealthPlanInfos", "plan_id", plans.get(n - 1).getPlan_id(), "user_id", app.user.getId(), "sport_plan_ratio", "30");

		HealthPlanActivity plan = planScreen();
		plan.findViewById(R.id.see_year_data_btn).performClick();
		PlanYearDataActivity year = Robolectric.buildActivity(PlanYearDataActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
		// The canvas is sized to the view as laid out by setup, and drawing into it lets
		// ShadowCanvas record each text and circle call in order.
		Canvas canvas = new Canvas(Bitmap.createBitmap(year.lineView.getWidth(), year.lineView.getHeight(), Bitmap.Config.ARGB_8888));
		year.lineView.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);

		// One week label is drawn per plan, so the text count equals n, and the newest plan's
		// label comes last, which puts the oldest first.
		assertEquals(n, drawn.getTextHistoryCount());
		assertEquals("第" + plans.get(n - 1).getWeek_index() + "周", drawn.getDrawnTextEvent(0).text);
		assertEquals("第" + plans.get(0).getWeek_index() + "周", drawn.getDrawnTextEvent(n - 1).text);
		// four lines of n dots, each dot two circles; a rating of 10 rises one 30dp row
		assertEquals(4 * n * 2, drawn.getCirclePaintHistoryCount());
		// Circle 0 is the outer circle of the first dot on the first line, the oldest week, which
		// is unrated, so its centre is the baseline.
		float base = drawn.getDrawnCircle(0).centerY;
		float row = DensityUtil.dip2px(year, 30);
		// Index 2*(n-1) is the last dot on line one, the newest week, whose medical 80 lifts it
		// 80/10 = 8 rows; the tolerance of one pixel absorbs rounding.
		assertEquals(base - 8 * row, drawn.getDrawnCircle(2 * (n - 1)).centerY, 1);
		// Index 2*(3n) is the first dot on line four, the oldest week, whose sport 30 lifts it 3
		// rows; the very last circle is the newest week's unrated sport dot, back at the baseline.
		assertEquals(base - 3 * row, drawn.getDrawnCircle(2 * (3 * n)).centerY, 1);
		assertEquals(base, drawn.getDrawnCircle(2 * (4 * n - 1)).centerY, 1);
	}

	@Test
	public void aPlansRowOpensThatPlan() throws Exception {
		Member.logIn();
		HealthPlanActivity plan = planScreen();
		plan.findViewById(R.id.nurtrition_plan_ll).performClick();
		PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
		// The detail title must show the week of the plan the screen held as current when the row
		// was tapped.
		assertEquals("第" + plan.curHealthPlan.getWeek_index() + "周", ((TextView) detail.findViewById(R.id.time)).getText().toString());
		assertTrue(shadowOf(detail.myWebView).getLastLoadDataWithBaseURL().data.contains("低盐低脂饮食，每日蔬菜500克。"));
	}
}
