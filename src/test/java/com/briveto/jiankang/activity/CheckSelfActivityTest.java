/*
 * Exercises the self-check screens against the test server. It covers the type tabs of
 * CheckSelfActivity and the project list inside a tab, and the question screen
 * ExamQuestionActivity when a project has no questions or an answer cannot be sent. It also covers
 * MyCheckSelfActivity listing a member's past results, or sending a visitor to log in. Each test
 * logs a member in, or only creates the app for a visitor, before building its activity. It then
 * waits through Member.until for the asynchronous loads before asserting.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The self-check's type tabs (FragmentA), its questions' refusals and the member's past results. */
@RunWith(RobolectricTestRunner.class)
public class CheckSelfActivityTest {

	/**
	 * Reads the text of the TextView with this id under any row or page view; the cast assumes the
	 * id names a TextView in that view.
	 */
	private static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void eachTypeTabListsItsOwnProjectsAndOpensThem() throws Exception {
		Member.logIn();
		CheckSelfActivity check = Robolectric.buildActivity(CheckSelfActivity.class).setup().get();
		ViewPager pager = check.findViewById(R.id.viewpager);
		TabLayout tabs = check.findViewById(R.id.tab_layout);
		// Tab assertions wait until the pager has an adapter, since the types arrive
		// asynchronously.
		Member.until(() -> pager.getAdapter() != null);
		assertEquals(2, tabs.getTabCount());
		assertEquals("心理健康", tabs.getTabAt(0).getText());
		assertEquals("睡眠质量", tabs.getTabAt(1).getText());

		tabs.getTabAt(1).select();
		// The second page's view is read through getItem(1), so the test relies on that call
		// handing back the fragment already shown and not a fresh one that has no view.
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		Member.until(() -> pages.getItem(1).getView() != null);
		RecyclerView projects = pages.getItem(1).getView().findViewById(R.id.mRecyclerView);
		// Both an adapter and at least one laid-out child are required, because getChildAt(0) is
		// read next.
		Member.until(() -> projects.getAdapter() != null && projects.getChildCount() > 0);
		assertEquals(1, projects.getAdapter().getItemCount());
		assertEquals("睡眠自评", text(projects.getChildAt(0), R.id.text));
		assertEquals("评估近一个月的睡眠质量。", text(projects.getChildAt(0), R.id.text_describe));

		projects.getChildAt(0).performClick();
		// Clicking a project starts ExamDetailActivity with the project id, first question id,
		// name and description as string extras.
		Intent open = shadowOf(check).getNextStartedActivity();
		assertEquals(ExamDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("602", open.getStringExtra("projectId"));
		assertEquals("6201", open.getStringExtra("next_question_id"));
		assertEquals("睡眠自评", open.getStringExtra("projectName"));
		assertEquals("请根据最近一个月的情况作答", open.getStringExtra("desc1"));
	}

	/**
	 * Builds the question screen directly with only the three extras the tests need; the project
	 * name is fixed whatever projectId is passed.
	 */
	private static ExamQuestionActivity questions(String projectId, String first) {
		Intent open = new Intent();
		open.putExtra("projectId", projectId);
		open.putExtra("next_question_id", first);
		open.putExtra("projectName", "睡眠自评");
		return Robolectric.buildActivity(ExamQuestionActivity.class, open).setup().get();
	}

	@Test
	public void questionsThatCantBeHadOrSentSayWhy() throws Exception {
		JKSHApplication app = Member.logIn();
		// For project 699 the only expected reaction is the no-questions toast, so the built
		// activity is not kept.
		questions("699", "6991");
		Member.until(() -> "该项目没有测试问题".equals(ShadowToast.getTextOfLatestToast()));

		ExamQuestionActivity q = questions("602", "6201");
		ListView options = q.findViewById(R.id.question_lv_option);
		// The second option of question 6201 is labelled B; its select button is the control that
		// submits the answer.
		Member.until(() -> options.getAdapter().getCount() == 2);
		android.view.View second = options.getAdapter().getView(1, null, options);
		assertEquals("超过30分钟", text(second, R.id.item_option_tv_option));
		assertEquals("B", text(second, R.id.item_option_bt_select));
		// the session ends before the answer is sent
		app.user.setSessionId("ended");
		// With the session id replaced, the submit yields the load-failure toast, no next activity
		// is started, and the question screen stays open.
		second.findViewById(R.id.item_option_bt_select).performClick();
		Member.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(q).getNextStartedActivity());
		assertFalse(q.isFinishing());
	}

	@Test
	public void pastResultsListEachTestWithItsDate() throws Exception {
		User me = FreshMember.signIn("13712120001");
		// A result for project 601 is posted straight to the server, so the fresh member has
		// exactly one past result to list.
		Member.post("subOptions", "project_id", "601", "sessionid", me.getSessionId(),
				"desc_result", "[{\"question_id\":\"6101\",\"option_id\":\"61011\"}]");
		MyCheckSelfActivity mine = Robolectric.buildActivity(MyCheckSelfActivity.class).setup().get();
		ListView results = mine.findViewById(R.id.my_checkself_lv);
		Member.until(() -> results.getAdapter().getCount() == 1);
		android.view.View row = results.getAdapter().getView(0, null, results);
		assertEquals("焦虑自评", text(row, R.id.item_my_checkself_tv_name));
		// The date is expected as four year digits, then two digits for each later field, with
		// dashes, a space and colons as separators.
		assertTrue(text(row, R.id.item_my_checkself_tv_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void aVisitorsPastResultsSendThemToLogIn() throws Exception {
		// Only the application is created; no member is signed in.
		FreshMember.app();
		MyCheckSelfActivity mine = Robolectric.buildActivity(MyCheckSelfActivity.class).setup().get();
		// The login screen is started at once, and the load-failure toast still follows.
		assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		Member.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
