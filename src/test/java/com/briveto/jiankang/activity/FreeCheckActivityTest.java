/*
 * Tests the free-question screens against ClinicServer: FreeCheckActivity's search, hot tags and
 * left part list, and FreeCheckDetailActivity's collect button. The list screen's mode field tells
 * its two states apart: 0 shows the part list and the grid, and 1 shows search results in
 * free_check_lv. Detail screens are built from the intent the list recorded. The first test also
 * hands the detail's result back through receiveResult so the list reloads the collected state.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The free questions: the search, the hot tags, the left parts' lists, a question's page and its collection. */
@RunWith(RobolectricTestRunner.class)
public class FreeCheckActivityTest {

	/**
	 * Reads a TextView inside the given view as a String. The cast fails if the id names another
	 * kind of view.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The member taps the search field (Robolectric gives the screen no focus of its own). */
	private static EditText tapSearch(FreeCheckActivity free) {
		// requestFocus alone does not make the field the activity's current focus under
		// Robolectric, so the shadow's focus is set too. The hot-tag test expects the tags to show
		// once the field is focused.
		EditText field = free.findViewById(R.id.search_et);
		field.requestFocus();
		shadowOf(free).setCurrentFocus(field);
		return field;
	}

	/**
	 * Opens a fresh list screen, types into the focused field and presses search. An empty string
	 * is passed through as it is.
	 */
	private static FreeCheckActivity search(String what) {
		FreeCheckActivity free = Robolectric.buildActivity(FreeCheckActivity.class).setup().get();
		tapSearch(free).setText(what);
		free.findViewById(R.id.search_btn).performClick();
		return free;
	}

	/**
	 * Clicks the row, pops the intent the list started and builds the detail screen from it.
	 */
	private static FreeCheckDetailActivity open(Activity from, ListView list, int row) {
		shadowOf(list).performItemClick(row);
		Intent open = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(FreeCheckDetailActivity.class, open).setup().get();
	}

	@Test
	public void aSearchedQuestionIsCollectedAndTheListKnowsIt() throws Exception {
		User me = FreshMember.signIn("13712120101");
		FreeCheckActivity free = search("咳嗽");
		ListView questions = free.findViewById(R.id.free_check_lv);
		// mode 1 is the search-result state. "咳嗽" is expected to match exactly two questions.
		Member.until(() -> free.mode == 1 && questions.getAdapter().getCount() == 2);
		assertEquals("咳嗽有痰怎么办？", text(questions.getAdapter().getView(0, null, questions), R.id.question_tv));
		assertEquals("多饮水，保持室内湿润；咳嗽超过两周请就医。", text(questions.getAdapter().getView(0, null, questions), R.id.answer_tv));

		FreeCheckDetailActivity detail = open(free, questions, 0);
		assertEquals("咳嗽有痰怎么办？", detail.question.getText().toString());
		// A newly opened question shows the un-collected icon, and the right area collects it.
		assertEquals(R.drawable.title_un_collect, shadowOf(detail.collectIV.getDrawable()).getCreatedFromResId());
		detail.findViewById(R.id.right_area).performClick();
		Member.until(() -> detail.isCollect);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Checks the server as well: the member's collected questions now include this one.
		assertTrue(Member.post("getCollectQuestByUser", "sessionid", me.getSessionId()).contains("咳嗽有痰怎么办？"));

		// back on the list, which asks again, the question opens collected
		shadowOf(free).receiveResult(shadowOf(free).getNextStartedActivityForResult().intent, shadowOf(detail).getResultCode(), null);
		Member.until(() -> !"0".equals(free.QAS.get(0).get("collect_quest_id")));
		FreeCheckDetailActivity again = open(free, questions, 0);
		assertEquals(R.drawable.title_collect, shadowOf(again.collectIV.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aHotTagListsItsQuestionsAndBackLeavesThemThenTheScreen() throws Exception {
		FreshMember.signIn("13712120102");
		FreeCheckActivity free = Robolectric.buildActivity(FreeCheckActivity.class).setup().get();
		ViewGroup hot = free.findViewById(R.id.free_check_gv);
		// Hot tags load asynchronously. Four are expected, with 高血压 first and 腹泻 last.
		Member.until(() -> hot.getChildCount() > 0);
		tapSearch(free);
		assertEquals(View.VISIBLE, hot.getVisibility());
		assertEquals(4, hot.getChildCount());
		assertEquals("高血压", ((TextView) hot.getChildAt(0)).getText().toString());
		assertEquals("腹泻", ((TextView) hot.getChildAt(3)).getText().toString());

		hot.getChildAt(3).performClick();
		ListView questions = free.findViewById(R.id.free_check_lv);
		Member.until(() -> free.mode == 1);
		assertEquals(1, questions.getAdapter().getCount());
		assertEquals("腹泻需要注意什么？", text(questions.getAdapter().getView(0, null, questions), R.id.question_tv));
		// In search-result mode the left part list is hidden.
		assertEquals(View.GONE, free.findViewById(R.id.left_listview).getVisibility());

		// The first back returns from mode 1 to 0 and shows the part list and grid without
		// finishing. The second back finishes the screen.
		free.findViewById(R.id.back).performClick();
		assertEquals(0, free.mode);
		assertEquals(View.VISIBLE, free.findViewById(R.id.left_listview).getVisibility());
		assertEquals(View.VISIBLE, free.findViewById(R.id.right_mRecyclerView).getVisibility());
		assertFalse(free.isFinishing());
		free.findViewById(R.id.back).performClick();
		assertTrue(free.isFinishing());
	}

	@Test
	public void theLeftListShowsEachPartsQuestions() throws Exception {
		FreshMember.signIn("13712120103");
		FreeCheckActivity free = Robolectric.buildActivity(FreeCheckActivity.class).setup().get();
		ListView parts = free.findViewById(R.id.left_listview);
		RecyclerView grid = free.findViewById(R.id.right_mRecyclerView);
		// Picking the part at position 2 fills the right grid with exactly two questions, in this
		// order.
		shadowOf(parts).performItemClick(2);
		Member.until(() -> grid.getChildCount() == 2 && text(grid.getChildAt(0), R.id.text).equals("咳嗽有痰怎么办？"));
		assertEquals("夜间干咳的原因", text(grid.getChildAt(1), R.id.text));
	}

	@Test
	public void anEmptyOrUnknownSearchSaysSo() throws Exception {
		FreshMember.signIn("13712120104");
		// No wait comes before this check, so the empty-search toast must appear synchronously.
		search("");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		// A term with no questions toasts and reveals none_result.
		FreeCheckActivity free = search("牙痛");
		Member.until(() -> "该标签还没有问答".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, free.findViewById(R.id.none_result).getVisibility());
	}

	@Test
	public void aVisitorIsSentToLogInAndARefusedCollectKeepsTheIcon() throws Exception {
		// app() starts the server but sets no user, so the collect tap sends the visitor to
		// LoginActivity.
		FreshMember.app();
		FreeCheckActivity free = search("腹泻");
		ListView questions = free.findViewById(R.id.free_check_lv);
		Member.until(() -> free.mode == 1);
		FreeCheckDetailActivity detail = open(free, questions, 0);
		detail.findViewById(R.id.right_area).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		User me = FreshMember.signIn("13712120105");
		// me is the same object signIn put in app().user, so changing its session changes the
		// app's session. The server then refuses the collect: a "失败" toast and an expired-login
		// dialog, with isCollect and the icon left unchanged.
		me.setSessionId("ended");
		detail.findViewById(R.id.right_area).performClick();
		Member.until(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(detail.isCollect);
		assertEquals(R.drawable.title_un_collect, shadowOf(detail.collectIV.getDrawable()).getCreatedFromResId());
	}
}
