/*
 * Tests the plan tab of MainActivity and HealthPlanActivity against the plans the server holds for
 * the logged-in member, fetched through plans(). The tab acts as the weekly self-rating when
 * opened from btn_mzzp and as the health plan when opened from the plan tab. The two are told
 * apart by the title in t3 and by whether the rating scrollView shows. Week labels are compared
 * with week(). Index 0 is the current week, and previous moves to higher indexes.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.HealthPlan;
import com.briveto.jiankang.net.MyJsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plan tab as the health plan (type 0) and as the weekly self-rating (type 1), and HealthPlanActivity. */
@RunWith(RobolectricTestRunner.class)
public class HealthPlanTest {

	/**
	 * Parses the server's plan list with a null context. The list's order is the order the
	 * screens' PlanIndex walks.
	 */
	private static ArrayList<HealthPlan> plans(JKSHApplication app) throws Exception {
		return MyJsonParser.healthPlan(null, Member.post("getHealthPlanListByUser", "sessionid", app.user.getSessionId()));
	}

	/**
	 * Keeps the first ten characters, the date part, of each timestamp. A week index of 3 ends the
	 * label with a new line and 第3周.
	 */
	private static String week(HealthPlan p) {
		return p.getStart_time().substring(0, 10) + "/" + p.getEnd_time().substring(0, 10) + "\n第" + p.getWeek_index() + "周";
	}

	/**
	 * Reads the title of the latest dialog. It fails if that dialog has no R.id.title.
	 */
	private static String dialogTitle() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void aWeeklySelfRatingIsStoredAndShownAgain() throws Exception {
		JKSHApplication app = Member.logIn();
		ArrayList<HealthPlan> plans = plans(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Member.until(() -> main.findViewById(R.id.btn_mzzp) != null);
		main.findViewById(R.id.btn_mzzp).performClick();
		PlanFragment plan = main.planFragment;
		// The self-rating opens on plans.get(0). next from there has no newer plan, so it toasts.
		Member.until(() -> plan.timeTV != null && plan.timeTV.getText().toString().equals(week(plans.get(0))));
		assertEquals("每周自评", main.t3.getText().toString());
		assertEquals(View.VISIBLE, plan.scrollView.getVisibility());
		plan.next.performClick();
		assertEquals("没有计划了...", ShadowToast.getTextOfLatestToast());

		// last week's rating
		plan.previous.performClick();
		assertEquals(week(plans.get(1)), plan.timeTV.getText().toString());
		// Each slider's progress becomes its percentage text, so 60 shows 60%.
		plan.HealthSB.setProgress(60);
		plan.NutritionSB.setProgress(70);
		plan.RehabilitationSB.setProgress(40);
		plan.SportSB.setProgress(90);
		assertEquals("60%", plan.healthTV.getText().toString());
		plan.commit_btn.performClick();
		// Waits until the server stores the four ratios for week 1 as strings. The lambda cannot
		// throw checked exceptions, so a failed fetch is rethrown as AssertionError.
		Member.until(() -> {
			try {
				HealthPlan stored = plans(app).get(1);
				return stored.getMedical_plan_ratio().equals("60") && stored.getNutri_plan_ratio().equals("70")
						&& stored.getBody_health_plan_ratio().equals("40") && stored.getSport_plan_ratio().equals("90");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// the tab again, from the server
		main.home.performClick();
		Member.until(() -> main.getFragmentManager().findFragmentById(R.id.fragment_container) == main.homeFragment);
		main.plan.performClick();
		Member.until(() -> plan.timeTV.getText().toString().equals(week(plans.get(0))));
		plan.previous.performClick();
		assertEquals(60, plan.HealthSB.getProgress());
		assertEquals(70, plan.NutritionSB.getProgress());
		assertEquals(40, plan.RehabilitationSB.getProgress());
		assertEquals(90, plan.SportSB.getProgress());
		assertEquals("90%", plan.sportTV.getText().toString());
		plan.next.performClick();
		assertEquals(week(plans.get(0)), plan.timeTV.getText().toString());
	}

	@Test
	public void thePlanTabShowsThisWeeksPlansInItsTabs() throws Exception {
		JKSHApplication app = Member.logIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.plan.performClick();
		PlanFragment plan = main.planFragment;
		// Waits until the fourth tab's fragment and the first tab's web view both exist.
		Member.until(() -> plan.fragmentB4 != null && plan.fragmentB.myWebView != null);
		assertEquals(week(plans(app).get(0)), plan.timeTV.getText().toString());
		assertEquals("健康计划", main.t3.getText().toString());
		assertEquals(View.GONE, plan.scrollView.getVisibility());
		TabLayout tabs = plan.v.findViewById(R.id.tab_layout);
		assertEquals("医疗计划", tabs.getTabAt(0).getText());
		// The first tab's plan text is loaded into its web view as HTML data.
		assertTrue(shadowOf(plan.fragmentB.myWebView).getLastLoadDataWithBaseURL().data.contains("按时服药，每周测量血压两次。"));
		tabs.getTabAt(3).select();
		Member.until(() -> plan.fragmentB4.myWebView != null);
		assertTrue(shadowOf(plan.fragmentB4.myWebView).getLastLoadDataWithBaseURL().data.contains("每周快走三次，每次三十分钟。"));

		// The two description buttons open dialogs titled differently: the tab's hint and the
		// overall plan explanation.
		plan.fragmentB4.health_plan_desc.performClick();
		assertEquals("温馨提示", dialogTitle());
		plan.desc.performClick();
		assertEquals("健康计划", dialogTitle());
	}

	@Test
	public void healthPlanActivityMovesThroughTheWeeksAndExplainsThePlan() throws Exception {
		JKSHApplication app = Member.logIn();
		ArrayList<HealthPlan> plans = plans(app);
		HealthPlanActivity screen = Robolectric.buildActivity(HealthPlanActivity.class).setup().get();
		// PlanIndex 0 means the screen has loaded the current week.
		Member.until(() -> screen.PlanIndex == 0);
		screen.previous.performClick();
		screen.previous.performClick();
		assertEquals(week(plans.get(2)), screen.timeTV.getText().toString());
		screen.next.performClick();
		assertEquals(week(plans.get(1)), screen.timeTV.getText().toString());
		// From index 1, size minus 2 more steps reach the oldest plan. This test needs at least
		// three plans for the earlier index 2 check.
		for (int i = 1; i < plans.size(); i++) {
			screen.previous.performClick();
		}
		assertEquals(week(plans.get(plans.size() - 1)), screen.timeTV.getText().toString());
		// Past the oldest plan, previous only toasts and PlanIndex stays at size minus 1.
		screen.previous.performClick();
		assertEquals("没有计划了...", ShadowToast.getTextOfLatestToast());
		assertEquals(plans.size() - 1, screen.PlanIndex);

		screen.desc.performClick();
		assertEquals("健康计划", dialogTitle());
	}
}
