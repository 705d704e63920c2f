/*
 * Drives the self-check screens under Robolectric, starting each next activity by hand from the
 * intent the previous one recorded. The first test walks the project list, the detail screen, two
 * questions and the result, then checks the score, the texts and the retry intent. The second test
 * checks that the right-area button finishes the current screen and also the screens it was opened
 * from. Both tests log in first through Member.logIn.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A self-check: the project list, the project's screen, its questions and the result. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

	/**
	 * Reads a TextView's text as a String. The cast fails with ClassCastException if the id names
	 * another kind of view.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a fresh row view at the given position and clicks its option text. This
	 * only reaches the screen if the adapter attaches the listener when it builds the row.
	 */
	private static void answer(ExamQuestionActivity q, int option) {
		ListView options = q.findViewById(R.id.question_lv_option);
		options.getAdapter().getView(option, null, options).findViewById(R.id.item_option_tv_option).performClick();
	}

	@Test
	public void aSelfCheckRunsFromTheProjectListToItsResult() throws Exception {
		Member.logIn();
		CheckSelfActivity list = Robolectric.buildActivity(CheckSelfActivity.class).setup().get();
		ListView projects = list.findViewById(R.id.check_self_lv);
		// The project list fills asynchronously, so the click waits for at least one row. Position
		// 0 must be the project whose description is checked next.
		Member.until(() -> projects.getAdapter().getCount() > 0);
		shadowOf(projects).performItemClick(0);
		// getNextStartedActivity pops the intent the item click started, so the detail screen gets
		// whatever extras the list put on it.
		ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("请根据最近两周的感受作答", text(detail, R.id.exam_detail_tv_desc));

		detail.findViewById(R.id.exam_detail_bt_start).performClick();
		ExamQuestionActivity q = Robolectric.buildActivity(ExamQuestionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// Waits for the first question before answering. Answering earlier would click into an
		// option list that has not loaded.
		Member.until(() -> text(q, R.id.question_tv_question).equals("1、您是否经常感到紧张或不安？"));
		// Option index 1 on both questions is what the expected score of 4 and the result texts
		// below assume. Changing the index changes those expectations.
		answer(q, 1);
		// No wait comes before this check, so the second question must already show when the click
		// returns.
		assertEquals("2、您是否容易心烦意乱？", text(q, R.id.question_tv_question));
		answer(q, 1);
		// After the last answer the result screen starts asynchronously. peek waits without
		// consuming the intent, which the next line takes.
		Member.until(() -> shadowOf(q).peekNextStartedActivity() != null);

		ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
		assertEquals("4", text(result, R.id.exam_result_tv_score));
		assertEquals("有焦虑倾向", text(result, R.id.exam_result_tv_desc1));
		assertEquals("建议放松训练，必要时咨询专家。", text(result, R.id.exam_result_tv_desc3));
		// 重新测试 asks the questions again from the first
		result.findViewById(R.id.exam_result_bt_again).performClick();
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(ExamQuestionActivity.class.getName(), again.getComponent().getClassName());
		// The retry restarts this project at its first question, id 6101.
		assertEquals("6101", again.getStringExtra("next_question_id"));
	}

	@Test
	public void closingAScreenAlsoClosesTheOnesItWasOpenedFrom() throws Exception {
		Member.logIn();
		CheckSelfActivity list = Robolectric.buildActivity(CheckSelfActivity.class).setup().get();
		// Builds the detail intent by hand instead of going through the list: project 602, first
		// question 6201.
		Intent open = new Intent(list, ExamDetailActivity.class);
		open.putExtra("projectId", "602");
		open.putExtra("next_question_id", "6201");
		open.putExtra("projectName", "睡眠自评");
		ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, open).setup().get();
		// The detail screen is expected to register itself in JKSHApplication.activitys under
		// "examDetailActivity". The closing checks below depend on it being found there.
		assertSame(detail, JKSHApplication.activitys.get("examDetailActivity"));

		detail.findViewById(R.id.exam_detail_bt_start).performClick();
		ExamQuestionActivity q = Robolectric.buildActivity(ExamQuestionActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// Closing the question screen is expected to finish the detail screen too.
		q.findViewById(R.id.right_area).performClick();
		assertTrue(q.isFinishing());
		assertTrue(detail.isFinishing());

		// A second detail screen is built from the same intent. Closing it is expected to finish
		// the list as well, even though the list never started it.
		ExamDetailActivity again = Robolectric.buildActivity(ExamDetailActivity.class, open).setup().get();
		again.findViewById(R.id.right_area).performClick();
		assertTrue(again.isFinishing());
		assertTrue(list.isFinishing());
	}
}
